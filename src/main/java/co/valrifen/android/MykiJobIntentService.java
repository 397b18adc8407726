/*
 * Turns each job into a plain start of MykiService by class name, ignoring the job's own intent,
 * and logs any RuntimeException from the start instead of rethrowing it.
 */
package co.valrifen.android;

import app.common.AppLogger;

import android.content.Intent;

import androidx.core.app.JobIntentService;

public class MykiJobIntentService extends JobIntentService {

  public static final int JOB_ID = 0;

  @Override
  public final void onHandleWork(Intent work) {
    Intent intent = new Intent().setClassName(this, "co.valrifen.android.base.api.MykiService");

    try {
      startService(intent);
    } catch (RuntimeException e) {
      AppLogger.logException(
              "MykiJobIntentService::onHandleWork error", e);
    }
  }

}
