/*
 * Gson maps one element of the "wp:featuredmedia" array: media and MIME type, source URL, link,
 * and nested MediaDetails with sizes.
 */
package com.alnetro.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class WpFeaturedMedia {

    @SerializedName("media_type")
    public String mediaType;
    @SerializedName("mime_type")
    public String mimeType;
    @SerializedName("source_url")
    public String sourceUrl;
    @SerializedName("link")
    public String link;
    @SerializedName("media_details")
    public MediaDetails mediaDetails;

}
