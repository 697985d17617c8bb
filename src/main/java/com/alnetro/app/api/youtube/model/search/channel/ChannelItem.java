/*
 * Holds only the nested id object of one channel result.
 */
package com.alnetro.app.api.youtube.model.search.channel;

import com.google.gson.annotations.SerializedName;

public class ChannelItem {

    @SerializedName("id")
    public ChannelItemId id;
}
