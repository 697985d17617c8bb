/*
 * Only the "title" key of a snippet object is read; Gson skips other keys.
 */
package com.alnetro.app.api.youtube.model.kind;

import com.google.gson.annotations.SerializedName;

public class KindSnippet {

    @SerializedName("title")
    public String title;
}
