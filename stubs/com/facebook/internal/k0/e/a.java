// Stand-in for the Facebook SDK's crash handler (the SDK is not served): it hands every uncaught
// exception on to the handler it replaced.
package com.facebook.internal.k0.e;

public final class a implements Thread.UncaughtExceptionHandler {
    public static final String b = "CrashHandler";
    public static a c;
    public final Thread.UncaughtExceptionHandler previous;

    public a(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /** Sends stored crash reports; the stand-in SDK has nowhere to send them. */
    public static void a() {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (previous != null) previous.uncaughtException(thread, error);
    }
}
