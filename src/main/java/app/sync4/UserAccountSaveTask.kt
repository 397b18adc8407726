package app.sync4

import app.model.DocumentMetadata
import app.model.FolderItem
import app.model.Workspace
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import strength.PasswordStrengthChecker

/**
 * Saves a new login (schema UserAccount) with a new item in [folder] of [profile]: its name,
 * username, website, password (with its checksum and its strength, the detail's badge) and notes.
 * Emits the saved login.
 */
class UserAccountSaveTask(
    private val profile: DocumentMetadata,
    private val nickname: String,
    private val folder: FolderItem,
    private val username: String,
    private val website: String,
    private val password: String,
    private val additionalInfo: String,
    private val useCase: AccountRepositoryHolder4,
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val item = newUserItem(folder, profile, nickname)
        val login = Workspace()
        login.rawUuid = item.userUuid
        login.setAccount(item)
        login.setNameWithLower(nickname)
        login.nickname = username
        login.accountId = website
        login.note = additionalInfo
        login.updateChecksum(password)
        login.setPosition(PasswordStrengthChecker().check(password).score)
        val saved = useCase.accountRepository.save(login)
        if (saved != null) emitter.onSuccess(saved) else ErrorLogger.report("failed to save account", emitter)
    }
}
