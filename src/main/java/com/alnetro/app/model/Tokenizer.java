/*
 * Gson-mapped record of a client id, access and refresh tokens, a numeric timestamp and an
 * "updated" string; a timestamp absent from the JSON reads as 0.
 */
package com.alnetro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tokenizer implements Serializable {

    @SerializedName("client_id")
    public String clientId;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("updated")
    public String updated;

    private final static long serialVersionUID = -2245900878081889517L;

}
