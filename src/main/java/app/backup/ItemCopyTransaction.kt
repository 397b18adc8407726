/*
 * Inserts or overwrites the given UserTwofa by primary key inside a transaction and hands the
 * managed result back through the reference.
 */
package app.backup

import app.model.UserTwofa
import io.realm.ImportFlag
import io.realm.Realm
import kotlin.jvm.internal.Ref

internal class ItemCopyTransaction(
    private val holder: Ref.ObjectRef<UserTwofa?>,
    private val subject: UserTwofa
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        holder.element = realm.copyToRealmOrUpdate(subject, *emptyArray<ImportFlag>())
    }
}
