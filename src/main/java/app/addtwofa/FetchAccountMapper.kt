/*
 * Turns the metadata from an earlier step into a Single that creates the UserTwofa, carrying the
 * form values into TwofaCreateTask.
 */
package app.addtwofa

import app.model.DocumentMetadata
import app.model.FolderItem
import app.model.UserTwofa
import app.sync4.TwofaCreateTask
import kotlin.jvm.internal.Ref

class FetchAccountMapper(private val userAccountHolder: Ref.ObjectRef<String>, private val viewModel: AddUserTwofaViewModel, private val nickname: String, private val secret: String, private val additionalInfo: String, private val linkedItemUuid: String, private val linkedUserName: String, private val folderItem: FolderItem) : io.reactivex.rxjava3.functions.Function<DocumentMetadata, io.reactivex.rxjava3.core.Single<UserTwofa>> {

    override fun apply(metadata: DocumentMetadata): io.reactivex.rxjava3.core.Single<UserTwofa> {
        // Stores the item UUID in the shared Ref before the create task runs;
        // SaveTwofaSuccessHandler later reads the same Ref for its sync scope.
        userAccountHolder.element = metadata.itemUuid
        // The map casts the emitted value to UserTwofa, so any other type fails the Single with
        // ClassCastException.
        return io.reactivex.rxjava3.core.Single.create(TwofaCreateTask(metadata, nickname, folderItem, linkedItemUuid, viewModel.saveUserTwofaUseCase, secret, additionalInfo, linkedUserName)).map { it as UserTwofa }
    }
}
