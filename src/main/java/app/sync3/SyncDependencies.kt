package app.sync3

import app.domain.AccessListRepository
import app.domain.DeviceRepository
import app.domain.FolderRepository
import app.domain.OperationScopeRepository
import app.network2.SyncApi
import app.preferences.UserPreferences
import app.sync.FetchSharedFoldersUseCase
import app.sync.MissingFolderRequester
import com.selrovel.core.domain.usecase.RequestDevicesUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Pulls what the peers queued for this device: fetches peer_sync/get with a token signed by this
 * device, updates the access lists from the scopes' statuses and stores the devices it does not
 * know yet (so their tokens can be verified), applies the tokens (PeerSyncUseCase), requests the
 * folders of scopes it is not part of yet, resyncs the scopes that need it and asks the scopes'
 * peers to sync when this device fell behind.
 */
class SyncDependencies @Inject constructor(
    @JvmField val repository: SyncApi,
    @JvmField val preferencesManager: UserPreferences,
    @JvmField val operationScopeSync: PeerSyncCoordinator,
    @JvmField val operationScopeRepository: OperationScopeRepository,
    @JvmField val accessListRepository: AccessListRepository,
    @JvmField val deviceProvider: DeviceRepository,
    @JvmField val peerSyncUseCase: PeerSyncUseCase,
    @JvmField val folderRepository: FolderRepository,
    @JvmField val realmSyncUseCase: MissingFolderRequester,
    @JvmField val fetchSharedFoldersUseCase: FetchSharedFoldersUseCase,
    @JvmField val requestDevicesUseCase: RequestDevicesUseCase,
) {
    val preferences: UserPreferences get() = preferencesManager
    val accessListStore: AccessListRepository get() = accessListRepository

    @Suppress("UNCHECKED_CAST")
    fun execute(includeAccessLists: Boolean): Completable {
        val responseRef = Ref.ObjectRef<JSONObject>()
        val deviceIds = ArrayList<String>()
        val pendingScopes = ArrayList<String>()
        val missingDeviceDetails = LinkedHashMap<String, RequestDevicesUseCase.MissingDeviceDetails>()
        val header = JSONObject()
        header.put("iss", preferencesManager.deviceUuid)
        header.put("aud", "ser")
        header.put("iat", System.currentTimeMillis())
        header.put("exp", System.currentTimeMillis() / 1000 + 60)
        val payload = JSONObject()
        payload.put("evt", "getPeerSyncs")
        payload.put("dat", JSONObject())
        return Single.create(JwtSigningSubscriber(this, header, payload))
            .flatMap(GetPeerSyncsFunction(this))
            .flatMap(AccessListParser(responseRef, this, includeAccessLists, deviceIds, pendingScopes, missingDeviceDetails))
            .flatMap(DeviceRequestFunction(deviceIds, this, missingDeviceDetails) as Function<String, Single<String>>)
            .flatMap(PeerSyncsResponseHandler(this, responseRef) as Function<String, Single<String>>)
            .flatMap(MigrationFunction(this, pendingScopes, 0) as Function<String, Single<String>>)
            .flatMap(OperationScopeSyncFunction(includeAccessLists, this) as Function<String, Single<String>>)
            .flatMapCompletable(SyncScopeFunction(includeAccessLists, this))
    }
}
