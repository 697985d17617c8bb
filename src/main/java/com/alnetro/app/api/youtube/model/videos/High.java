/*
 * Gson maps one thumbnail's url and pixel size; width and height are boxed Integers, null when
 * missing.
 */
package com.alnetro.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class High {

    @SerializedName("url")
    public String url;
    @SerializedName("width")
    public Integer width;
    @SerializedName("height")
    public Integer height;

}
