/*
 * Same shape as YoutubeSearch but with ChannelItem elements: a page token string plus items
 * carrying nested video ids.
 */
package com.alnetro.app.api.youtube.model.search.channel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Channel {

    @SerializedName("nextPageToken")
    public String nextPageToken;

    @SerializedName("items")
    public List<ChannelItem> items = null;
}
