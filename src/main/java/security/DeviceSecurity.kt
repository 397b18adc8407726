package security

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug
import presentation.DeviceIntegrity
import runtime.SecurityChecks

/**
 * The start-up gate. [verify] runs first in the Application: it refuses (throws) a debuggable
 * install, an attached debugger, or a device that an earlier [setUp] recorded as compromised.
 * [setUp] runs once (while no "thor" verdict is stored) and records the device checks' verdict.
 */
@SuppressLint("StaticFieldLeak")
object DeviceSecurity {
    const val PREFS = "SHARED_PREFERENCES"
    const val KEY = "thor"
    const val CLEAN = "clean"
    const val COMPROMISED = "compromised"

    /** The application context, kept by [verify] for the checks that need one. */
    var context: Context? = null
        private set

    @JvmStatic
    fun verify(context: Context) {
        val app = context.applicationContext ?: context
        this.context = app
        if (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            throw SecurityException("debuggable install")
        }
        if (Debug.isDebuggerConnected()) {
            throw SecurityException("debugger attached")
        }
        if (app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) == COMPROMISED) {
            throw SecurityException("device recorded as compromised")
        }
    }

    @JvmStatic
    fun setUp() {
        val app = context ?: return
        val compromised = RootChecker.isRooted() || DeviceIntegrity.isCompromised() || SecurityChecks.isDeviceUnsafe()
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY, if (compromised) COMPROMISED else CLEAN)
            .apply()
    }
}
