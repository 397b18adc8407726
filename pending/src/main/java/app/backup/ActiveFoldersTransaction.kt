/*
 * Depending on what holder is at runtime, either runs an Item query on userItem.archived inside a
 * Realm transaction and stores the result in a reference holder, or, as an Action, posts true to a
 * view model's refresh event.
 */
package app.backup

import functions.Action
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import models.Item
import viewmodel.ItemsViewModel

internal class ActiveFoldersTransaction(
    private val holder: Any
) : Realm.Transaction, Action {
    override fun execute(realm: Realm) {
        realm
            .where(Item::class.java)
            .c("userItem.archived", false)
            .f()
            .also {
                (holder as Ref.ObjectRef<RealmResults<Item>?>).element = it
            }
    }

    override fun run() {
        (holder as ItemsViewModel).refreshEvent.postValue(true)
    }

}
