/*
 * Thumbnail entry for the "maxres" key: a url plus width and height as nullable Integers.
 */
package com.alnetro.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Maxres {

    @SerializedName("url")
    public String url;
    @SerializedName("width")
    public Integer width;
    @SerializedName("height")
    public Integer height;

}
