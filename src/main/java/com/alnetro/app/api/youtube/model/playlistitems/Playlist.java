/*
 * Gson reads one response page: a nextPageToken string, null when absent, and a list of
 * PlaylistItem objects.
 */
package com.alnetro.app.api.youtube.model.playlistitems;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Playlist {

    @SerializedName("nextPageToken")
    public String nextPageToken;

    @SerializedName("items")
    public List<PlaylistItem> items = null;

}
