// Stand-in for the Facebook SDK's crash-report file filter (the SDK is not served).
package com.facebook.internal.crashreport.report;

import java.io.File;
import java.io.FilenameFilter;

public final class d_2 implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("error_log_") && name.endsWith(".json");
    }
}
