/*
 * Gson maps one image size's file name, pixel dimensions, MIME type and source URL from snake_case
 * JSON keys.
 */
package com.alnetro.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class Full {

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
