package app.security.lock;

import function.l_2;

/**
 * Adapts the schedule error handler to the consumer interface, discarding its return value.
 */
public final class LockScheduleConsumer implements Oa.b_2 {
    public final l_2 handler;

    public LockScheduleConsumer(LockScheduleErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        handler.invoke(obj);
    }
}
