// Stand-in for the reCAPTCHA Enterprise client (com.google.android.recaptcha), which needs Google's
// service: hands out tokens for an action.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
  Task<String> executeTask(RecaptchaAction action);

  Task<String> executeTask(RecaptchaAction action, long timeoutMillis);
}
