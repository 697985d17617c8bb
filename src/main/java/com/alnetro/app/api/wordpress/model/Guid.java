/*
 * Carries one string that Gson reads from the JSON key "rendered".
 */
package com.alnetro.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class Guid {

    @SerializedName("rendered")
    public String rendered;
}
