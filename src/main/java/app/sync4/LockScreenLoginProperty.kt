/*
 * Reads the lock-screen login preference; an unset value counts as true.
 */
package app.sync4

import app.preferences.UserPreferences

val UserPreferences.allowLockScreenLogin: Boolean
    get() = sharedPreferences.getBoolean("allowLockScreenLogin", true)
