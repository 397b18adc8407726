/*
 * Puts a fixed error string into the change-PIN status text when given true.
 */
package app.pin;

import kotlin.Unit;

import app.ui.layouts.ChangePinBinding;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;


public final class ErrorTextUpdater implements Function1<Object, Object> {
   public final ChangePinFragment fragment;

   public ErrorTextUpdater(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object obj) {
      // Any false value does nothing; a non-Boolean argument throws ClassCastException.
      if (((Boolean)obj).booleanValue()) {
         ChangePinFragment fragment = this.fragment;
         ChangePinBinding binding = fragment.binding;
         // binding or statusText can be null once the view is gone, and then the update is
         // dropped.
         if (binding != null) {
            TextView statusText = binding.statusText;
            if (statusText != null) {
               statusText.setText(fragment.getString(2131952457));
            }

         }
      }

      return Unit.INSTANCE;
   }
}
