package sharing

import app.model.FolderItem
import app.model.OperationScope
import app.preferences.UserPreferences
import co.valrifen.android.R
import io.realm.Realm
import screens.ListScreenFragment

/** The folders shared with the account (a folder's scope by the folder's name; the personal folder is no shared one). */
class SharingFragment : ListScreenFragment(R.string.screen_sharing) {
    override fun lines(realm: Realm, preferences: UserPreferences): List<String> =
        realm.where(OperationScope::class.java).notEqualTo("type", "PERSONAL").findAll().mapNotNull { scope ->
            val folder = realm.where(FolderItem::class.java).equalTo("uuid", scope.targetUuid).findFirst()
            if (folder?.pinned == true) null else folder?.title ?: scope.name ?: scope.uuid
        }
}
