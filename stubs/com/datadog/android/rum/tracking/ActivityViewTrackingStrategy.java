// Stand-in for Datadog's ActivityViewTrackingStrategy (com.datadog.android.rum.tracking): each activity is a view.
package com.datadog.android.rum.tracking;

public class ActivityViewTrackingStrategy implements ViewTrackingStrategy {
    public final boolean trackExtras;

    public ActivityViewTrackingStrategy(boolean trackExtras) {
        this.trackExtras = trackExtras;
    }
}
