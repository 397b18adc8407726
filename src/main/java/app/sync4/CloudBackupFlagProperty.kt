/*
 * A property reference whose get reads the cloud_backup_active flag from the receiver's shared
 * preferences, returning false when the flag was never set. The receiver must be a
 * UserPreferences.
 */
package app.sync4

import app.preferences.UserPreferences
import kotlin.jvm.internal.PropertyReference0Impl

class CloudBackupFlagProperty(receiver: Any?, owner: Class<*>?, name: String, signature: String?, flags: Int) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any {
        return (receiver as UserPreferences).sharedPreferences.getBoolean("cloud_backup_active", false)
    }
}
