package app.backup

import app.model.UserLink
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

class ArchivedDeletedQuery(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val limit: Long
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Both userItem conditions are set before limit, which is passed through unchanged;
        // results go to the caller's holder.
        val query = realm.q0(UserLink::class.java)
        query.a()
        query.c("userItem.archived", false)
        query.m()
        query.c("userItem.deleted", true)
        query.b()
        query.a.d()
        query.h(limit)
        val results: RealmResults<UserLink> = query.f()
        resultHolder.element = results
    }


}
