/*
 * Gson maps a post's JSON object here; title and content are nested objects whose rendered field
 * holds the text, and date stays a raw string.
 */
package com.alnetro.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post {

    @SerializedName("date")
    public String date;

    @SerializedName("id")
    public Integer id;

    @SerializedName("link")
    public String link;

    /**
     * Filled from "jetpack_featured_media_url" as a plain string; stays null when the key is
     * absent.
     */
    @SerializedName("jetpack_featured_media_url")
    public String featuredMediaUrl;

    @SerializedName("title")
    public Title title;

    @SerializedName("content")
    public Content content;

    @SerializedName("categories")
    public List<Integer> categories = null;

    @SerializedName("tags")
    public List<Integer> tags = null;

    @SerializedName("format")
    public String format;


}
