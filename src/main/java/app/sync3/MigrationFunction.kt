/*
 * Serves two chain steps, picked by kind. For kind 0, target is the sync coordinator and dataList
 * a mutable uid list. When DB_MIGRATION_OCCURRED is set, the realm uids of active, undeleted
 * devices are merged in, and a non-empty list then clears the flag and runs realm sync. Other
 * kinds cast target to ProfileDao and sync the response uid with dataList.
 */
package app.sync3

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import android.app.AlertDialog
import app.devices.ProfileDao

class MigrationFunction : Function<String, Any> {
  val kind: Int
  val dataList: Any
  val target: Any

  constructor(state: Any, dialog: AlertDialog) {
    this.kind = 1
    this.dataList = state
    this.target = dialog
  }

  constructor(target: Any, extras: ArrayList<String>, kind: Int) {
    this.kind = kind
    this.target = target
    this.dataList = extras
  }

  override fun apply(response: String): Any {
    return when (kind) {
      0 -> applyMigration()
      else -> applySecond(response)
    }
  }

  private fun applyMigration(): Any {
    val coordinator = target as SyncDependencies
    val realmUidsToSync: ArrayList<String>
    if (!coordinator.preferences.sharedPreferences.getBoolean("DB_MIGRATION_OCCURRED", false)) {
      realmUidsToSync = ArrayList()
    } else {
      realmUidsToSync = ArrayList()
      for (device in coordinator.deviceProvider.get()) {
        if (!device.isDeleted() && device.isActive()) {
          realmUidsToSync.add(device.realmUid())
        }
      }
    }
    val pending = dataList as MutableList<String>
    for (uid in realmUidsToSync) {
      // A uid already pending is skipped, so each uid is synced once.
      if (!pending.contains(uid)) {
        pending.add(uid)
      }
    }
    // The flag is cleared only when something will be synced; if it was set but the list is empty,
    // it stays set.
    if (!pending.isEmpty()) {
      coordinator.preferences.sharedPreferences.edit().putBoolean("DB_MIGRATION_OCCURRED", false).apply()
      return coordinator.realmSyncUseCase.execute(pending.toTypedArray(), false)
    } else {
      return Single.just("")
    }
  }

  private fun applySecond(objectUid: String): Any {
    val repository = target as ProfileDao
    return repository.profileSync.sync(objectUid, dataList as ArrayList<String>)
  }
}
