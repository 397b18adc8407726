package app.ui

import androidx.lifecycle.u_2
import app.common.AppLogger
import app.core.util.LogTags
import app.model.Contact
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.IdCardLoader
import app.sync4.IdCardRepositoryHolder
import app.sync4.PasswordSecurityReporter
import app.sync4.UserIdCardRepositoryHolder
import app.sync4.VaultExporter
import javax.inject.Inject

class UserIdCardViewModel @Inject constructor(
    val fetchUserIdCardUseCase: IdCardRepositoryHolder,
    val updateUserIdCardUseCase: UserIdCardRepositoryHolder,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    postMetadataUseCase: PasswordSecurityReporter,
) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {

    /**
     * Kept so onCleared can pass pending subscriptions to gb.a_2.c. Each new fetch or update
     * overwrites the previous reference.
     */
    var fetchDisposable: jb.c_2<*>? = null
    var updateDisposable: jb.c_2<*>? = null

    val userIdCard = u_2<Contact>()
    val updateSuccess = u_2<Boolean>()

    override fun onCleared() {
        fetchDisposable?.let { gb.a_2.c(it) }
        updateDisposable?.let { gb.a_2.c(it) }
    }

    fun fetchUserIdCard(userIdCardUuid: String) {
        // Loads off the main thread and delivers the result on the main thread
        val single = ob.l_2(
            fetchUserIdCardUseCase
                .let { IdCardLoader(it, userIdCardUuid) }
                .let { ob.a_2(it) }
                .f(yb.a_2.b),
            bb.b_2.a(),
        )
        val observer = jb.c_2<Any>(
            fb.c_2<Any> {
                // A non-Contact result fails this cast. The fragment fills the form from
                // userIdCard.
                userIdCard.j(it as Contact)
            }, fb.c_2<Any> {
                AppLogger.logException("${LogTags.tagOf(this)}::fetchUserIdCard error", it as Throwable)
            }
        )
        single.a(observer)
        // Only the latest fetch observer is kept for onCleared.
        fetchDisposable = observer
    }
}
