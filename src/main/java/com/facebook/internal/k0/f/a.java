/*
 * Holds one error report: its file name, message and timestamp in seconds. One constructor reads
 * an existing report through com.facebook.common.a.L, keyed by file name. The other builds a new
 * report from a message and the current time. toString renders the message and timestamp as JSON.
 */
package com.facebook.internal.k0.f;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class a {
    public String a_4;
    public String b;
    public Long c;

    public a(File file) {
        this.a_4 = file.getName();
        // If L returns null, b and c stay null, and k0.c_2 skips the report.
        JSONObject json = com.facebook.common.a.L(this.a_4, true);
        if (json != null) {
            // A missing "timestamp" reads as 0.
            this.c = Long.valueOf(json.optLong("timestamp", 0));
            this.b = json.optString("error_message", null);
        }
    }

    public a(String str) {
        // Seconds, not milliseconds: 1700000000123 ms gives 1700000000, so the name is
        // "error_log_1700000000.json".
        this.c = Long.valueOf(System.currentTimeMillis() / 1000);
        this.b = str;
        this.a_4 = new StringBuffer().append("error_log_").append(this.c).append(".json").toString();
    }

    @Override // java.lang.Object
    public String toString() {
        JSONObject jSONObject = new JSONObject();
        try {
            if (this.c != null) {
                jSONObject.put("timestamp", this.c);
            }
            // org.json drops a key put with a null value, so a null message yields JSON with only
            // the timestamp.
            jSONObject.put("error_message", this.b);
        } catch (JSONException unused) {
            jSONObject = null;
        }
        if (jSONObject == null) {
            return null;
        }
        return jSONObject.toString();
    }
}
