package app.account

import android.app.ActivityManager
import android.content.Context

/**
 * Clears the app's data as the device's "clear storage" does (RestartAppActivity's way); the
 * system then stops the app, which starts again at sign-up.
 */
internal fun clearAppData(viewModel: DeviceInfoViewModel) {
    (viewModel.socket.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
}
