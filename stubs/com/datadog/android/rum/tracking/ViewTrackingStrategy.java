// Stand-in for Datadog's ViewTrackingStrategy (com.datadog.android.rum.tracking): how screens become RUM views.
package com.datadog.android.rum.tracking;

public interface ViewTrackingStrategy {
}
