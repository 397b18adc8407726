package app.sync4

import app.preferences.UserPreferences
import kotlin.jvm.internal.PropertyReference0Impl

class Android10AuthFlag(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? {
        // The receiver must be a UserPreferences. An unset "android_10_auth" reads as true.
        return (receiver as UserPreferences).sharedPreferences.getBoolean("android_10_auth", true)
    }

}
