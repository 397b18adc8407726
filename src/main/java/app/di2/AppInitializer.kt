package app.di2

import io.realm.Realm
import io.realm.RealmConfiguration

/** Sets up what the app needs once its graph is built: the default Realm is the app's own. */
class AppInitializer(private val realmConfiguration: RealmConfiguration) {

    fun initialize() {
        Realm.setDefaultConfiguration(realmConfiguration)
    }
}
