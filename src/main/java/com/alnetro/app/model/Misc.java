/*
 * Four boolean flags that Gson fills from the object under XData's "misc" key; a key absent from
 * the JSON leaves its field false.
 */
package com.alnetro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A plain old java object class.
 */
public class Misc implements Serializable {

    @SerializedName("premium")
    public boolean premium;
    @SerializedName("show_fullscreen_banner")
    public boolean showFullscreenBanner;
    @SerializedName("hide_fullscreen_button")
    public boolean hideFullscreenButton;
    @SerializedName("hide_rewarded_button")
    public boolean hideRewardedButton;

    private final static long serialVersionUID = 307298464297625252L;

}
