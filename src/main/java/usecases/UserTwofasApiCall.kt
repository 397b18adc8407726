package usecases

import app.model.UserTwofa
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** The 2FA list's fetch: the authenticators of the selected folder ("" = every folder). */
class UserTwofasApiCall(
    private val useCase: TwofasHolder,
    private val folderUuid: String
) : SingleOnSubscribe<List<UserTwofa>> {
    override fun subscribe(emitter: SingleEmitter<List<UserTwofa>>) {
        emitter.onSuccess(useCase.twofaRepository.getTwofaListByFolder(folderUuid))
    }
}
