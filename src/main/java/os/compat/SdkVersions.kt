/*
 * Reports whether the device runs Android S or later, counting preview builds on an R base. When
 * the object is first used, its init queries several SDK extension versions, only on R or later,
 * where SdkExtensions exists.
 */
package os.compat

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkVersions {
    /**
     * Codenames compare as strings. On an R base, a preview codename "S" or "T" counts and "R"
     * does not. "REL" marks a release build, where only SDK_INT decides.
     */
    @JvmStatic
    public fun isAtLeastS(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ||
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            "REL" != Build.VERSION.CODENAME &&
            Build.VERSION.CODENAME
                .uppercase(Locale.ROOT)
                .compareTo("S".uppercase(Locale.ROOT)) >= 0

    public object SdkExtensionsHolder {
        fun extensionVersion(version: Int): Int =
            SdkExtensions.getExtensionVersion(version)
    }

    // Queries the extension versions once when the class is loaded
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHolder.extensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHolder.extensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHolder.extensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHolder.extensionVersion(1000000)
        }
    }
}
