package app.tracking

import strategy.TrackingStrategy
import callbacks.BaseActivityCallbacks
import gestures.DefaultTrackingDelegate
import gestures.TrackingDelegate
import android.app.Activity
import android.os.Bundle

/**
 * @param delegate the delegate to forward the activity lifecycle callbacks to.
 */
internal class UserActionTrackingStrategyApi29(
    delegate: DefaultTrackingDelegate
) :
    BaseActivityCallbacks(), TrackingStrategy {
    override val delegate: TrackingDelegate = delegate

    /**
     * See [android.app.Application.ActivityLifecycleCallbacks.onActivityPreCreated].
     * This will pass a reference to the activity window to the delegate so it can be used to register callback on it.
     *
     * @param activity the activity being created.
     * @param savedInstanceState the bundle containing any freezed instance between onStop and onStart.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Pre-created runs before the activity's onCreate, so the delegate gets the window before
        // any content is set up. Tracking is started before the base callback runs.
        delegate.startTracking(activity.window, activity)
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    /**
     * Equality and hash use only the delegate. Two strategies wrapping equal delegates are
     * therefore interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserActionTrackingStrategyApi29
        if (delegate != other.delegate) return false
        return true
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun toString(): String {
        return "UserActionTrackingStrategyApi29($delegate)"
    }
}
