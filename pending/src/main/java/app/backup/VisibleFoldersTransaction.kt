package app.backup

import functions.Action
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import models.Item
import viewmodel.ItemsViewModel

/**
 * The holder must be a Ref.ObjectRef for execute and an ItemsViewModel for run, or a
 * ClassCastException follows.
 */
internal class VisibleFoldersTransaction(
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

    /**
     * LiveData.setValue must be called on the main thread.
     */
    override fun run() {
        (holder as ItemsViewModel).loadingState.setValue(false)
    }
}
