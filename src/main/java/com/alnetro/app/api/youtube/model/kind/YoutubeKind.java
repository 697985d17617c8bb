/*
 * Top-level wrapper whose "items" array Gson reads as KindItem objects, else null.
 */
package com.alnetro.app.api.youtube.model.kind;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YoutubeKind {

    @SerializedName("items")
    public List<KindItem> items = null;
}
