package co.valrifen.android.base.notifications;

import android.app.IntentService;
import android.content.Intent;

import app.common.AppLogger;

import co.valrifen.android.MykiApp;

/**
 * Started by JobIntentNotificationService after the push service dropped messages: the app's
 * socket comes back, so the requests that the dropped pushes announced reach this device again.
 */
public class RegistrationIntentService extends IntentService {

  public RegistrationIntentService() {
    super("RegistrationIntentService");
  }

  @Override
  public final void onHandleIntent(Intent intent) {
    AppLogger.logDebug("RegistrationIntentService::onHandleIntent");
    ((MykiApp) getApplicationContext()).appComponent.mykiPresenterProvider.get().connectSocket();
  }
}
