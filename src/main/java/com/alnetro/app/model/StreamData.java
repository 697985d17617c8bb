/*
 * Gson target for the stream JSON taken from a post; NotificationWorker reads its title and the
 * nested XData, which carries the per-stream flags and URLs.
 */
package com.alnetro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamData implements Serializable
{

    @SerializedName("title")
    public String title;
    @SerializedName("duration")
    public String duration;
    @SerializedName("stream_url")
    public String streamUrl;
    @SerializedName("x_data")
    public XData xData;

    private final static long serialVersionUID = -6925391536730784727L;

}
