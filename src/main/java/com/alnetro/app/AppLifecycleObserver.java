package com.alnetro.app;

import support.lifecycle.HandlesEvent;
import support.lifecycle.LifecycleListener;
import support.lifecycle.LifecycleState;

public class AppLifecycleObserver implements LifecycleListener {
    /**
     * False until the first ON_START event, and set back to false on every ON_STOP.
     */
    public static boolean isForeground = false;

    @HandlesEvent(LifecycleState.Event.ON_STOP)
    public void onEnterBackground() {
        isForeground = false;
    }

    @HandlesEvent(LifecycleState.Event.ON_START)
    public void onEnterForeground() {
        isForeground = true;
    }
}
