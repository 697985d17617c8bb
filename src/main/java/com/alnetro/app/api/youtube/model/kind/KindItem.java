/*
 * One YoutubeKind item as Gson reads it: kind, string id and a title-bearing snippet.
 */
package com.alnetro.app.api.youtube.model.kind;

import com.google.gson.annotations.SerializedName;

public class KindItem {

    @SerializedName("kind")
    public String kind;
    @SerializedName("id")
    public String id;
    @SerializedName("snippet")
    public KindSnippet snippet;
}
