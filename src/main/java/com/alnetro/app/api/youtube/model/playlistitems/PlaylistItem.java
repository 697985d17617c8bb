/*
 * Wraps contentDetails, so the video id sits at item.contentDetails.videoId.
 */
package com.alnetro.app.api.youtube.model.playlistitems;

import com.google.gson.annotations.SerializedName;

public class PlaylistItem {

    @SerializedName("contentDetails")
    public PContentDetails contentDetails;

}
