// Stand-in for the reCAPTCHA Enterprise client (com.google.android.recaptcha), which needs Google's
// service: the action a token is requested for.
package com.google.android.recaptcha;

public final class RecaptchaAction {
  public static final RecaptchaAction LOGIN = new RecaptchaAction("login");
  public static final RecaptchaAction SIGNUP = new RecaptchaAction("signup");

  private final String action;

  private RecaptchaAction(String action) {
    this.action = action;
  }

  public static RecaptchaAction custom(String action) {
    return new RecaptchaAction(action);
  }

  public String getAction() {
    return action;
  }
}
