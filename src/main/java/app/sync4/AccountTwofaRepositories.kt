package app.sync4

import domain.UserAccountRepository
import app.domain.UserTwofaRepository
import javax.inject.Inject

/**
 * Bundles the two-factor and account repositories so both arrive as one dependency.
 */
class AccountTwofaRepositories @Inject constructor(userTwofaRepository: UserTwofaRepository, userAccountRepository: UserAccountRepository) {

    val twofaRepository: UserTwofaRepository

    val accountRepository: UserAccountRepository

    init {
        this.twofaRepository = userTwofaRepository
        this.accountRepository = userAccountRepository
    }

    /**
     * Links [workspace] to the 2FA entry: the login gets the entry's key, the entry the login's
     * uuid and username. As TwofaCreateTask does, the previous links are cleared first: the login linked before
     * loses the key, and another entry linked to [workspace] its link. Emits the saved entry.
     */
    fun linkAccount(workspace: app.model.Workspace, userTwofa: app.model.UserTwofa): io.reactivex.rxjava3.core.Single<app.model.UserTwofa> =
        io.reactivex.rxjava3.core.Single.fromCallable {
            accountRepository.findByUuid(userTwofa.linkedItemUuid)?.let { previous ->
                previous.description = ""
                previous.setAccountTimestamp(System.currentTimeMillis())
                accountRepository.save(previous)
            }
            twofaRepository.getTwofaByLinkedUuid(workspace.rawUuid)?.let { other ->
                other.linkedItemUuid = ""
                other.updateTimestamp(System.currentTimeMillis())
                twofaRepository.saveTwofa(other)
            }
            workspace.description = userTwofa.authToken
            accountRepository.save(workspace)
            userTwofa.linkedItemUuid = workspace.rawUuid
            userTwofa.secret = workspace.nickname
            twofaRepository.saveTwofa(userTwofa)
        }
}
