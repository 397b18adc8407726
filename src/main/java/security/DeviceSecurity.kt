package security

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug
import android.util.Base64
import app.security.AesCrypto

/**
 * The start-up gate. [verify] runs first in the Application and refuses (throws) a debuggable
 * install or an attached debugger. [setUp] runs while no key is stored under "thor": it creates
 * the AES-256 key that protects the PIN code and stores it there.
 */
@SuppressLint("StaticFieldLeak")
object DeviceSecurity {
    const val PREFS = "SHARED_PREFERENCES"
    const val KEY = "thor"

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
    }

    @JvmStatic
    fun setUp() {
        val app = context ?: return
        val key = Base64.encodeToString(AesCrypto.generateKey().encoded, Base64.NO_WRAP)
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, key).apply()
    }
}
