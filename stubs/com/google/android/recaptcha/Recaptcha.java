// Stand-in for the reCAPTCHA Enterprise client (com.google.android.recaptcha), which needs Google's
// service. Its tokens are "rc1.<action>.<random>"; the backend stand-in checks that a signup
// carries a token of that form for the "signup" action.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Base64;

public final class Recaptcha {
  private static final SecureRandom RANDOM = new SecureRandom();

  private Recaptcha() {}

  public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
    if (application == null || siteKey == null || siteKey.trim().isEmpty()) {
      return Tasks.forException(new IllegalArgumentException("a site key is required"));
    }
    return Tasks.forResult(new RecaptchaTasksClient() {
      @Override
      public Task<String> executeTask(RecaptchaAction action) {
        byte[] nonce = new byte[16];
        RANDOM.nextBytes(nonce);
        return Tasks.forResult("rc1." + action.getAction() + "."
            + Base64.getUrlEncoder().withoutPadding().encodeToString(nonce));
      }

      @Override
      public Task<String> executeTask(RecaptchaAction action, long timeoutMillis) {
        return executeTask(action);
      }
    });
  }
}
