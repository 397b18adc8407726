package app.backup

import app.model.AccessList
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/** Runs the operations query inside the transaction and hands its results to the holder. */
internal class FindOperationsTransaction(
    private val holder: Ref.ObjectRef<RealmResults<AccessList>?>,
    private val query: RealmQuery<AccessList>,
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = query.findAll()
    }
}
