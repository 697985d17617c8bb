/*
 * Handles the upload reply for error reports: when the result has no error and its body's
 * "success" is true, passes each stored report's file name to com.facebook.common.a.v.
 */
package com.facebook.internal.k0.f;

import com.facebook.GraphRequest;

import common.sdk.GraphResult;

import java.util.ArrayList;

import org.json.JSONException;

public final class c_2 implements GraphRequest.c_2 {
    public final ArrayList a_4;

    @Override // com.facebook.GraphRequest.c_2
    public void b(GraphResult rVar) {
        try {
            // A body without a "success" key throws JSONException, which is caught, so nothing is
            // passed on.
            if (rVar.error == null && rVar.body.getBoolean("success")) {
                for (int i = 0; this.a_4.size() > i; i++) {
                    com.facebook.common.a.v(((a) this.a_4.get(i)).a_4);
                }
            }
        } catch (JSONException unused) {
        }
    }

    public c_2(ArrayList arrayList) {
        this.a_4 = arrayList;
    }
}
