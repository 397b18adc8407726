// Stand-in for Datadog's ViewAttributesProvider (com.datadog.android.rum.tracking): extra attributes of a tapped view.
package com.datadog.android.rum.tracking;

import android.view.View;

import java.util.Map;

public interface ViewAttributesProvider {
    void extractAttributes(View view, Map<String, Object> attributes);
}
