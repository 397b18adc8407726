package app.folders2

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Emits the number of notes in realm that are neither archived nor deleted.
 */
class ItemCountSource(
  private val repository: CategoriesRepository,
  folderUuid: String?,
) : SingleOnSubscribe<Int> {

  private val folderUuid = folderUuid

  /**
   * Counts through NoteCountTransaction; the result leaves via the IntRef and is emitted after
   * Realm closes.
   */
  override fun subscribe(emitter: SingleEmitter<Int>) {
    val realm = Realm.getInstance(repository.realmConfiguration)
    val count = Ref.IntRef()
    realm.executeTransaction(NoteCountTransaction(folderUuid, count))
    realm.close()
    emitter.onSuccess(count.element)
  }
}
