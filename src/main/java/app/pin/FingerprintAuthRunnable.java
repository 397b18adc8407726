/*
 * Chooses between fingerprint and PIN entry on ChangePinFragment and, when fingerprint can be
 * used, starts a scan tied to an AES/GCM cipher from the Android keystore. It reads and writes the
 * fragment's failedAttempts, fingerprintAvailable and fingerprintSignal, and calls
 * resetViewVisibility for the PIN layout or hideAndFadeInViews for the fingerprint layout.
 * HybridCrypto.ensureAesKey runs before the keystore lookup, and the CancellationSignal is stored
 * on the fragment before authenticate is called.
 */
package app.pin;

import androidx.core.content.ContextCompat;

import app.common.AppLogger;
import app.core.util.LogTags;
import app.security.HybridCrypto;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.Toast;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public final class FingerprintAuthRunnable implements Runnable {
   public final ChangePinFragment fragment;

   public FingerprintAuthRunnable(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      ChangePinFragment fragment = this.fragment;
      // Four or more failures turn fingerprint off and show the PIN; for example failedAttempts 3
      // still tries the sensor, while 4 does not.
      if (fragment.failedAttempts >= 4) {
         AppLogger.logDebug(LogTags.tagOf(fragment).concat(" count >= 4, showPinCodeLayout"));
         fragment.fingerprintAvailable = false;
         fragment.resetViewVisibility();
      } else {
         AppLogger.logDebug(LogTags.tagOf(fragment) + " count =  " + fragment.failedAttempts + " FingerprintManager");
         // 0 is PackageManager.PERMISSION_GRANTED; any other result shows the PIN layout plus a
         // toast and stops here.
         if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.USE_FINGERPRINT") != 0) {
            AppLogger.logDebug(LogTags.tagOf(fragment).concat(" PERMISSION NOT GRANTED, suggestTurnOnFingerprintAuth"));
            fragment.resetViewVisibility();
            Toast.makeText(fragment.getContext(), "Fingerprint authentication permission not enabled", Toast.LENGTH_LONG).show();
         } else {
            FingerprintManager manager = (FingerprintManager) fragment.requireContext().getSystemService("fingerprint");
            if (manager != null) {
               // Missing hardware or no enrolled fingers returns before any key or cipher work.
               if (!manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
                  AppLogger.logVerbose(LogTags.tagOf(fragment) + " isHardwareDetected=" + manager.isHardwareDetected() + " hasEnrolledFingerprints=" + manager.hasEnrolledFingerprints() + " suggestToAddFingerprints");
                  fragment.resetViewVisibility();
                  return;
               }

               fragment.fingerprintAvailable = true;
               AppLogger.logDebug(LogTags.tagOf(fragment).concat(" showFingerprintLayout"));
               fragment.hideAndFadeInViews();
            } else {
               // A null manager still falls through to key and cipher setup; only the authenticate
               // call further down is skipped.
               AppLogger.logDebug(LogTags.tagOf(fragment).concat(" fingerprintManager = null, showPinCodeLayout"));
               fragment.resetViewVisibility();
            }

            // Runs before the keystore lookup that reads the key under the alias below.
            HybridCrypto.ensureAesKey();
            Context context = fragment.requireContext();
            ChangePinFragment.FingerprintAuthCallback callback = fragment.new FingerprintAuthCallback(context);

            Cipher cipher;
            try {
               KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
               // AndroidKeyStore has to be loaded, with a null parameter, before getKey can be
               // used.
               keyStore.load(null);
               SecretKey key = (SecretKey)keyStore.getKey("mykiAESAlias", null);
               cipher = Cipher.getInstance("AES/GCM/NoPadding");
               // Mode 1 is Cipher.ENCRYPT_MODE, so the GCM IV is generated during this init.
               cipher.init(1, key);
            } catch (Exception e) {
               AppLogger.logException("AES::getCipher error", e);
               // Any keystore or cipher failure is logged and rethrown unchecked, so run() itself
               // throws.
               throw new RuntimeException(e);
            }

            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
            callback.cancellationSignal = new CancellationSignal();
            // Stored on the fragment too, so code holding the fragment can cancel the running
            // scan.
            fragment.fingerprintSignal = callback.cancellationSignal;
            // A second permission check, on the callback's context, guards the authenticate call
            // itself.
            if (ContextCompat.checkSelfPermission(callback.context, "android.permission.USE_FINGERPRINT") != 0) {
               AppLogger.logVerbose(LogTags.tagOf(callback).concat("startAuth, PERMISSION NOT GRANTED"));
            } else {
               if (manager != null) {
                  AppLogger.logDebug(LogTags.tagOf(callback).concat("startAuth, manager != null, authenticate"));
                  // Flags 0 and a null handler; results are delivered to callback, which also owns
                  // the cancellation signal.
                  manager.authenticate(cryptoObject, callback.cancellationSignal, 0, callback, null);
               }

               AppLogger.logDebug(LogTags.tagOf(callback).concat("startAuth = done"));
            }
         }
      }
   }
}
