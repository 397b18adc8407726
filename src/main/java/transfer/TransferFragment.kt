package transfer

import app.model.Transfer
import app.preferences.UserPreferences
import co.valrifen.android.R
import io.realm.Realm
import screens.ListScreenFragment

/** The items shared to other people, with whom. */
class TransferFragment : ListScreenFragment(R.string.screen_transfer) {
    override fun lines(realm: Realm, preferences: UserPreferences): List<String> =
        realm.where(Transfer::class.java).findAll().map { "${it.content?.nickname ?: ""}: ${it.name ?: ""}" }
}
