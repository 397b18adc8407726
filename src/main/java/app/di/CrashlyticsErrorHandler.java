package app.di;

import app.common.AppLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.functions.Consumer;

import co.valrifen.android.MykiApp;

/**
 * Error hook that logs the error first, then queues a non-fatal Crashlytics report.
 */
public final class CrashlyticsErrorHandler implements Consumer {

        @Override
        public void accept(Object o) {
            final Throwable throwable = (Throwable) o;
            int initialState = MykiApp.INITIAL_STATE;
            AppLogger.logError("MykiApp::initRxErrorHandler", throwable);
            // Records the error as a non-fatal report; a null error only produces a warning.
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }

}
