package app.backup

import app.model.ItemRecord
import io.realm.ImportFlag
import io.realm.Realm
import kotlin.jvm.internal.Ref

class CopyItemToRealm(
    private val note: ItemRecord,
    private val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // No ImportFlag options are passed; the holder gets the detached copy, not the note argument.
        val flags = emptyArray<ImportFlag>()
        holder.element = realm.copyFromRealm(realm.copyToRealmOrUpdate(note, *flags))



    }


}
