// Stand-in for Firebase Analytics (needs Google's service): collection is a switch whose state is
// logged; events are not sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;
  private boolean collectionEnabled;

  private FirebaseAnalytics() {}

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void setAnalyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
    Log.i("FirebaseAnalytics", "analytics collection " + (enabled ? "enabled" : "disabled"));
  }

  public boolean isAnalyticsCollectionEnabled() {
    return collectionEnabled;
  }
}
