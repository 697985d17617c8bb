/*
 * Gson reads the "wp:featuredmedia" array into wpFeaturedMedia; an absent key leaves it null.
 */
package com.alnetro.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Embedded {

    @SerializedName("wp:featuredmedia")
    public List<WpFeaturedMedia> wpFeaturedMedia = null;

}
