package profile

import app.preferences.UserPreferences
import co.valrifen.android.R
import io.realm.Realm
import screens.ListScreenFragment

/** The account: its e-mail and name. */
class ProfileFragment : ListScreenFragment(R.string.screen_profile) {
    override fun lines(realm: Realm, preferences: UserPreferences): List<String> =
        listOfNotNull(
            preferences.email.takeIf { it.isNotEmpty() },
            "${preferences.firstName} ${preferences.lastName}".trim().takeIf { it.isNotEmpty() },
        )
}
