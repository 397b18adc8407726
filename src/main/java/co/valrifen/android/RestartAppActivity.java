/*
 * Shows a restart screen that the back key cannot close, and clears all of the app's user data as
 * soon as the screen is paused, so the next launch starts from an empty state.
 */
package co.valrifen.android;

import android.app.ActivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RestartAppActivity extends AppCompatActivity {

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_restart_app);
  }

  // Wipes all app data once this activity goes to the background.
  @Override
  public final void onPause() {
    ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    if (mActivityManager != null) {
      mActivityManager.clearApplicationUserData();
    }
    super.onPause();
  }

  /**
   * Left empty so that pressing back does not finish this screen.
   */
  @Override
  public final void onBackPressed() {
  }
}
