/*
 * Reads the videoId string out of a channel result's id object.
 */
package com.alnetro.app.api.youtube.model.search.channel;

import com.google.gson.annotations.SerializedName;

public class ChannelItemId {

    @SerializedName("videoId")
    public String videoId;
}
