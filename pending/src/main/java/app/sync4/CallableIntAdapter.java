/*
 * Lets the schedule flag property run as a Callable: each call invokes the supplier once and
 * returns its result cast to Integer.
 */
package app.sync4;

import app.function.BooleanSupplier;
import java.util.concurrent.Callable;

public final class CallableIntAdapter implements Callable {

    public final BooleanSupplier supplier;

    public CallableIntAdapter(ScheduleFlagProperty scheduleFlagProperty) {
        this.supplier = scheduleFlagProperty;
    }

    @Override
    public final Object call() {
        return (Integer) this.supplier.invoke();
    }
}
