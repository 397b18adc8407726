package app.backup

import app.model.Tag
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class CompanyStore @Inject constructor(val configuration: RealmConfiguration) {

    /**
     * Returns null when the transaction leaves the holder empty.
     */
    fun findByUuid(uuid: String): Tag? {
        // Each call opens its own Realm and use closes it, so only a detached copy may leave this
        // block.
        return Realm.getInstance(configuration).use { realm ->
            // Holder filled by the transaction
            val result = Ref.ObjectRef<Any?>()
            realm.executeTransaction(FindTagByUuidTransaction(result, uuid))

            // Return a detached copy if a record was found
            (result.element as Tag?)?.let { realm.copyFromRealm(it) }
        }
    }

    fun copyItem(tag: Tag?): Tag {
        return Realm.getInstance(configuration).use { realm ->
            // Holder filled by the transaction
            val result = Ref.ObjectRef<Any?>()
            realm.executeTransaction(CopyItemRecordTransaction(result, tag))

            // Return a detached copy if a record was stored
            realm.copyFromRealm(result.element as Tag)
        }
    }
}
