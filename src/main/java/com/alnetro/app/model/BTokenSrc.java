package com.alnetro.app.model;

import e.e.e.u.b;

import java.io.Serializable;

/**
 * A plain old java object class.
 */
public class BTokenSrc implements Serializable {

    @b("b_token")
    public String bToken;
    @b("b_source")
    public String bSource;

    /**
     * Keep this fixed so instances serialized earlier still deserialize.
     */
    private final static long serialVersionUID = 5863625827428461692L;

}
