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
     * uuid. Emits the saved entry.
     */
    fun linkAccount(workspace: app.model.Workspace, userTwofa: app.model.UserTwofa): io.reactivex.rxjava3.core.Single<app.model.UserTwofa> =
        io.reactivex.rxjava3.core.Single.fromCallable {
            workspace.description = userTwofa.authToken
            accountRepository.save(workspace)
            userTwofa.linkedItemUuid = workspace.rawUuid
            twofaRepository.saveTwofa(userTwofa)
        }
}
