package security

import android.os.Build
import java.io.File

/** Root detection: an su binary or a superuser app on the system, or a test-keys build. */
object RootChecker {

    private val SU_PATHS = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
        "/system/bin/failsafe/su", "/system/sd/xbin/su", "/system/usr/we-need-root/su-backup",
        "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su",
        "/system/app/Superuser.apk", "/system/app/SuperSU.apk",
    )

    @JvmStatic
    fun isRooted(): Boolean = isTestKeysBuild(Build.TAGS) || SU_PATHS.any { File(it).exists() }

    /** A build signed with the platform's public test keys: a custom or rooted system image. */
    @JvmStatic
    fun isTestKeysBuild(tags: String?): Boolean = tags != null && tags.contains("test-keys")
}
