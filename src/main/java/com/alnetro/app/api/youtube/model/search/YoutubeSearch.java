/*
 * Gson reads one search response: nextPageToken, null when absent, and items whose id.videoId
 * gives each video id.
 */
package com.alnetro.app.api.youtube.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YoutubeSearch {

    @SerializedName("nextPageToken")
    public String nextPageToken;

    @SerializedName("items")
    public List<SearchItem> items = null;

}
