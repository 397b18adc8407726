/*
 * Turns each job into a start of RegistrationIntentService, ignoring the job's own intent. A
 * RuntimeException from startService is logged rather than rethrown, so the job still ends
 * normally.
 */
package co.valrifen.android.base.notifications;

import app.common.AppLogger;

import android.content.Intent;

import androidx.core.app.JobIntentService;

public class JobIntentNotificationService extends JobIntentService {

  public static final int JOB_ID = 0;

  @Override
  public final void onHandleWork(Intent work) {
    Intent intent = new Intent(this, RegistrationIntentService.class);

		try {
			startService(intent);
    } catch (RuntimeException e) {
            AppLogger.logException(
                    "JobIntentNotificationService::onHandleWork RuntimeException", e);
		}
	}
}
