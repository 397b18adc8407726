package app.backup

import app.model.Workspace
import io.realm.ImportFlag
import io.realm.Realm
import kotlin.jvm.internal.Ref

class CopyNoteToRealm(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val note: Workspace
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val flags = emptyArray<ImportFlag>()
        // Unlike CopyItemToRealm, the holder gets the managed object directly, without copyFromRealm.
        resultHolder.element = realm.copyToRealmOrUpdate(note, *flags)


    }


}
