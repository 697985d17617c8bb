package com.alnetro.app.model;

import e.e.e.u.b;

import java.io.Serializable;

/**
 * A plain old java object class.
 */
public class Misc implements Serializable {

    /**
     * Each flag stays false when the parsed data leaves it out.
     */
    @b("premium")
    public boolean premium;
    @b("show_fullscreen_banner")
    public boolean showFullscreenBanner;
    @b("hide_fullscreen_button")
    public boolean hideFullscreenButton;
    @b("hide_rewarded_button")
    public boolean hideRewardedButton;

    private final static long serialVersionUID = 307298464297625252L;

}
