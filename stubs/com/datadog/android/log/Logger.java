// Stand-in for Datadog's Logger (com.datadog.android.log.Logger): writes to the device log (logcat) instead of
// sending; messages below the minimum priority are dropped, as the real logger drops them.
package com.datadog.android.log;

import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Logger {
    public final String serviceName;
    public final boolean datadogLogsEnabled;
    public final int minPriority;
    private final Map<String, String> tags = new LinkedHashMap<>();

    Logger(Builder builder) {
        serviceName = builder.serviceName;
        datadogLogsEnabled = builder.datadogLogsEnabled;
        minPriority = builder.minPriority;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public Map<String, String> getTags() {
        return Collections.unmodifiableMap(tags);
    }

    public void log(int priority, String message, Throwable throwable, Map<String, ?> attributes) {
        if (!datadogLogsEnabled || priority < minPriority) {
            return;
        }
        Log.println(priority, serviceName, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }

    public void log(int priority, String message, Throwable throwable) {
        log(priority, message, throwable, Collections.emptyMap());
    }

    public static final class Builder {
        String serviceName = "android";
        boolean datadogLogsEnabled = true;
        boolean logcatLogsEnabled;
        boolean bundleWithTraceEnabled = true;
        int minPriority = Log.VERBOSE;

        public Builder setServiceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public Builder setDatadogLogsEnabled(boolean enabled) {
            this.datadogLogsEnabled = enabled;
            return this;
        }

        public Builder setLogcatLogsEnabled(boolean enabled) {
            this.logcatLogsEnabled = enabled;
            return this;
        }

        public Builder setBundleWithTraceEnabled(boolean enabled) {
            this.bundleWithTraceEnabled = enabled;
            return this;
        }

        public Builder setDatadogLogsMinPriority(int priority) {
            this.minPriority = priority;
            return this;
        }

        public Logger build() {
            return new Logger(this);
        }
    }
}
