/*
 * Adapts a BooleanSupplier to Callable by running it on call(); the constructor accepts only an
 * Android10AuthFlag as that supplier.
 */
package app.sync4;

import functions.BooleanSupplier;

import java.util.concurrent.Callable;

public final class FunctionCallable implements Callable<Boolean> {
    public final BooleanSupplier function;

    public FunctionCallable(Android10AuthFlag baseInfoPresenter) {
        this.function = baseInfoPresenter;
    }

    @Override // java.util.concurrent.Callable
    public final Boolean call() {
        // A result that is not a Boolean fails the cast with ClassCastException.
        return (Boolean) this.function.invoke();
    }
}
