package app.folders2

import app.preferences.UserPreferences
import app.sync.tasks.DatabaseModel
import io.realm.RealmConfiguration
import javax.inject.Inject

/**
 * Constructor-injected; the sources and fragment read its Realm configuration and preferences.
 */
class CategoriesRepository @Inject constructor(
    val realmConfiguration: RealmConfiguration,
    val preferencesManager: UserPreferences,
    val databaseModel: DatabaseModel,
) {
    /** The same settings, under the name the view model and the folder tasks read them by. */
    val preferences: UserPreferences get() = preferencesManager
}
