/*
 * A property reference whose get reads the useFingerprint flag from the receiver's
 * UserPreferences, returning true when the key was never set.
 */
package app.sync4

import app.preferences.UserPreferences
import kotlin.jvm.internal.PropertyReference0Impl

class FingerprintPreferenceProperty(receiver: Any?, owner: Class<*>?, name: String, signature: String?, flags: Int) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any {
        return (receiver as UserPreferences).sharedPreferences.getBoolean("useFingerprint", true)
    }
}
