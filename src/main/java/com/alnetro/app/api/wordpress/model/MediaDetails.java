/*
 * Gson maps an image's overall width, height and file name, plus the nested Sizes object from the
 * "sizes" key.
 */
package com.alnetro.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class MediaDetails {

    @SerializedName("width")
    public Integer width;
    @SerializedName("height")
    public Integer height;
    @SerializedName("file")
    public String file;
    @SerializedName("sizes")
    public Sizes sizes;

}
