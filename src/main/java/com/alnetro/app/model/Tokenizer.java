package com.alnetro.app.model;

import e.e.e.u.b;

import java.io.Serializable;

public class Tokenizer implements Serializable {

    @b("client_id")
    public String clientId;

    @b("access_token")
    public String accessToken;

    @b("refresh_token")
    public String refreshToken;

    /**
     * A missing value reads as 0, since this is a primitive long.
     */
    @b("timestamp")
    public long timestamp;

    @b("updated")
    public String updated;

    private final static long serialVersionUID = -2245900878081889517L;

}
