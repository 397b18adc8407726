/*
 * Provides a process-wide scheduler bound to the Android main thread's Looper. Class
 * initialization runs SchedulerCallable, which reads MainHolder.handlerScheduler, so MainHolder
 * builds a HandlerScheduler on a Handler for the main Looper, and that becomes
 * mainThreadScheduler.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;

import reactive.ScheduleSubscriber;

import util.ExceptionUtils;

public final class AndroidSchedulers {
    public static final ScheduleSubscriber mainThreadScheduler;

    public static ScheduleSubscriber getMainThreadScheduler() {
        ScheduleSubscriber scheduleSubscriber = mainThreadScheduler;
        if (scheduleSubscriber == null) {
            throw new NullPointerException("scheduler == null");
        }
        return scheduleSubscriber;
    }

    static {
        SchedulerCallable callable;
        ScheduleSubscriber scheduleSubscriber;
        callable = new SchedulerCallable();
        // A null result or any throwable from the callable is handed to ExceptionUtils.wrapOrThrow
        // and what it returns is thrown, which makes class initialization fail.
        try {
            scheduleSubscriber = (ScheduleSubscriber) callable.call();
            if (scheduleSubscriber == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable error) {
            throw ExceptionUtils.wrapOrThrow(error);
        }
        mainThreadScheduler = scheduleSubscriber;
    }

    public static final class MainHolder {
        public static final HandlerScheduler handlerScheduler;

        static {
            Looper mainLooper = Looper.getMainLooper();
            // reading the outer field makes sure the outer class is initialized first
            ScheduleSubscriber outerScheduler = AndroidSchedulers.mainThreadScheduler;
            handlerScheduler = new HandlerScheduler(new Handler(mainLooper));
        }
    }
}
