/*
 * Runs Runnables on the thread of a given Handler for an Rx-style scheduler. Direct scheduling and
 * workers both wrap the task in a ScheduledRunnable, post it as an asynchronous Message, and
 * return that runnable so its dispose() can remove it. A HandlerWorker also tags its messages with
 * itself, so disposing the worker drops every message it posted.
 */
package mainthread;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import reactive.ScheduleSubscriber;

import disposables.Disposable;
import internal.EmptyDisposable;
import plugins.ErrorHandler;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends ScheduleSubscriber {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
        this.async = true;
    }

    @Override // reactive.ScheduleSubscriber
    public final Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override // reactive.ScheduleSubscriber
    @SuppressLint({"NewApi"})
    public final Disposable schedule(Runnable run, TimeUnit unit) {
        Message message;
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler = this.handler;
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, run);
        message = Message.obtain(handler, scheduledRunnable);
        // Asynchronous messages are not held back by the Looper's synchronization barriers;
        // SuppressLint covers this newer-API call.
        if (this.async) {
            message.setAsynchronous(true);
        }
        handler.sendMessageDelayed(message, unit.toMillis(0L));
        return scheduledRunnable;
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override // disposables.Disposable
        public final void dispose() {
            this.handler.removeCallbacks(this);
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Exceptions from the task go to ErrorHandler.reportError instead of escaping the
            // Handler's message dispatch.
            try {
                this.runnable.run();
            } catch (Throwable th) {
                ErrorHandler.reportError(th);
            }
        }
    }

    public static final class HandlerWorker extends ScheduleSubscriber.Worker {
        /**
         * Volatile so that a dispose() on one thread is seen by schedule() on another.
         */
        public volatile boolean disposed;
        public final Handler handler;
        public final boolean async;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override // reactive.ScheduleSubscriber.Worker
        @SuppressLint({"NewApi"})
        public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Message message;
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            Handler handler = this.handler;
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, run);
            message = Message.obtain(handler, scheduledRunnable);
            // tags the message so dispose() can remove everything this worker posted
            message.obj = this;
            if (this.async) {
                message.setAsynchronous(true);
            }
            // The delay is converted to milliseconds: 2 with SECONDS gives 2000, and toMillis
            // truncates, so 999 MICROSECONDS gives 0.
            handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Rechecked after posting: if dispose() ran between the first check and
            // sendMessageDelayed, the message it missed is removed here and an empty disposable is
            // returned.
            if (this.disposed) {
                handler.removeCallbacks(scheduledRunnable);
                return EmptyDisposable.INSTANCE;
            }
            return scheduledRunnable;
        }

        @Override // disposables.Disposable
        public final void dispose() {
            this.disposed = true;
            // The flag is set before removal, so a concurrent schedule() either sees it up front
            // or removes its own message afterwards.
            this.handler.removeCallbacksAndMessages(this);
        }
    }
}
