package com.alnetro.app.model;

import e.e.e.u.b;

import java.io.Serializable;

public class RefreshToken implements Serializable {

    @b("access_token")
    public String accessToken;

    @b("id_token")
    public String idToken;

    /**
     * Stays 0 when the parsed data has no value for it.
     */
    @b("expires_in")
    public int expiresIn;

    @b("scope")
    public String scope;

    @b("token_type")
    public String tokenType;

    private final static long serialVersionUID = -3951284048644898691L;

}
