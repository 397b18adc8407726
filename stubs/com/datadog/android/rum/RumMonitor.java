// Stand-in for Datadog's RumMonitor (com.datadog.android.rum.RumMonitor): a monitor that only logs.
package com.datadog.android.rum;

import android.util.Log;

public interface RumMonitor {

    void addError(String message, String source, Throwable throwable);

    final class Builder {
        public RumMonitor build() {
            return (message, source, throwable) -> Log.w("Datadog", "RUM error (" + source + "): " + message, throwable);
        }
    }
}
