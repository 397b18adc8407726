package app.sync4

import app.model.Workspace
import domain.UserAccountRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** Holds the login repository for the 2FA detail's linked-login fetch (UserAccountLoader). */
class UserAccountRepositoryHolder(@JvmField val userAccountRepository: UserAccountRepository) {
    fun performFetch(uuid: String): Single<Workspace> = Single.create(UserAccountLoader(this, uuid) as SingleOnSubscribe<Workspace>)
}
