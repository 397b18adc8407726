/*
 * Serves two RxJava roles on one ViewModel: as an Action it logs a successful peripheral
 * disconnect, and as a SingleOnSubscribe it emits the stored "loki" preference string. Each role
 * casts target to a different type, so an instance only works in the role that matches the
 * ViewModel it was given; a mismatch throws ClassCastException.
 */
package app.pin;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.core.util.LogTags;
import app.common.AppLogger;
import app.peripheral.PeripheralViewModel;
import app.sync4.ErrorLogger;

import androidx.lifecycle.ViewModel;


import io.reactivex.rxjava3.functions.Action;

public final class PeripheralDisconnectHandler implements SingleOnSubscribe<String>, Action {
   public final ViewModel target;

   public PeripheralDisconnectHandler(ViewModel target) {
      this.target = target;
   }

   @Override
   public void run() {
      AppLogger.logDebug(LogTags.tagOf((PeripheralViewModel)this.target).concat("::peripheral disconnect success"));
   }

   @Override
   public void subscribe(SingleEmitter fragment) {
      PinViewModel pinViewModel = (PinViewModel) this.target;
      String fingerprintToken = pinViewModel.preferences.sharedPreferences.getString("loki", null);

      // A stored value completes the Single with onSuccess; when it is absent, the emitter is
      // handed to ErrorLogger.report instead of receiving a value.
      if (fingerprintToken != null) {
         fragment.onSuccess(fingerprintToken);
      } else {
         ErrorLogger.report("", fragment);
      }

   }
}
