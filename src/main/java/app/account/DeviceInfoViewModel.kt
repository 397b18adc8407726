/*
 * Holds the collaborators that the device info screen's Rx helpers reach through, one
 * CompositeDisposable for their subscriptions, and three LiveData streams, each carrying one
 * ScreenEvent type wrapped in StateValue.
 */
package app.account

import app.connection.SocketDependencies
import org.greenrobot.eventbus.EventBus
import app.preferences.UserPreferences
import app.socket.SocketClient
import app.state.StateValue
import app.sync.FetchSharedFoldersUseCase
import app.sync.MissingFolderRequester
import app.sync4.RealmConfigPreferencesHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class DeviceInfoViewModel
@Inject
constructor(
    val requestFoldersUseCase: MissingFolderRequester,
    val saveRequestFoldersUseCase: FetchSharedFoldersUseCase,
    val requestPeerSyncUseCase: SocketDependencies,
    val preferencesManager: UserPreferences,
    val wipeDataUseCase: RealmConfigPreferencesHolder,
    val socket: SocketClient,
    val eventBus: EventBus
) : ViewModel() {

    // Shared by the wipe and folder-refresh chains and cleared, not disposed, in the fragment's
    // onDestroyView.
    val disposables = CompositeDisposable()

    val emailEvents = MutableLiveData<StateValue<ScreenEvent.SetEmail>>()

    val imageUrlEvents = MutableLiveData<StateValue<ScreenEvent.SetImageUrl>>()

    val screenshotEvents = MutableLiveData<StateValue<ScreenEvent.SetScreenshotStatus>>()
}
