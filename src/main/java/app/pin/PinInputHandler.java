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
   public Unit invoke(Object fragment) {
      BaseFragment target = this.target;
      // Kind 0 posts a progress animation that ends at the current PIN length times 1000. Any
      // other kind shows the argument as an error on a PeripheralFragment.
      switch (this.kind) {
         case 0:
            String sessionId = ChangePinFragment.SESSION_ID;
            ChangePinFragment fragment1 = (ChangePinFragment)target;
            int length = fragment1.viewModel().pinCode.length();
            fragment1.postToView(new ProgressAnimationRunnable(fragment1, length));
            break;
         default:
            ((PeripheralFragment)target).showError((Throwable)fragment);
      }

      return Unit.INSTANCE;
   }
}
