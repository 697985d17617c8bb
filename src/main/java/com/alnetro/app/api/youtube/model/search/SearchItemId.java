/*
 * Keeps the videoId key from a search result's id object.
 */
package com.alnetro.app.api.youtube.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchItemId {

    @SerializedName("videoId")
    public String videoId;
}
