/*
 * Gson target for the "x_data" object inside StreamData, mixing boolean flags, strings, a nested
 * BTokenSrc and Misc, and lists of strings and XSubtitle entries. NotificationWorker's
 * buildPostBundle reads isLive, isMuv, posta, thumb, trela, iframeSrc and description from it. A
 * key absent from the JSON leaves its boolean false and its object null.
 */
package com.alnetro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A plain old java object class.
 */
public class XData implements Serializable {

    @SerializedName("is_cache")
    public boolean isCache;
    @SerializedName("is_muv")
    public boolean isMuv;
    @SerializedName("is_live")
    public boolean isLive;
    @SerializedName("iframe_src")
    public String iframeSrc;
    @SerializedName("user_agent")
    public String userAgent;
    @SerializedName("referer")
    public String referer;
    @SerializedName("flussonic_key")
    public String flussonicKey;
    @SerializedName("channel_tag")
    public String channelTag;
    @SerializedName("epg_url")
    public String epgUrl;
    @SerializedName("mime_type")
    public String mimeType;
    @SerializedName("source_url")
    public String sourceUrl;
    @SerializedName("b_token_src")
    public BTokenSrc bTokenSrc;
    @SerializedName("posta")
    public String posta;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("trela")
    public String trela;
    @SerializedName("description")
    public String description;
    /**
     * The three lists start null and stay null when their key is missing, so readers must check
     * for null before iterating.
     */
    @SerializedName("source_contains")
    public List<String> sourceContains = null;
    @SerializedName("d_file_ids")
    public List<String> dFileIds = null;
    @SerializedName("misc")
    public Misc misc;
    @SerializedName("x_subtitle")
    public List<XSubtitle> xSubtitle = null;

    private final static long serialVersionUID = -3906295794388383991L;

}
