package logging

import app.common.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Logs an error that the app handled and sends it as a non-fatal report. */
object ErrorReporter {

    @JvmStatic
    fun report(message: String, throwable: Throwable?) {
        AppLogger.logException(message, throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
