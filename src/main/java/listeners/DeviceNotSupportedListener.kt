package listeners

import android.app.Activity
import android.content.DialogInterface

/** The "device not supported" message's button: the app cannot run here, so the screen closes. */
class DeviceNotSupportedListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
