/*
 * When called with true, installs a new e.a, built around the previous default handler, as the
 * default uncaught exception handler. The field e.a.c marks it as installed, so later calls only
 * log a warning. When SdkState reports ready, e.a.a() is called first.
 */
package com.facebook.internal.k0;

import android.util.Log;

import com.facebook.internal.p;

import common.sdk.SdkState;

public final class b implements p {
    @Override // com.facebook.internal.p
    public void a(boolean z) {
        if (z) {
            String str = com.facebook.internal.k0.e.a.b;
            // Locking on the class stops two concurrent calls from both seeing c as null and
            // installing twice.
            synchronized (com.facebook.internal.k0.e.a.class) {
                if (SdkState.isReady()) {
                    com.facebook.internal.k0.e.a.a();
                }
                if (com.facebook.internal.k0.e.a.c != null) {
                    Log.w(com.facebook.internal.k0.e.a.b, "Already enabled!");
                } else {
                    // The old handler is read before it is replaced so it can be passed into the
                    // new one.
                    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(com.facebook.internal.k0.e.a.c = new com.facebook.internal.k0.e.a(defaultUncaughtExceptionHandler));
                }
            }
        }
    }
}
