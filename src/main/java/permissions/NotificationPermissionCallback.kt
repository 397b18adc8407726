package permissions

import androidx.activity.result.ActivityResultCallback
import app.common.AppLogger
import co.valrifen.android.ui.main.MainActivity

/** The answer to the notification permission prompt; without it the app's notifications stay hidden. */
class NotificationPermissionCallback(private val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        AppLogger.logInfo("MainActivity notification permission granted=%s", granted)
    }
}
