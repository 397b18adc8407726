package app.backup

import app.model.Tag
import io.realm.Realm
import kotlin.jvm.internal.Ref

/** Puts the stored card with this uuid (or null) in [result]. */
class FindTagByUuidTransaction(private val result: Ref.ObjectRef<Any?>, private val uuid: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        result.element = realm.where(Tag::class.java).equalTo("uuid", uuid).findFirst()
    }
}

/** Stores [tag] (new or updated) and puts the stored card in [result]. */
class CopyItemRecordTransaction(private val result: Ref.ObjectRef<Any?>, private val tag: Tag?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        result.element = realm.copyToRealmOrUpdate(tag)
    }
}
