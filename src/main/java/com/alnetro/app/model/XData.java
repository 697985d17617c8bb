package com.alnetro.app.model;

import e.e.e.u.b;

import java.io.Serializable;
import java.util.List;

/**
 * A plain old java object class.
 */
public class XData implements Serializable {

    @b("is_cache")
    public boolean isCache;
    @b("is_muv")
    public boolean isMuv;
    /**
     * Copied into the post bundle under the "is_mub" key, not under "is_live".
     */
    @b("is_live")
    public boolean isLive;
    /**
     * When non-empty, this becomes videoUrl and sets is_iframe in the post bundle.
     */
    @b("iframe_src")
    public String iframeSrc;
    @b("user_agent")
    public String userAgent;
    @b("referer")
    public String referer;
    @b("flussonic_key")
    public String flussonicKey;
    @b("channel_tag")
    public String channelTag;
    @b("epg_url")
    public String epgUrl;
    @b("mime_type")
    public String mimeType;
    @b("source_url")
    public String sourceUrl;
    @b("b_token_src")
    public BTokenSrc bTokenSrc;
    @b("posta")
    public String posta;
    @b("thumb")
    public String thumb;
    @b("trela")
    public String trela;
    @b("description")
    public String description;
    /**
     * These lists stay null when absent, so readers must check for null.
     */
    @b("source_contains")
    public List<String> sourceContains = null;
    @b("d_file_ids")
    public List<String> dFileIds = null;
    @b("misc")
    public Misc misc;
    @b("x_subtitle")
    public List<XSubtitle> xSubtitle = null;

    private final static long serialVersionUID = -3906295794388383991L;

}
