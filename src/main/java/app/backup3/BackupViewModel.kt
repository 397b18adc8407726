/*
 * Holds the state of the backup screen: each backup kind has a result LiveData and a Disposable
 * slot that other code fills with its subscription. Handlers such as the error and success
 * consumers write into these LiveData values. When the ViewModel is cleared, it resets the cloud
 * result and disposes each of the four stored subscriptions, so none of them keeps running after
 * the screen is gone.
 */
package app.backup3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sync4.BackupHelperHolder
import app.sync4.CloudBackupManager
import app.sync4.PeripheralBackupUseCase
import app.sync4.PreferencesHolder2
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class BackupViewModel @Inject constructor(
    val deviceBackupUseCase: BackupHelperHolder,
    val peripheralBackupUseCase: PeripheralBackupUseCase,
    val checkCloudBackupUseCase: PreferencesHolder2,
    val cloudBackupUseCase: CloudBackupManager
) : ViewModel() {

    var deviceBackupSubscription: Disposable? = null
    var peripheralBackupSubscription: Disposable? = null
    var cloudBackupSubscription: Disposable? = null
    var checkBackupSubscription: Disposable? = null

    val peripheralBackupResult = MutableLiveData<Boolean>()
    val deviceBackupResult = MutableLiveData<Boolean>()
    val cloudBackupResult = MutableLiveData<Boolean>()
    /** A backup finished (device or cloud). */
    val loading = MutableLiveData<Boolean>()
    /** The account's cloud backup setting. */
    val cloudBackupActive = MutableLiveData<Boolean>()

    override fun onCleared() {
        cloudBackupResult.value = false
        deviceBackupSubscription?.dispose()
        peripheralBackupSubscription?.dispose()
        cloudBackupSubscription?.dispose()
        checkBackupSubscription?.dispose()
    }
}
