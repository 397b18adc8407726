/*
 * Lets a LockScheduleErrorHandler serve as an RxJava Consumer: accept passes each value to its
 * invoke, as the error callback TimePickClickListener supplies.
 */
package app.security.lock;

import kotlin.jvm.functions.Function1;

public final class LockScheduleConsumer implements io.reactivex.functions.Consumer<Object> {
    public final Function1 handler;

    public LockScheduleConsumer(LockScheduleErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        handler.invoke(obj);
    }
}
