/*
 * Gson maps the JSON "rendered" key to this single string field.
 */
package com.alnetro.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("rendered")
    public String rendered;
}
