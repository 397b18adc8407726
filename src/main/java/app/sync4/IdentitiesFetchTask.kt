package app.sync4

import app.model.Company
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** The identity list's fetch: the identities of the selected folder ("" = every folder). */
class IdentitiesFetchTask(
    private val useCase: IdentitiesRepositoryHolder,
    private val folderUuid: String
) : SingleOnSubscribe<List<Company>> {
    override fun subscribe(emitter: SingleEmitter<List<Company>>) {
        emitter.onSuccess(useCase.identitiesRepository.findByFolder(folderUuid))
    }
}
