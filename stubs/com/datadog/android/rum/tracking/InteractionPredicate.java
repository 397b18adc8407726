// Stand-in for Datadog's InteractionPredicate (com.datadog.android.rum.tracking): names a tapped target, or null.
package com.datadog.android.rum.tracking;

public interface InteractionPredicate {
    String getTargetName(Object target);
}
