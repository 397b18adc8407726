/*
 * Builds a biometric prompt bound to a Signature and reports its results to a
 * BiometricAuthCallback for the same fragment. The prompt is assembled in full on every run, but
 * authenticate is reached only when a signature was supplied.
 */
package app.pin;

import app.common.AppLogger;
import app.core.util.LogTags;

import androidx.biometric.BiometricPrompt;

import java.security.Signature;

public final class BiometricPromptRunnable implements Runnable {
   public final ChangePinFragment fragment;
   public final Signature signature;

   public BiometricPromptRunnable(ChangePinFragment fragment, Signature signature) {
      this.fragment = fragment;
      this.signature = signature;
   }

   @Override
   public final void run() {
      ChangePinFragment fragment = this.fragment;

      BiometricAuthCallback authCallback = new BiometricAuthCallback(fragment);
      // BiometricPrompt calls authCallback's methods on this executor.
      ChangePinFragment.MainThreadExecutor executor = new ChangePinFragment.MainThreadExecutor();

      BiometricPrompt biometricPrompt = new BiometricPrompt(fragment, executor, authCallback);
      BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
      builder.setTitle(fragment.getString(2131952441));
      // PromptInfo.Builder.build() throws without a negative button text when device credentials
      // are not allowed.
      builder.setNegativeButtonText(fragment.getString(2131951772));
      // Lets passive biometrics such as face succeed without an extra confirm tap.
      builder.setConfirmationRequired(false);
      BiometricPrompt.PromptInfo promptInfo = builder.build();

      Signature signature = this.signature;
      // With a null signature nothing is shown and no callback ever fires.
      if (signature != null) {
         AppLogger.logDebug(LogTags.tagOf(fragment).concat(" Show biometric prompt"));
         BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(signature);

         // Rejects weak biometrics, and device credentials before API 30, for crypto-based prompts
         biometricPrompt.authenticate(promptInfo, cryptoObject);

      }
   }
}
