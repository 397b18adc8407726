// Stand-in for Datadog's GlobalRum (com.datadog.android.rum.GlobalRum): holds the one registered RumMonitor.
package com.datadog.android.rum;

import android.util.Log;

public final class GlobalRum {
    private static RumMonitor monitor;

    private GlobalRum() {
    }

    public static synchronized boolean registerIfAbsent(RumMonitor rumMonitor) {
        if (monitor != null) {
            Log.w("Datadog", "RumMonitor has already been registered");
            return false;
        }
        monitor = rumMonitor;
        return true;
    }

    public static synchronized boolean isRegistered() {
        return monitor != null;
    }

    public static synchronized RumMonitor get() {
        return monitor;
    }
}
