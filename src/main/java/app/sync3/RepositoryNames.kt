@file:JvmName("RepositoryNames")

package app.sync3

import app.domain.AccessListRepository
import app.domain.DeviceRepository
import app.domain.OperationScopeRepository
import app.domain.PeerSyncRepository
import app.model.AccessList
import app.model.Device
import app.model.OperationScope
import app.preferences.AccessListUpdateData

// The names the sync engine calls the repositories under.

fun AccessListRepository.findAccessList(scope: OperationScope, deviceUuid: String): AccessList? = findAccessByAudience(scope, deviceUuid)

fun AccessListRepository.findAccessLists(scope: OperationScope, deviceUuid: String?): List<AccessList> = listAccessEntries(scope, deviceUuid)

fun AccessListRepository.updateAccessList(lastSync: Long, scope: OperationScope, deviceUuid: String) = updateAccess(lastSync, scope, deviceUuid)

fun AccessListRepository.updateAccessLists(entries: ArrayList<AccessListUpdateData>?) = saveAccessList(entries)

fun PeerSyncRepository.lastSyncTimes(): HashMap<String, Long> = getLastSyncTimes()

fun PeerSyncRepository.setSyncing(syncing: Boolean) = setSyncInProgress(syncing)

val PeerSyncRepository.isFullSync: Boolean get() = getSyncInProgress()

fun PeerSyncRepository.recordPeerSync(lastSync: Long, scope: OperationScope, event: String) = updatePeerSyncStatus(lastSync, scope, event)

fun OperationScopeRepository.getAll(): ArrayList<OperationScope> = getAllOperationScopes()

fun OperationScopeRepository.getScopesNeedingSync(): ArrayList<OperationScope> = getScopesWithSync()

fun OperationScopeRepository.lastSyncFor(scope: OperationScope): Long = getScopeLastSync(scope)

fun OperationScopeRepository.requestSync() = requestOutdatedOperationScopes()

fun DeviceRepository.get(): List<Device> = getAllDevices()

// The device names the pull's migration step (MigrationFunction) reads: after a database migration
// the scopes of the peers still subscribed somewhere are synced again.

fun Device.isDeleted(): Boolean = accessLists.isNullOrEmpty()

fun Device.isActive(): Boolean = accessLists?.any { it.subscribed } == true

fun Device.realmUid(): String = OperationScope(user.uuid, "PERSONAL").uuid
