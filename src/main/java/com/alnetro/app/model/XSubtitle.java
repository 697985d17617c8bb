/*
 * Gson-mapped subtitle entry, one per element of XData's "x_subtitle" list, giving a language
 * code, a language name and a subtitle URL.
 */
package com.alnetro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XSubtitle implements Serializable {

    @SerializedName("sub_language_code")
    public String subLanguageCode;

    @SerializedName("sub_language")
    public String subLanguage;

    @SerializedName("sub_url")
    public String subUrl;

    private final static long serialVersionUID = 2441737121703413691L;

}
