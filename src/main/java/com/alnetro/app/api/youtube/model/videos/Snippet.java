/*
 * Gson maps a video's publishedAt time as an unparsed string, its channel id and channel title,
 * its own title, and nested thumbnails.
 */
package com.alnetro.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Snippet {

    @SerializedName("publishedAt")
    public String publishedAt;

    @SerializedName("channelId")
    public String channelId;

    @SerializedName("title")
    public String title;

    @SerializedName("channelTitle")
    public String channelTitle;

    @SerializedName("thumbnails")
    public Thumbnails thumbnails;

}
