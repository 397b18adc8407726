/*
 * Upserts a BaseRecord in a transaction and leaves the managed result in the caller's untyped
 * reference, valid only while that realm stays open.
 */
package app.backup

import app.model.BaseRecord
import io.realm.ImportFlag
import io.realm.Realm
import kotlin.jvm.internal.Ref

internal class SyncRecordCopyTransaction(
    private val copied: Ref.ObjectRef<Any?>,
    private val original: BaseRecord?
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        copied.element = realm.copyToRealmOrUpdate(original, *emptyArray<ImportFlag>())
    }
}
