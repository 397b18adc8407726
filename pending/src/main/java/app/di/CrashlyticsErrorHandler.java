package app.di;

import io.reactivex.rxjava3.functions.Consumer;

import app.common.AppLogger;
import app.components.SecureStorageProvider;
import app.crashlytics.Crashlytics;
import app.firebase.CrashController;
import app.firebase.CrashWorker;
import app.firebase.NonFatalRecorder;
import app.firebase.WorkerTask;

import android.util.Log;

import co.valrifen.android.MykiApp;

import java.util.Map;

/**
 * Error hook that logs the error first, then queues a non-fatal Crashlytics report.
 */
public final class CrashlyticsErrorHandler implements Consumer {

        @Override
        public void accept(Object o) {
            final Throwable throwable = (Throwable) o;
            int initialState = MykiApp.INITIAL_STATE;
            AppLogger.logError("MykiApp::initRxErrorHandler", throwable);
            // A missing Crashlytics component throws here, after the error has already been
            // logged.
            Crashlytics crashlytics = SecureStorageProvider.getInstance().get(Crashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException(
                        "FirebaseCrashlytics component is not present.");
            }
            // A null error only produces a warning; no report is queued.
            if (throwable == null) {
                Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
            } else {
                // Records the error as a non-fatal report on the crash worker.
                CrashController controller = crashlytics.core.controller;
                // Thread and time are captured now, so the report reflects when and where the
                // error arrived, not when the worker runs.
                Thread thread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                NonFatalRecorder recorder = new NonFatalRecorder(controller, currentTimeMillis, throwable, thread);
                CrashWorker worker = controller.worker;
                worker.submit(new WorkerTask(recorder));
            }
        }

}
