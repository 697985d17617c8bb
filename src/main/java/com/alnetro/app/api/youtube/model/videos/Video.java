/*
 * Gson reads the response's "items" array into Item objects; the list is null when the key is
 * absent.
 */
package com.alnetro.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Video {

    @SerializedName("items")
    public List<Item> items = null;

}
