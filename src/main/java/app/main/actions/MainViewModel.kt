package app.main.actions

import android.view.autofill.AutofillManager
import androidx.lifecycle.MutableLiveData
import app.common.AppLogger
import app.model.BaseRecord
import app.preferences.UserPreferences
import app.repository.UserRepository
import app.restore2.RestoreDependencies
import app.restore2.RestoreService
import app.socket.SocketClient
import app.sync3.SyncDependencies
import app.sync4.RealmConfigPreferencesHolder
import app.sync4.RepositoryBundle
import base.BaseViewModel
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import descriptors.Descriptor
import event.LogUserOutEvent
import events.UnlockActionEvent
import events.PerformActionEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmChangeListener
import mainscreen.ConnectionRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

/**
 * The main screen's state: the socket session, incoming item requests, the scanner commands
 * (restore a backup, connect a scope) and the start-up prompts.
 */
class MainViewModel @Inject constructor(
    /** Pulls what the peers queued for this device, with the access lists (peer_sync/get). */
    val syncDependencies: SyncDependencies,
    val userItemRepository: RepositoryBundle,
    val restoreRepository: RestoreDependencies,
    val connectionRepository: ConnectionRepository,
    val preferencesManager: UserPreferences,
    val userRepository: UserRepository,
    val socket: SocketClient,
    val eventBus: EventBus,
    val wipeDataUseCase: RealmConfigPreferencesHolder,
    /** The restore chain a scanned backup code's backup goes through. */
    val restoreService: RestoreService,
) : BaseViewModel() {

    val authToken = MutableLiveData<String?>()
    val securityScore = MutableLiveData<Int>()
    val setFirstLoginCompleteStatus = MutableLiveData<Boolean>()
    val setFirstLoginStatus = MutableLiveData<Boolean>()
    val showWhatsNew = MutableLiveData<Boolean>()
    val totalPendingNotifications = MutableLiveData<Int>()
    val userNotificationStatus = MutableLiveData<Boolean>()
    val doCommandCount = MutableLiveData<Boolean>()
    val errorHappened = MutableLiveData<Int>()
    val sessionState = MutableLiveData<Descriptor?>()
    val actionResult = MutableLiveData<Int>()
    val cState = MutableLiveData<Boolean>()
    val dState = MutableLiveData<Boolean>()
    /** True once a forced logout has wiped this device's vault: the account's access is revoked. */
    val accessRevoked = MutableLiveData<Boolean>()
    /** A paired extension asks to be unlocked: its ki, for the screen to ask the user. */
    val unlockRequest = MutableLiveData<String>()

    var userItemDisposable: Disposable? = null
    var restoreDisposable: Disposable? = null
    var connectDisposable: Disposable? = null
    var logoutDisposable: Disposable? = null
    var syncDisposable: Disposable? = null

    /** The pending item requests (their log items): how many there are is the main screen's badge. */
    private val logRealm = Realm.getInstance(userItemRepository.logItemRepository.logItemDao.configuration)
    private val pendingRequests = logRealm.where(BaseRecord::class.java).equalTo("status", "pending").or()
        .equalTo("pending", true).findAll()

    init {
        pendingRequests.addChangeListener(RealmChangeListener { totalPendingNotifications.value = it.size })
        totalPendingNotifications.value = pendingRequests.size
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        val settings = preferencesManager.sharedPreferences
        if (!settings.getBoolean("firstLoginShown", false)) {
            // The account's first visit of the main screen opens the quick-actions panel.
            settings.edit().putBoolean("firstLoginShown", true).apply()
            setFirstLoginStatus.value = true
        } else if (!settings.getBoolean("autofillPromptShown", false) && !autofillEnabled()) {
            // Later, while the app is not the autofill service, it asks once to become it.
            settings.edit().putBoolean("autofillPromptShown", true).apply()
            userNotificationStatus.value = true
        }
    }

    private fun autofillEnabled(): Boolean =
        socket.context.getSystemService(AutofillManager::class.java)?.hasEnabledAutofillServices() == true

    /** The socket session is up: the device's token (its ki) goes to the screen, and what the peers queued is pulled. */
    fun authenticateWithAuthToken() {
        authToken.postValue(userRepository.getToken()?.value)
        syncDisposable = syncDependencies.execute(true).subscribeOn(Schedulers.io())
            .subscribe({}, { AppLogger.logException("MainViewModel::getPeerSyncs error", it) })
    }

    /** An extension connected to these scopes: the account's other devices are asked for them. */
    fun connectPeers(scopes: JSONArray, fullSync: Boolean) {
        for (i in 0 until scopes.length()) {
            val request = JSONObject().put("scope", scopes.getString(i))
            if (fullSync) request.put("lastSync", 0)
            socket.send(request, "peerSyncRequest")
        }
    }

    /** Asks the store (Play's app-update service) whether a newer version of the app is available. */
    fun checkForAppUpdateIfAvailable() {
        AppUpdateManagerFactory.create(socket.context).appUpdateInfo
            .addOnSuccessListener { info ->
                AppLogger.logDebug("MainViewModel::checkForAppUpdateIfAvailable availability=%s version=%s",
                    info.updateAvailability(), info.availableVersionCode())
            }
            .addOnFailureListener { AppLogger.logException("MainViewModel::checkForAppUpdateIfAvailable error", it) }
    }

    /** A forced logout (as on the lock screen, PinViewModel): the vault is wiped, then access is revoked. */
    @Subscribe
    fun onLogUserOutEvent(event: LogUserOutEvent) {
        logoutDisposable = Completable.create(wipeDataUseCase::wipeAppData).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ accessRevoked.value = true }, { AppLogger.logException("MainViewModel::onLogUserOutEvent error", it) })
    }

    /** An extension's unlock request (sticky: one that came before the main screen is asked on its start). */
    @Subscribe(sticky = true)
    fun onUnlockActionEvent(event: UnlockActionEvent) {
        eventBus.removeStickyEvent(event)
        unlockRequest.postValue(event.peripheralId)
    }

    /** A paired extension asks for a scan (backup, restore or export): the screen opens the camera. */
    @Subscribe
    fun onPerformActionEvent(event: PerformActionEvent) {
        AndroidSchedulers.mainThread().scheduleDirect(ScannerActionRunner(event, this))
    }

    override fun onCleared() {
        eventBus.unregister(this)
        logoutDisposable?.dispose()
        syncDisposable?.dispose()
        userItemDisposable?.dispose()
        restoreDisposable?.dispose()
        connectDisposable?.dispose()
        logRealm.close()
        super.onCleared()
    }
}
