/*
 * Three thumbnail slots read from the keys maxres, standard and high; any of them is null when the
 * JSON omits it.
 */
package com.alnetro.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("maxres")
    public Maxres maxres;

    @SerializedName("standard")
    public Standard standard;

    @SerializedName("high")
    public High high;

}
