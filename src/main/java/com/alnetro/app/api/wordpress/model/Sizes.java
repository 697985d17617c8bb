/*
 * Groups four image variants, each read by Gson from its own key under "sizes"; absent ones stay
 * null.
 */
package com.alnetro.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class  Sizes {

    @SerializedName("medium")
    public Medium medium;
    @SerializedName("medium_large")
    public MediumLarge mediumLarge;
    @SerializedName("large")
    public Large large;
    @SerializedName("full")
    public Full full;

}
