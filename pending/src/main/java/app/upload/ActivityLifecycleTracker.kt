package app.upload

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * [ActivityLifecycleTracker] keeps track of the application lifecycle. When the
 * app goes from zero started activities to one (or back) the [ForegroundListener]
 * is told, so that the upload of the logs can be cancelled or scheduled.
 */
class ActivityLifecycleTracker
/** [UploadScheduler] that is told when the app is started or stopped */
constructor(scheduler: UploadScheduler) : Application.ActivityLifecycleCallbacks {
    val scheduler: ForegroundListener = scheduler
    // Counts resumed activities; pause and resume only update the idle flag.
    val resumedCount = AtomicInteger(0)
    val startedCount = AtomicInteger(0)
    // True while no activity is resumed; it gates whether a stop is reported.
    val idle = AtomicBoolean(true)
    // Starts true so the first started activity reports a start. It is set again only after a stop
    // is reported, so start and stop reports alternate.
    val pendingStart = AtomicBoolean(true)

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        if (resumedCount.decrementAndGet() == 0) {
            if (!idle.getAndSet(true)) {
                // the listener is not told about pauses
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (resumedCount.incrementAndGet() == 1) {
            if (idle.getAndSet(false)) {
                // the listener is not told about resumes
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        if (startedCount.incrementAndGet() == 1) {
            if (pendingStart.getAndSet(false)) {
                scheduler.onStarted()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Reports a stop only when the last activity stops while none is resumed. Otherwise
        // pendingStart stays false and the next start is not reported.
        if (startedCount.decrementAndGet() == 0) {
            if (idle.get()) {
                scheduler.onStopped()
                pendingStart.set(true)
            }
        }
    }

    interface ForegroundListener {
        fun onStarted()

        fun onStopped()
    }
}
