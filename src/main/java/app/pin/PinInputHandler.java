/*
 * Callback whose kind picks the target's type: kind 0 replays the change-PIN progress animation
 * for the current PIN length, and any other kind shows value as an error on a PeripheralFragment.
 */
package app.pin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.peripheral.PeripheralFragment;

import base.BaseFragment;



public final class PinInputHandler implements Function1<Object, Unit> {
   public final int kind;
   public final BaseFragment target;

   public PinInputHandler(BaseFragment target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public Unit invoke(Object value) {
      BaseFragment target = this.target;
      switch (this.kind) {
         case 0:
            ChangePinFragment fragment = (ChangePinFragment)target;
            // The length is read at call time; for example length 2 posts a
            // ProgressAnimationRunnable that animates between 3000 and 2000.
            int length = fragment.viewModel().pinCode.length();
            fragment.postToView(new ProgressAnimationRunnable(fragment, length));
            break;
         // Here value must be a Throwable, otherwise the cast throws ClassCastException.
         default:
            ((PeripheralFragment)target).showError((Throwable)value);
      }

      return Unit.INSTANCE;
   }
}
