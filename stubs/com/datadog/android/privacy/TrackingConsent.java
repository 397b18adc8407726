// Stand-in for Datadog's TrackingConsent (com.datadog.android.privacy.TrackingConsent).
package com.datadog.android.privacy;

public enum TrackingConsent {
    GRANTED, NOT_GRANTED, PENDING
}
