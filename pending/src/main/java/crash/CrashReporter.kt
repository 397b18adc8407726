/*
 * Holds crash-handling state: a flag that starts false, and the default uncaught-exception handler
 * captured when constructed.
 */
package crash

import app.core.SdkCore
import java.util.concurrent.atomic.AtomicBoolean

class CrashReporter(sdkCore: SdkCore) {

    val handlingCrash: AtomicBoolean = AtomicBoolean(false)
    var previousExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

}
