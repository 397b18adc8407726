package app.preferences

import android.content.SharedPreferences
import android.os.Build
import java.util.UUID
import javax.inject.Inject

/**
 * Every getter reads SharedPreferences again on each access, and strings fall back to "" when
 * absent.
 */
class UserPreferences @Inject constructor(
    @JvmField val sharedPreferences: SharedPreferences
) {
    /** The same store under the name the Java callers read. */
    @JvmField val preferences: SharedPreferences = sharedPreferences

    val deviceUuid: String get() = sharedPreferences.getString("deviceUuid", "") ?: ""
    val userDeviceUuid: String get() = deviceUuid

    /** The signed-in user's uuid (the sync handlers' `session.uuid`). */
    val uuid: String get() = userUuid

    fun saveUserDeviceUuid(uuid: String) = sharedPreferences.edit().putString("deviceUuid", uuid).apply()

    val email: String get() = sharedPreferences.getString("email", "") ?: ""
    var firstName: String
        get() = sharedPreferences.getString("firstName", "") ?: ""
        set(value) = sharedPreferences.edit().putString("firstName", value).apply()
    var lastName: String
        get() = sharedPreferences.getString("lastName", "") ?: ""
        set(value) = sharedPreferences.edit().putString("lastName", value).apply()
    /**
     * -1 means no user is stored, and clearSession writes the same -1 back.
     */
    val userId: Int get() = sharedPreferences.getInt("userId", -1)
    var selectedFolderUuid: String
        get() = sharedPreferences.getString("selectedFolderUuid", "") ?: ""
        set(value) = sharedPreferences.edit().putString("selectedFolderUuid", value).apply()
    var selectedProfileUuid: String
        get() = sharedPreferences.getString("selectedProfileUuid", "") ?: ""
        set(value) = sharedPreferences.edit().putString("selectedProfileUuid", value).apply()

    /** Selects the profile with this uuid (the company handlers' name). */
    fun selectItem(uuid: String) {
        selectedProfileUuid = uuid
    }
    var userUuid: String
        get() = sharedPreferences.getString("userUuid", "") ?: ""
        set(value) = sharedPreferences.edit().putString("userUuid", value).apply()

    /**
     * Expired only once strictly more than 30000 ms have passed since the stored unlock time. With
     * no stored time, the default of 0 makes it expired.
     */
    val isAutofillUnlockExpired: Boolean
        get() = System.currentTimeMillis() - sharedPreferences.getLong("AUTOFILL_UNLOCK_MILLIS", 0) > 30000

    /**
     * scheduleVARIABLE picks the delay after pausedTIME. For example, value 1 with pausedTIME
     * 10000 is due from 40000 ms on. A missing value defaults to 0.
     */
    fun isScheduleLockDue(): Boolean =
        when (sharedPreferences.getInt("scheduleVARIABLE", 0)) {
            // Don't lock screen
            4 -> false
            // Immediately lock screen
            0 -> {
                // This is due unless the clock reads earlier than pausedTIME, and a missing
                // pausedTIME of 0 is always due.
                System.currentTimeMillis() - sharedPreferences.getLong("pausedTIME", 0) >= 0
            }
            // 30 seconds
            1 -> {
                System.currentTimeMillis() - sharedPreferences.getLong("pausedTIME", 0) >= 30000
            }
            // 1 minute
            2 -> {
                System.currentTimeMillis() - sharedPreferences.getLong("pausedTIME", 0) >= 60000
            }
            // 5 minutes
            3 -> {
                System.currentTimeMillis() - sharedPreferences.getLong("pausedTIME", 0) >= 300000
            }
            else -> System.currentTimeMillis() - sharedPreferences.getLong("pausedTIME", 0) >= -1
        }

    /**
     * Whether returning to the app must show the lock screen: the lock schedule has run out since
     * the app was last stopped (pausedTIME), as [isScheduleLockDue] reads it; never with "don't lock" (4).
     */
    fun isLockEnabled(): Boolean = isScheduleLockDue()

    /** Biometric unlock is allowed; true until the user turns it off. */
    val useFingerprint: Boolean get() = sharedPreferences.getBoolean("useFingerprint", true)

    fun getShowLockScreen(): String = sharedPreferences.getString("showLockScreen", "") ?: ""

    fun setShowLockScreen(value: String) = sharedPreferences.edit().putString("showLockScreen", value).apply()

    fun isFeaturePurchased(sku: String): Boolean = isPremiumFeatureEnabled(sku)

    /** The folder picked last in an add form, for the next new item; apart from the lists' folder filter. */
    fun getFolderId(): String = sharedPreferences.getString("folderUuid", "") ?: ""

    // The lists' folder filter under the other name its callers use.
    fun getSelectedFolderUuuid(): String = selectedFolderUuid

    /** The selected folder's name, kept next to its uuid. */
    fun setSelectedFolderName(name: String?) = sharedPreferences.edit().putString("selectedFolderName", name).apply()

    fun setSelectedFolderUuuid(uuid: String) {
        selectedFolderUuid = uuid
    }

    fun storeFolderUuid(uuid: String) = sharedPreferences.edit().putString("folderUuid", uuid).apply()

    /**
     * Each known SKU maps to one stored flag that defaults to false, and any other SKU is never
     * enabled.
     */
    fun isPremiumFeatureEnabled(sku: String): Boolean = when (sku) {
        "co.valrifen.premium.initialbundle" -> sharedPreferences.getBoolean("isFeatureProBundle", false)

        "co.valrifen.premium.customprofiles" -> sharedPreferences.getBoolean("isFeatureProfile", false)

        "co.valrifen.premium.customtags" -> sharedPreferences.getBoolean("isFeatureTags", false)

        "co.valrifen.premium.customfields" -> sharedPreferences.getBoolean("isFeatureFields", false)

        "co.valrifen.premium.customimages" -> sharedPreferences.getBoolean("isFeatureCustomImages", false)

        "co.valrifen.premium.watchapp" -> sharedPreferences.getBoolean("isFeatureWatchApp", false)

        else -> false
    }

    /**
     * Keys are reset one edit at a time, and apply writes each change to disk asynchronously.
     */
    fun clearSession() {
        sharedPreferences.edit().putString("loki", null).apply()

        firstName = ""
        lastName = ""
        sharedPreferences.edit().putInt("userId", -1).apply()
        sharedPreferences.edit().putString("masterEmail", "").apply()
        sharedPreferences.edit().putBoolean("backupReminder", false).apply()
        sharedPreferences.edit().putLong("backupDate", -1).apply()
        // These three flags are set back to true, not false, when the session is cleared.
        sharedPreferences.edit().putBoolean("useFingerprint", true).apply()
        sharedPreferences.edit().putBoolean("allowLockScreenLogin", true).apply()
        sharedPreferences.edit().putBoolean("showPairingExtensionInfo", true).apply()
        sharedPreferences.edit().putBoolean("autoLoginStep1", false).apply()
        sharedPreferences.edit().putBoolean("autoLoginStep2", false).apply()
        sharedPreferences.edit().putBoolean("screenshotsEnabled", false).apply()

        userUuid = ""
        // A fresh random UUID is stored, so the next session reports a different deviceUuid.
        sharedPreferences.edit().putString("deviceUuid", UUID.randomUUID().toString()).apply()
    }

    /** Clears the signed-in session (the wipe-data use case calls it after the vault is emptied). */
    fun clear() = clearSession()

    companion object {
        @JvmStatic
        fun getAndroidVersion(): String {
            val fields = Build.VERSION_CODES::class.java.fields
            val versionName = fields.firstOrNull {
                it.type == Int::class.javaPrimitiveType && it.getInt(null) == Build.VERSION.SDK_INT
            }?.name ?: Build.VERSION.SDK_INT.toString()
            // Only the first letter of the version code name is used
            return "Android ${versionName[0]}"
        }
    }

    /** Whether requests may be answered from the lock screen (the push notifications' buttons). */
    fun getLockScreenLoginStatus(): Boolean = sharedPreferences.getBoolean("allowLockScreenLogin", true)
}
