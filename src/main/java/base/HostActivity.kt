package base

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

/**
 * Base of the activities that host the app's fragments in their layout. Their windows are kept out
 * of screenshots and screen recordings (FLAG_SECURE) unless the user allowed screenshots (the
 * device info's screenshot row, "screenshotsEnabled"); a change of that setting applies at once.
 */
open class HostActivity : AppCompatActivity() {

    private val screenshotSetting = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        if (key == "screenshotsEnabled") applyScreenshotSetting(preferences)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE)
        applyScreenshotSetting(preferences)
        preferences.registerOnSharedPreferenceChangeListener(screenshotSetting)
    }

    override fun onDestroy() {
        getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(screenshotSetting)
        super.onDestroy()
    }

    private fun applyScreenshotSetting(preferences: SharedPreferences) {
        if (preferences.getBoolean("screenshotsEnabled", false)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    companion object {
        /**
         * Prepares a layout root before it becomes the content view: the activities draw under the
         * system bars (FLAG_LAYOUT_NO_LIMITS), so the root keeps its content clear of them.
         */
        @JvmStatic
        fun setupDrawer(root: View) {
            root.fitsSystemWindows = true
            ViewCompat.requestApplyInsets(root)
        }
    }
}
