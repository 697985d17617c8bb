/*
 * Gson-mapped token response holding access and ID token strings, scope, token type and an integer
 * expires_in; a missing expires_in leaves the field at 0.
 */
package com.alnetro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefreshToken implements Serializable {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("id_token")
    public String idToken;

    @SerializedName("expires_in")
    public int expiresIn;

    @SerializedName("scope")
    public String scope;

    @SerializedName("token_type")
    public String tokenType;

    private final static long serialVersionUID = -3951284048644898691L;

}
