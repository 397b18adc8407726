/*
 * Reads the platform SDK level by reflection, giving null if Build.VERSION is absent, unreadable
 * or reports a non-positive value.
 */
package app.compat

import exception.compat.SuppressingThrowableStrategy

class BuildCompat : SuppressingThrowableStrategy() {

    internal object SdkVersion {
        val sdkInt: Int? = runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")[null] as? Int
            }.getOrNull().takeIf {
                (it ?: 0) > 0
            }
    }
}
