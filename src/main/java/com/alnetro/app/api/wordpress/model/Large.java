/*
 * Gson maps one image size's file, width, height, mime_type and source_url keys; the boxed
 * Integers stay null when missing.
 */
package com.alnetro.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class Large {

    @SerializedName("file")
    public String file;
    @SerializedName("width")
    public Integer width;
    @SerializedName("height")
    public Integer height;
    @SerializedName("mime_type")
    public String mimeType;
    @SerializedName("source_url")
    public String sourceUrl;

}
