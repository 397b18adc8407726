package app.tracking

import strategy.TrackingStrategy
import callbacks.BaseActivityCallbacks
import gestures.DefaultTrackingDelegate
import gestures.TrackingDelegate
import android.app.Activity

/**
 * @param delegate the delegate to forward the activity lifecycle callbacks to.
 */
internal class UserActionTrackingStrategyLegacy(
    delegate: DefaultTrackingDelegate
) :
    BaseActivityCallbacks(), TrackingStrategy {
    override val delegate: TrackingDelegate = delegate

    /**
     * See [android.app.Application.ActivityLifecycleCallbacks.onActivityResumed].
     * This will pass a reference to the activity window to the delegate so it can be used to register callback on it.
     *
     * @param activity the activity being resumed.
     */
    override fun onActivityResumed(activity: Activity) {
        // Tracking is tied to resume and pause, so it is active only while the activity is in the
        // foreground. Every resume starts it again.
        delegate.startTracking(activity.window, activity)
    }

    /**
     * See [android.app.Application.ActivityLifecycleCallbacks.onActivityPaused].
     * This tells the delegate to stop tracking the activity window.
     *
     * @param activity the activity being paused.
     */
    override fun onActivityPaused(activity: Activity) {
        // This pairs with onActivityResumed, so each resume/pause cycle starts and stops tracking
        // on the same window.
        delegate.stopTracking(activity.window, activity)
    }

    /**
     * Equality and hash use only the delegate. Two strategies wrapping equal delegates compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserActionTrackingStrategyLegacy
        if (delegate != other.delegate) return false
        return true
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun toString(): String {
        return "UserActionTrackingStrategyLegacy($delegate)"
    }
}
