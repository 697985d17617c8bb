/*
 * Gson-mapped pair of strings read from the "b_token" and "b_source" JSON keys; XData nests it
 * under "b_token_src".
 */
package com.alnetro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A plain old java object class.
 */
public class BTokenSrc implements Serializable {

    @SerializedName("b_token")
    public String bToken;
    @SerializedName("b_source")
    public String bSource;

    private final static long serialVersionUID = 5863625827428461692L;

}
