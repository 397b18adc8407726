package presentation

import android.content.pm.PackageManager
import java.io.File
import security.DeviceSecurity

/**
 * Signs that the system has been opened up: insecure system properties (ro.secure=0 or
 * ro.debuggable=1 on the device image), a Magisk install, or a root-management app.
 */
object DeviceIntegrity {

    val DANGEROUS_PACKAGES = listOf(
        "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
        "com.noshufou.android.su.elite", "com.koushikdutta.superuser", "com.thirdparty.superuser",
        "com.yellowes.su", "com.kingroot.kinguser", "com.kingo.root", "com.zhiqupk.root.global",
        "com.devadvance.rootcloak", "com.devadvance.rootcloakplus", "de.robv.android.xposed.installer",
        "com.saurik.substrate", "com.formyhm.hideroot", "com.amphoras.hidemyroot",
    )

    private val MAGISK_PATHS = listOf("/sbin/.magisk", "/data/adb/magisk", "/cache/.disable_magisk", "/dev/.magisk.unblock")

    @JvmStatic
    fun isCompromised(): Boolean =
        hasInsecureProperties(systemProperty("ro.secure"), systemProperty("ro.debuggable")) ||
            MAGISK_PATHS.any { File(it).exists() } ||
            hasDangerousPackage(DeviceSecurity.context?.packageManager)

    @JvmStatic
    fun hasInsecureProperties(secure: String?, debuggable: String?): Boolean = secure == "0" || debuggable == "1"

    @JvmStatic
    fun hasDangerousPackage(packageManager: PackageManager?): Boolean =
        packageManager != null && DANGEROUS_PACKAGES.any {
            try {
                packageManager.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

    /** android.os.SystemProperties is hidden API: read through reflection, null when unreadable. */
    fun systemProperty(name: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, name) as String?
    } catch (e: ReflectiveOperationException) {
        null
    }
}
