/*
 * One video entry: Gson fills its string id plus snippet, contentDetails and statistics objects,
 * each null if its key is absent.
 */
package com.alnetro.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    public String id;

    @SerializedName("snippet")
    public Snippet snippet;

    @SerializedName("contentDetails")
    public ContentDetails contentDetails;

    @SerializedName("statistics")
    public Statistics statistics;
}
