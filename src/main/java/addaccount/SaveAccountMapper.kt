/*
 * Step of an Rx chain that turns the DocumentMetadata from the previous stage into a Single that
 * saves the account's fields. It records the item uuid in the shared resultHolder, which
 * SaveAccountSuccessHandler later reads for the sync scope.
 */
package addaccount

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import kotlin.jvm.internal.Ref
import app.model.DocumentMetadata
import app.model.FolderItem
import app.sync4.UserAccountSaveTask

class SaveAccountMapper<T, R>(
  val resultHolder: Ref.ObjectRef<String?>,
  val viewModel: AddUserAccountViewModel,
  val nickname: String,
  val username: String,
  val website: String,
  val password: String,
  val additionalInfo: String,
  val folder: FolderItem
) : Function<Any, Single<Any>> {

  override fun apply(
    t: Any
  ): Single<Any> {
    // Any input other than a DocumentMetadata throws ClassCastException.
    val docMeta = t as DocumentMetadata

    // Stored before the save runs, so the later success step can read it.
    resultHolder.element = docMeta.itemUuid
    val saveUserAccountUseCase = viewModel.saveUserAccountUseCase

    return Single.create(
      UserAccountSaveTask(
        docMeta, nickname, folder, username, website, password, additionalInfo,
        saveUserAccountUseCase
      )
    )
  }
}
