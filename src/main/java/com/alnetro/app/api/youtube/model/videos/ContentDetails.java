/*
 * The duration is kept as the raw JSON string; nothing here parses it.
 */
package com.alnetro.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class ContentDetails {

    @SerializedName("duration")
    public String duration;

}
