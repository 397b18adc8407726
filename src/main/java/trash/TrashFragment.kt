package trash

import app.model.UserItem
import app.preferences.UserPreferences
import co.valrifen.android.R
import io.realm.Realm
import screens.ListScreenFragment

/** The deleted items (not those archived as well: a moved item's old copy, or one deleted for good). */
class TrashFragment : ListScreenFragment(R.string.screen_trash) {
    override fun lines(realm: Realm, preferences: UserPreferences): List<String> =
        realm.where(UserItem::class.java).equalTo("deleted", true).equalTo("archived", false).findAll().map { it.nickname ?: "" }
}
