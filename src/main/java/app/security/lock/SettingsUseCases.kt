package app.security.lock

import app.sync4.PreferencesHolder
import app.sync4.PreferencesManagerHolder2
import app.sync4.PreferencesProvider
import io.reactivex.Single

// The settings screen's "get" use cases, called as functions: each reads one stored setting.
operator fun PreferencesManagerHolder2.invoke(): Single<Boolean> = Single.fromCallable { preferencesManager.useFingerprint }

operator fun PreferencesHolder.invoke(): Single<Boolean> =
    Single.fromCallable { preferencesManager.sharedPreferences.getBoolean("allowLockScreenLogin", true) }

// The unlock screen (ChangePinFragment) reads the same key with the same default.
operator fun PreferencesProvider.invoke(): Single<Any> =
    Single.fromCallable { preferencesManager.sharedPreferences.getBoolean("android_10_auth", true) }
