/*
 * Holds the LiveData that AddUserTwofaFragment observes and the use cases its helper classes call;
 * sync work goes through SyncViewModel. The fragment stores the linked-account subscription here,
 * and it is disposed when the view model is cleared.
 */
package app.addtwofa

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.model.Workspace
import app.sync2.SyncViewModel
import app.sync3.PeerSyncCoordinator
import app.sync4.FetchUserAccountUseCase
import app.sync4.GetProfileUseCase
import app.sync4.ParseOTPAuthURIUseCase
import app.sync4.PostMetadataUseCase
import app.sync4.SaveUserTwofaUseCase
import app.sync4.SyncAllPeripheralsUseCase
import javax.inject.Inject

class AddUserTwofaViewModel @Inject constructor(val getProfileUseCase: GetProfileUseCase, val fetchUserAccountUseCase: FetchUserAccountUseCase, val saveUserTwofaUseCase: SaveUserTwofaUseCase, val parseOTPAuthURIUseCase: ParseOTPAuthURIUseCase, performSyncUseCase: PeerSyncCoordinator, postMetadataUseCase: PostMetadataUseCase, syncAllPeripheralsUseCase: SyncAllPeripheralsUseCase) : SyncViewModel(performSyncUseCase, syncAllPeripheralsUseCase, postMetadataUseCase) {
    /**
     * Set by the fragment when it starts a linked-account lookup; only onCleared reads it.
     */
    var linkSubscription: ConsumerSingleObserver<Workspace>? = null
    /**
     * Any value posted here closes the screen through SaveSuccessObserver.
     */
    val saveSuccess = MutableLiveData<Boolean>()
    /**
     * Filled by SelectedItemConsumer with the fetched linked item.
     */
    val selectedItem = MutableLiveData<Workspace>()
    /**
     * Holds the secret parsed from a scan, or an empty string when the URI has none.
     */
    val userAccountResult = MutableLiveData<String>()

    override fun onCleared() {
        // Null when no linked account was requested; then nothing is disposed.
        val subscription = linkSubscription
        if (subscription != null) {
            subscription.dispose()
        }
    }
}
