/*
 * When called with true and the SDK is ready, loads every report file in the directory from
 * com.facebook.common.a.y() that passes the d_2 filter. It keeps the reports that have both a
 * message and a timestamp, sorts them with f.b and puts up to 1000 of them into a JSON array. It
 * sends that array under "error_reports", and the callback receives the full sorted list, not only
 * the part sent.
 */
package com.facebook.internal.k0;

import com.facebook.internal.p;

import com.facebook.internal.k0.f.a;
import com.facebook.internal.crashreport.report.d_2;

import common.sdk.SdkState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

public final class c_2 implements p {
    @Override // com.facebook.internal.p
    public void a(boolean z) {
        if (z && SdkState.isReady()) {
            File reportDir = com.facebook.common.a.y();
            int i = 0;
            // A null directory yields an empty array, so nothing is loaded and an empty array is
            // still sent.
            File[] listFiles = reportDir == null ? new File[0] : reportDir.listFiles(new d_2());
            ArrayList arrayList = new ArrayList();
            for (File file : listFiles) {
                a errorReport = new a(file);
                // Drops files that failed to parse or had no "error_message" entry.
                if (errorReport.b != null && errorReport.c != null) {
                    arrayList.add(errorReport);
                }
            }
            Collections.sort(arrayList, new com.facebook.internal.k0.f.b());
            // At most 1000 reports are sent
            JSONArray jSONArray = new JSONArray();
            // E.g. 1500 valid reports: only the first 1000 in sorted order go into the array.
            while (i < arrayList.size() && i < 1000) {
                jSONArray.put(arrayList.get(i));
                i++;
            }
            com.facebook.common.a.S("error_reports", jSONArray, new com.facebook.internal.k0.f.c_2(arrayList));
        }
    }
}
