package trash

import app.model.UserItem
import app.preferences.UserPreferences
import co.valrifen.android.R
import io.realm.Realm
import screens.ListScreenFragment

/** The deleted items. */
class TrashFragment : ListScreenFragment(R.string.screen_trash) {
    override fun lines(realm: Realm, preferences: UserPreferences): List<String> =
        realm.where(UserItem::class.java).equalTo("deleted", true).findAll().map { it.nickname ?: "" }
}
