/*
 * Creates a new 2FA entry with its own UserItem and emits the saved entry, running as a Single
 * source through Single.create. When linkedItemUuid is non-empty, the account with that UUID gets
 * the new description and a fresh timestamp. Any 2FA entry already linked to that account is
 * unlinked before the new one is saved pointing at the same account. A null result from saveTwofa
 * goes to ErrorLogger with the emitter instead of emitting a value.
 */
package app.sync4

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import app.model.DocumentMetadata
import app.model.FolderItem
import app.model.UserItem
import app.model.UserTwofa
import app.model.Workspace
import java.util.UUID

class TwofaCreateTask(val vault: DocumentMetadata, val title: String, val folderItem: FolderItem, val linkedItemUuid: String, val twofaBinder: TwofaAccountBinder, val description: String, val additionalInfo: String, val linkedUserUuid: String) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {

        var account:Workspace? = null

        // One random UUID serves as both the user item's userUuid and the new 2FA entry's
        // twofaUuid.
        val userUuid = UUID.randomUUID().toString()

        val userItem = UserItem()
        userItem.ready = true
        userItem.account = vault
        userItem.userUuid = userUuid
        userItem.setDisplayName(title)
        userItem.lastUpdated = System.currentTimeMillis()
        userItem.enabled = false
        userItem.hidden = false
        userItem.account = vault
        userItem.folderItem = folderItem

        // Detach the previously linked account and 2FA entry before linking the new one
        if (linkedItemUuid.length > 0) {
           // A missing account skips the update but does not stop the new entry from linking to
           // this UUID.
           account = twofaBinder.accountRepository.findByUuid(linkedItemUuid)
            if (account != null) {
                account.setDescription(description)
                account.setAccountTimestamp(System.currentTimeMillis())
                twofaBinder.accountRepository.save(account!!)
            }
            val userTwofa = twofaBinder.twofaRepository.getTwofaByLinkedUuid(linkedItemUuid)
            if (userTwofa != null) {
                // Clearing the link and bumping its timestamp means the previous entry no longer
                // points at the account the new entry is about to link to.
                userTwofa.setLinkedItemUuid("")
                userTwofa.updateTimestamp(System.currentTimeMillis())

                twofaBinder.twofaRepository.saveTwofa(userTwofa)
            }
        }

        val userTwofa = UserTwofa()
        // The new user item is attached before saving, so it is stored together with the 2FA
        // entry.
        userTwofa.bindUser(userItem)
        userTwofa.twofaUuid = userUuid
        userTwofa.linkedItemUuid = linkedItemUuid
        userTwofa.authToken = description
        userTwofa.secret = linkedUserUuid
        userTwofa.additionalInfo = additionalInfo

        val createdTwofa = twofaBinder.twofaRepository.saveTwofa(userTwofa)
        // On success, the emitted value is the object saveTwofa returned, not the local userTwofa.
        createdTwofa?.let { emitter.onSuccess(it) } ?: ErrorLogger.reportError("failed to save usertwofa", emitter)
    }
}
