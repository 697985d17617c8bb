package com.alnetro.app.model;

import e.e.e.u.b;

import java.io.Serializable;

public class StreamData implements Serializable
{

    @b("title")
    public String title;
    @b("duration")
    public String duration;
    @b("stream_url")
    public String streamUrl;
    /**
     * Null when absent; buildPostBundle then keeps its defaults of not live, not muv and no
     * iframe.
     */
    @b("x_data")
    public XData xData;

    private final static long serialVersionUID = -6925391536730784727L;

}
