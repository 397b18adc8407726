// Stand-in for the Datadog Android SDK entry point (com.datadog.android.Datadog): log only.
// Nothing is sent anywhere; initialize() records that the SDK was set up and logs it.
package com.datadog.android;

import android.content.Context;
import android.util.Log;

import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.core.configuration.Credentials;
import com.datadog.android.privacy.TrackingConsent;

public final class Datadog {
    static final String TAG = "Datadog";
    private static volatile boolean initialized;

    private Datadog() {
    }

    public static synchronized void initialize(Context context, Credentials credentials,
            Configuration configuration, TrackingConsent trackingConsent) {
        if (initialized) {
            Log.w(TAG, "The Datadog library has already been initialized.");
            return;
        }
        initialized = true;
        Log.i(TAG, "initialized (log only): env=" + credentials.getEnvName() + ", consent=" + trackingConsent);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
