package app.sync4

import app.model.DocumentMetadata
import app.model.FolderItem
import app.model.UserTwofa
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Saves a new 2FA code (schema UserTwofa) with a new item in [folder] of [profile]: its secret,
 * the login it is linked to (uuid and username) and its notes. Emits the saved code.
 */
class TwofaCreateTask(
    private val profile: DocumentMetadata,
    private val nickname: String,
    private val folder: FolderItem,
    private val linkedItemUuid: String,
    private val useCase: SaveUserTwofaUseCase,
    private val secret: String,
    private val linkedUserName: String,
    private val additionalInfo: String,
) : SingleOnSubscribe<UserTwofa> {
    override fun subscribe(emitter: SingleEmitter<UserTwofa>) {
        val item = newUserItem(folder, profile, nickname)
        val twofa = UserTwofa()
        twofa.twofaUuid = item.userUuid
        twofa.user = item
        twofa.authToken = secret
        twofa.secret = linkedUserName
        twofa.linkedItemUuid = linkedItemUuid
        twofa.additionalInfo = additionalInfo
        emitter.onSuccess(useCase.userTwofaRepository.saveTwofa(twofa))
    }
}
