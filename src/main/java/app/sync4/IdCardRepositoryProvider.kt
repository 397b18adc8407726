package app.sync4

import repository.UserIdCardRepository
import javax.inject.Inject
import app.model.Contact
import io.reactivex.Single

/**
 * Injectable holder exposing a UserIdCardRepository as a single dependency.
 */
class IdCardRepositoryProvider @Inject constructor(val idCardRepository: UserIdCardRepository) {
    /** The ID card list's fetch: the selected folder's ID cards ("" = every folder). */
    fun fetchUserIdCards(folderUuid: String): Single<List<Contact>> = Single.fromCallable { idCardRepository.findByFolder(folderUuid) }
}
