/*
 * Reuses one untyped target across entry points. As a Realm transaction, it writes the Device
 * record count into an IntRef. As an Action, kind 0 posts a sticky PeerSyncFinishedEvent through
 * PeerSyncUseCase's event bus, while other kinds only log for a ProfileDao.
 */
package app.sync3

import io.reactivex.rxjava3.functions.Action
import app.common.AppLogger
import app.core.util.LogTags
import app.devices.ProfileDao
import app.events.PeerSyncFinishedEvent
import app.model.Device
import io.realm.Realm
import kotlin.jvm.internal.Ref

class SyncTask(
  val target: Any,
  val kind: Int,
) : Action, Realm.Transaction {

  override fun execute(realm: Realm) {
    val count = realm.where(Device::class.java).findAll().size
    (target as Ref.IntRef).element = count
  }

  override fun run() {
    when (kind) {
      0 -> {
        (target as PeerSyncUseCase).eventBus.postSticky(PeerSyncFinishedEvent())
      }
      else -> {
        AppLogger.logDebug("${LogTags.name(target as ProfileDao)}::getPeerSyncs  reached")
      }
    }
  }
}
