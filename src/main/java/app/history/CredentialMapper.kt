/*
 * Turns a fetched Workspace into an account update that writes the held password for the given
 * item and keeps the workspace's URL, username and note. The nickname comes from the account item
 * when one is present and from the account name otherwise. A null note is sent as an empty string.
 */
package app.history

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import app.model.Workspace

class CredentialMapper<T, R>(viewModel: PasswordSyncViewModel, itemUuid: String, password: String) :
    Function<Workspace, Single<Workspace>> {
    @JvmField
    val sViewModel = viewModel

    @JvmField
    val sItemUuid = itemUuid

    @JvmField
    val sPassword = password

    override fun apply(chain: Workspace): Single<Workspace> {
        val useCase = sViewModel.updateUserAccountUseCase
        val accountItem = chain.getAccount()
        val nickname = accountItem?.getNickname() ?: chain.getAccountName()
        val url = chain.getUrl()
        val username = chain.getUsername()
        val note = chain.getNote() ?: ""
        return useCase.updateAccount(sItemUuid, nickname, url, username, sPassword, note)
    }
}
