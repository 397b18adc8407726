package runtime

import android.os.Build
import java.io.File

/** Run-time signals that the app is watched or hooked: an emulator, Xposed, or a Frida server. */
object SecurityChecks {

    private val HOOK_CLASSES = listOf("de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XC_MethodHook")
    private val HOOK_PATHS = listOf("/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server", "/system/lib/libsubstrate.so")

    @JvmStatic
    fun isDeviceUnsafe(): Boolean =
        isEmulator(Build.FINGERPRINT, Build.MODEL, Build.HARDWARE, Build.PRODUCT) ||
            HOOK_PATHS.any { File(it).exists() } ||
            HOOK_CLASSES.any { isLoadable(it) }

    @JvmStatic
    fun isEmulator(fingerprint: String?, model: String?, hardware: String?, product: String?): Boolean {
        val fp = fingerprint.orEmpty()
        return fp.startsWith("generic") || fp.startsWith("unknown") || fp.contains("emulator") ||
            model.orEmpty().contains("Android SDK built for") || model.orEmpty().contains("Emulator") ||
            hardware == "goldfish" || hardware == "ranchu" || hardware == "vbox86" ||
            product.orEmpty().startsWith("sdk") || product.orEmpty().contains("emulator")
    }

    private fun isLoadable(name: String): Boolean = try {
        Class.forName(name, false, SecurityChecks::class.java.classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
