package app.backup

import io.realm.Realm
import java.io.Serializable
import model.SavedRecord

/**
 * Branch (modes other than 0: store a SavedRecord) of the R8-merged class FolderLookupTask; rejoins
 * FolderLookupTask when a screen that stores through it builds.
 */
class SavedRecordFolderLookupTask(
    val mode: Int,
    val output: Serializable,
    val input: Any
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        if (mode == 0) {
        } else {
            val record = realm.copyFromRealm(realm.copyToRealmOrUpdate(input as SavedRecord))
            (output as Array<SavedRecord?>)[0] = record
        }
    }
}
