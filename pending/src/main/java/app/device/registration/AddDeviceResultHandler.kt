package app.device.registration

import android.view.View

/**
 * AddDeviceFragment's result handler (the optimizer had merged it into VerifyActionHandler as kind 1);
 * AddDeviceFragment.onResultReceived and its binding's loadingView exist in no version, and nothing
 * constructs it.
 */
class AddDeviceResultHandler(val target: AddDeviceFragment) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
            arg as Boolean?
            val fragment = target as AddDeviceFragment
            // binding may be null here, in which case the hide is skipped but onResultReceived
            // still runs.
            fragment.binding?.loadingView?.visibility = View.GONE
            fragment.onResultReceived()
    }
}
