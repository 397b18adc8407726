/*
 * Holds the state of the two-factor entry detail screen. loadTwofa fetches an entry on the io
 * scheduler, asks casbinManager whether the entry's folder item may be edited or deleted, and
 * posts the entry and both flags to LiveData from the main thread. fetchLinkedAccount fetches the
 * linked login into accountLiveData, and LinkedAccountErrorHandler logs any failure.
 * linkAccountToAuthenticationKey links a workspace to an entry and passes the result to
 * TwofaLinkConsumer, which reloads the entry and calls the metadata and sync methods inherited
 * from SyncViewModel. onCleared disposes both stored subscriptions.
 */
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
import com.selrovel.core.utils.casbin.CasbinManager
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class TwofaDetailsViewModel @Inject constructor(
    fetchUserTwoFaUseCase: TwofaRepositoryHolder,
    fetchUserAccountUseCase: UserAccountRepositoryHolder,
    linkAccountUseCase: AccountTwofaRepositories,
    postMetadataUseCase: PasswordSecurityReporter,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    restoreItemUseCase: UserItemRepositoryHolder,
    private val casbinManager: CasbinManager
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

    /**
     * Constructor parameters kept as public properties. loadTwofa, fetchLinkedAccount and
     * linkAccountToAuthenticationKey read them.
     */
    val fetchTwofaUseCase = fetchUserTwoFaUseCase
    val fetchUserAccountUseCase = fetchUserAccountUseCase
    val linkAccountUseCase = linkAccountUseCase

    /**
     * Each loadTwofa or fetchLinkedAccount call replaces the matching reference with its latest
     * subscription, so onCleared disposes that one.
     */
    var twofaDisposable: Disposable? = null
    var linkedAccountDisposable: Disposable? = null
    /**
     * TwofaInfoFragment observes these. postValue is used, which works from any thread.
     */
    val twofaLiveData = MutableLiveData<UserTwofa>()
    val accountLiveData = MutableLiveData<Workspace>()
    val canEditLiveData = MutableLiveData<Boolean>()
    val canDeleteLiveData = MutableLiveData<Boolean>()

    override fun onCleared() {
        twofaDisposable?.let { it.dispose() }
        linkedAccountDisposable?.let { it.dispose() }
    }

    fun loadTwofa(twofaUuid: String) {
        // The flatMap lambda writes these locals and the success callback reads them. Both run in
        // the same chain, so the values are set before success fires.
        var editable = false
        var deletable = false
        var userTwofa: UserTwofa? = null

        // flatMap is used only for its side effects. It reads the permissions and the entry, then
        // passes the entry on unchanged through Single.just.
        val fetchSingle = this.fetchTwofaUseCase.performFetch(twofaUuid).flatMap(
            Function<UserTwofa, Single<UserTwofa>> { twofa ->
                val folderItem = twofa.user?.folderItem
                // folderItem is null when twofa.user is null, and it is handed to casbinManager as
                // is.
                editable = casbinManager.canEdit(folderItem)
                deletable = casbinManager.canDelete(folderItem)
                userTwofa = twofa
                Single.just(twofa)
            }
        ).subscribeOn(Schedulers.io())
        val observer = fetchSingle.observeOn(AndroidSchedulers.mainThread()).subscribe({
            // userTwofa is set in flatMap before the value is emitted, so on success it already
            // holds the entry. The let only unwraps the nullable type.
            userTwofa?.let {
                twofaLiveData.postValue(it)
            }
            // The flags are posted after the entry, so an observer of the entry runs before the
            // permission observers.
            canEditLiveData.postValue(editable)
            canDeleteLiveData.postValue(deletable)
        }, {
            // On failure the code only logs. No LiveData changes, so the screen keeps whatever it
            // showed last.
            AppLogger.logError("${tag}::fetchUserTwofa error", it)
        })
        twofaDisposable = observer
    }

    fun fetchLinkedAccount(linkedAccountUuid: String) {
        // The fetch runs on the io scheduler and the result is delivered on the main thread.
        val accountSingle = fetchUserAccountUseCase.performFetch(linkedAccountUuid).subscribeOn(Schedulers.io())
        val observer = accountSingle.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { accountLiveData.postValue(it) },
            LinkedAccountErrorHandler(this)
        )
        linkedAccountDisposable = observer
    }

    /**
     * No scheduler is set here, so TwofaLinkConsumer runs wherever linkAccount emits. startTime is
     * passed on to the consumer, which hands it to performSync.
     */
    fun linkAccountToAuthenticationKey(workspace: Workspace, userTwofa: UserTwofa, startTime: Long) {
        linkAccountUseCase.linkAccount(workspace, userTwofa)
            .subscribe(TwofaLinkConsumer(this, userTwofa, workspace, startTime)) { error: Throwable ->
                AppLogger.logError("${tag}::linkAccountToAuthenticationKey error", error)
            }
    }
}
