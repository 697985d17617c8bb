package com.alnetro.app.model;

import e.e.e.u.b;

import java.io.Serializable;

/**
 * One subtitle track; tracks arrive as the list in XData.xSubtitle.
 */
public class XSubtitle implements Serializable {

    @b("sub_language_code")
    public String subLanguageCode;

    @b("sub_language")
    public String subLanguage;

    @b("sub_url")
    public String subUrl;

    private final static long serialVersionUID = 2441737121703413691L;

}
