/*
 * Keeps just the videoId string from a playlist item's contentDetails object.
 */
package com.alnetro.app.api.youtube.model.playlistitems;

import com.google.gson.annotations.SerializedName;

public class PContentDetails {

    @SerializedName("videoId")
    public String videoId;

}
