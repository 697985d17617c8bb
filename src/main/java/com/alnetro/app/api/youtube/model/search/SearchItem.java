/*
 * Each search result exposes only its nested id object, read by Gson.
 */
package com.alnetro.app.api.youtube.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchItem {

    @SerializedName("id")
    public SearchItemId id;

}
