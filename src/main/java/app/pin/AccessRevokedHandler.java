/*
 * Callback that, when given true, sends the user from the lock screen to a fresh signup task and
 * closes the lock screen; any other value is ignored.
 */
package app.pin;

import kotlin.Unit;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import co.valrifen.android.ui.lockscreen.LockScreenActivity;

import com.selrovel.signup.SignupActivity;

import kotlin.jvm.functions.Function1;

import base.HostActivity;


public final class AccessRevokedHandler implements Function1<Object, Object> {
   public final ChangePinFragment fragment;

   public AccessRevokedHandler(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object obj) {
      // The argument must be a Boolean; another type throws ClassCastException and null throws
      // NullPointerException on unboxing.
      if (((Boolean)obj).booleanValue()) {
         FragmentActivity activity = this.fragment.requireActivity();

         // Outside LockScreenActivity a true value does nothing, so the redirect only happens on
         // the lock screen.
         if (activity instanceof LockScreenActivity) {
            HostActivity host = (LockScreenActivity)activity;
            Intent intent = new Intent(host, SignupActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The extra marks the revoked-access case for SignupActivity; CLEAR_TASK removes the
            // lock screen and the vault below it.
            intent.putExtra("EXTRA_ACCESS_REVOKED", true);
            host.startActivity(intent);
            host.finish();
         }
      }

      return Unit.INSTANCE;
   }
}
