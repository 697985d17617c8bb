/*
 * Tracks whether the app is visible: once registered on the process lifecycle, process ON_START
 * and ON_STOP events flip one static flag that any code can read.
 */
package com.alnetro.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifecycleObserver implements LifecycleObserver {
    /**
     * Starts false, so it reads as background until the first ON_START arrives.
     */
    public static boolean isForeground = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        isForeground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        isForeground = true;
    }
}
