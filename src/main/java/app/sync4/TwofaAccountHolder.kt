package app.sync4

import app.domain.UserTwofaRepository
import app.model.UserTwofa
import app.model.Workspace
import domain.UserAccountRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The 2FA edit's update use case: the 2FA and login repositories an edited entry and its linked login
 * are saved through (DualRepositoryFactory builds it).
 */
class TwofaAccountHolder @Inject constructor(val twofaRepository: UserTwofaRepository, val accountRepository: UserAccountRepository) {

    /**
     * Saves the entry's new name, key and notes. The login picked in the link sheet, else the one
     * linked before, gets the key and the link, as AccountTwofaRepositories.linkAccount does. Emits
     * the saved entry.
     */
    fun updateUserTwofa(uuid: String, name: String, secret: String, additionalInfo: String, linkedAccount: Workspace?): Single<UserTwofa> =
        Single.fromCallable {
            val twofa = twofaRepository.getTwofaByUuid(uuid) ?: throw Throwable("user twofa : $uuid could not be retrieved")
            twofa.user?.setDisplayName(name)
            twofa.authToken = secret
            twofa.additionalInfo = additionalInfo
            twofa.updateTimestamp(System.currentTimeMillis())
            val login = linkedAccount ?: accountRepository.findByUuid(twofa.linkedItemUuid ?: "")
            if (login != null) {
                AccountTwofaRepositories(twofaRepository, accountRepository).linkAccount(login, twofa).blockingGet()
            } else {
                twofaRepository.saveTwofa(twofa)
            }
        }
}
