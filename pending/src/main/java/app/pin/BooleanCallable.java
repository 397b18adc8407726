/*
 * Wraps a supplier as a Callable: call() returns whatever the supplier's invoke() yields, with no
 * caching and no error handling of its own.
 */
package app.pin;

import supplier.BooleanSupplier;

import java.util.concurrent.Callable;

public final class BooleanCallable implements Callable {
   public final BooleanSupplier action;

   public BooleanCallable(PinViewModel.UseFingerprintReference action) {
      this.action = action;
   }

   @Override
   public final Object call() {
      return this.action.invoke();
   }
}
