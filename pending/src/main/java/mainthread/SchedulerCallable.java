/*
 * Returns the main-thread HandlerScheduler; the first read triggers MainHolder's class
 * initialization, which creates it.
 */
package mainthread;

import reactive.ScheduleSubscriber;

import java.util.concurrent.Callable;

public final class SchedulerCallable implements Callable<ScheduleSubscriber> {
    @Override // java.util.concurrent.Callable
    public final ScheduleSubscriber call() {
        return AndroidSchedulers.MainHolder.handlerScheduler;
    }
}
