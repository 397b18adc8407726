package app.sync4

import app.model.Session
import app.model.Workspace
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import strength.PasswordStrengthChecker

class UpdateUserAccountTask(private val accountUpdater: UserAccountUpdater, private val uuid: String, private val title: String, private val username: String, private val password: String, private val url: String, private val notes: String) : SingleOnSubscribe<Workspace> {

    override fun subscribe(emitter: SingleEmitter<Workspace>) {
        val userAccount = accountUpdater.userAccountRepository.getUserAccount(uuid)
        val errorMessage: String
        if (userAccount != null) {
            val userItem = userAccount.account
            if (userItem != null) {
                userItem.setDisplayName(title)
                userItem.lastUpdated = System.currentTimeMillis()
            }

            // The update only proceeds when the nested account item exists. Otherwise it reports
            // "user item null".
            val realmUserItem = userItem
            if (realmUserItem != null) {
                // The old value is read before the fields below change, so the history check
                // compares against the earlier value.
                val oldSourceKey = userAccount.sourceKey

                userAccount.setNameWithLower(title)
                userAccount.nickname = username
                userAccount.updateChecksum(password)
                userAccount.setPosition(PasswordStrengthChecker().check(password).score)
                userAccount.accountId = url
                userAccount.note = notes

                //save password into historical session if is new
                if (oldSourceKey != password && !oldSourceKey.isNullOrEmpty()) {
                    // The replaced password becomes an old one. An unchanged password, or none before,
                    // adds no history entry.
                    val session = Session(oldSourceKey, System.currentTimeMillis())
                    val userSessions = userAccount.getOrCreateMembers()
                    userSessions.add(session)
                }

                // A null result from the repository counts as a failure. On success the edited
                // account is emitted.
                val accountItem = accountUpdater.userAccountRepository.updateUserAccount(userAccount)
                if (accountItem != null) {
                    emitter.onSuccess(userAccount)
                    return
                }
                errorMessage = "error updating userAccount"
            } else {
                errorMessage = "user item null"
            }
        } else {
            errorMessage = "User account not found in realm"
        }
        // Every failure branch ends here with its own message.
        ErrorLogger.emitError(errorMessage, emitter)
    }
}
