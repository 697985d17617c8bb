// Stand-in for the Facebook SDK's crash-report store and uploader (the SDK is not served): the
// stand-in SDK keeps no report folder and sends nothing.
package com.facebook.common;

import com.facebook.GraphRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

public final class a {
    public static File y() {
        return null;
    }

    public static JSONObject L(String name, boolean delete) {
        return null;
    }

    public static void S(String name, JSONArray reports, GraphRequest.c_2 callback) {
    }

    public static void v(String name) {
    }
}
