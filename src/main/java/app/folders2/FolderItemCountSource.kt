package app.folders2

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Emits the number of items in realm that are neither archived nor deleted.
 */
class FolderItemCountSource(
  private val repository: CategoriesRepository,
  folderUuid: String?,
) : SingleOnSubscribe<Int> {

  private val folderUuid = folderUuid

  /**
   * The transaction writes into an IntRef because Realm.Transaction returns nothing; Realm is
   * closed before emitting.
   */
  override fun subscribe(emitter: SingleEmitter<Int>) {
    val realm = Realm.getInstance(repository.realmConfiguration)
    val count = Ref.IntRef()
    realm.executeTransaction(FolderItemCountTransaction(folderUuid, count))
    realm.close()
    emitter.onSuccess(count.element)
  }
}
