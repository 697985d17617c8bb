/*
 * Only viewCount is read, and it is stored as a String rather than a number.
 */
package com.alnetro.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Statistics {

    @SerializedName("viewCount")
    public String viewCount;

}
