package app.twofa

import app.model.UserTwofa
import app.model.Workspace
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.AccountTwofaRepositories
import app.sync4.PasswordSecurityReporter
import app.sync4.TwofaRepositoryHolder
import app.sync4.UserAccountRepositoryHolder
import app.sync4.UserItemRepositoryHolder
import app.sync4.VaultExporter
import app.core.util.tag
import app.common.AppLogger
import com.selrovel.core.utils.belrivel.BelrivelManager
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

/**
 * Loads one 2FA entry with its permissions and linked account, and links an account to it. All
 * results are posted to LiveData.
 */
class TwofaDetailsViewModel @Inject constructor(
    fetchUserTwoFaUseCase: TwofaRepositoryHolder,
    fetchUserAccountUseCase: UserAccountRepositoryHolder,
    linkAccountUseCase: AccountTwofaRepositories,
    postMetadataUseCase: PasswordSecurityReporter,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    restoreItemUseCase: UserItemRepositoryHolder,
    private val belrivelManager: BelrivelManager
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

    val fetchTwofaUseCase = fetchUserTwoFaUseCase
    val fetchUserAccountUseCase = fetchUserAccountUseCase
    val linkAccountUseCase = linkAccountUseCase

    var twofaDisposable: jb.c_2<UserTwofa>? = null
    var linkedAccountDisposable: jb.c_2<Workspace>? = null
    val twofaLiveData = MutableLiveData<UserTwofa>()
    val accountLiveData = MutableLiveData<Workspace>()
    val canEditLiveData = MutableLiveData<Boolean>()
    val canDeleteLiveData = MutableLiveData<Boolean>()

    /**
     * Disposes the stored subscriptions so their results stop being posted.
     */
    override fun onCleared() {
        twofaDisposable?.let { gb.a_2.c(it) }
        linkedAccountDisposable?.let { gb.a_2.c(it) }
    }

    fun loadTwofa(twofaUuid: String) {
        // These locals are written by the mapping step and read by the success callback. The
        // mapping runs first, so they hold the fetched values when posted.
        var editable = false
        var deletable = false
        var userTwofa: UserTwofa? = null

        val fetchSingle = ob.f_2(
            this.fetchTwofaUseCase.performFetch(twofaUuid),
            fb.e_2<UserTwofa, cb.m_2<UserTwofa>> { twofa ->
                val folderItem = twofa.user?.folderItem
                // Permissions come from the entry's folder item, which may be null.
                editable = belrivelManager.canEdit(folderItem)
                deletable = belrivelManager.canEdit(folderItem)
                userTwofa = twofa
                cb.m_2.d(twofa)
            }
        ).f(yb.a_2.b)
        val observer = jb.c_2<UserTwofa>({
            userTwofa?.let {
                twofaLiveData.postValue(it)
            }
            canEditLiveData.postValue(editable)
            canDeleteLiveData.postValue(deletable)
        }, {
            AppLogger.logError("${tag}::fetchUserTwofa error", it)
        })
        ob.l_2(fetchSingle, bb.b_2.a()).a(observer)
        // Each call replaces the stored subscription, so onCleared disposes only the latest one.
        twofaDisposable = observer
    }

    fun fetchLinkedAccount(linkedAccountUuid: String) {
        val accountSingle = fetchUserAccountUseCase.performFetch(linkedAccountUuid).f(yb.a_2.b)
        val observer = jb.c_2<Workspace>(
            { accountLiveData.postValue(it) },
            LinkedAccountErrorHandler(this)
        )
        ob.l_2(accountSingle, bb.b_2.a()).a(observer)
        // Each call replaces the stored subscription, so onCleared disposes only the latest one.
        linkedAccountDisposable = observer
    }

    fun linkAccountToAuthenticationKey(workspace: Workspace, userTwofa: UserTwofa, startTime: Long) {
        // This subscription is not stored, so onCleared does not dispose it. Success is handled by
        // TwofaLinkConsumer.
        linkAccountUseCase.linkAccount(workspace, userTwofa)
            .a(jb.c_2(TwofaLinkConsumer(this, userTwofa, workspace, startTime)) { error: Throwable ->
                AppLogger.logError("${tag}::linkAccountToAuthenticationKey error", error)
            })
    }
}
