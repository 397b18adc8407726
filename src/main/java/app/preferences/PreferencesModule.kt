package app.preferences

import android.content.Context
import android.content.SharedPreferences

/** Provides the app's one preferences file, which UserPreferences and the region read. */
class PreferencesModule {
    fun sharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE)
}
