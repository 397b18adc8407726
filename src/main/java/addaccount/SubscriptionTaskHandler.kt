/*
 * Serves several subscription callbacks: logging a failed account save, turning a batch-subscribe
 * JSON event into SubscribedMessage entries, writing those entries into Realm, and releasing a
 * latch when a task finishes. The JSON constructor builds the message list and sets kind 2.
 * consume then splits that list with SharedFolderSplitter into batched and immediate messages,
 * applies each group in its own Realm transaction, and posts a ReloadEvent only for immediate
 * ones. The other constructor accepts any payload with a caller-chosen kind.
 */
package addaccount


import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.selrovel.core.data.remote.entity.batchsubscribe.BatchSubscribeEvent
import app.common.AppLogger
import org.greenrobot.eventbus.EventBus as EventDispatcher
import io.reactivex.rxjava3.functions.Consumer
import io.realm.Realm
import io.realm.RealmList
import app.jwt.JwtClaims
import app.jwt.JwtConverter
import app.jwt.SubscribedMessage
import app.model.Device
import app.model.DeviceKey
import app.model.User
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import syncevents.ReloadEvent
import app.sync.tasks.BatchTransaction
import app.sync.tasks.ItemScopeRepository
import app.sync.tasks.MapApplyTransaction
import app.sync.tasks.SharedFolderSplitter
import app.sync.tasks.SubscribeDeviceConsumer
import app.core.util.LogTags

/**
 * One class serves several callbacks. Payload type depends on the path: accept with kind 0 needs
 * an AddUserAccountViewModel, and other kinds need an AccountViewModel. applyBatch needs a
 * SubscribedMessage list, and onComplete needs a CountDownLatch. A mismatch throws
 * ClassCastException. (The account view model's kinds wait in pending/ as
 * AccountViewModelSubscriptionTaskHandler.)
 */
class SubscriptionTaskHandler : Consumer<Any>, JwtConverter, OnCompleteListener<Any?> {
  // Selects which of the handler's behaviours applies to the payload.
  val kind: Int
  /**
   * Set once in a constructor; its runtime type must match whichever callback is invoked.
   */
  val payload: Any

  constructor(
    payload: Any,
    kind: Int
  ) {
    this.kind = kind
    this.payload = payload
  }

  constructor(
    jsonObject: JSONObject
  ) {
    // Kind 2 marks a handler carrying a message list; accept does nothing for it.
    kind = 2
    val grantMessages = ArrayList<SubscribedMessage>()
    payload = grantMessages

    // Gson maps the JSON text onto BatchSubscribeEvent, and the loops turn each device of each
    // user into one message.
    val subReq = Gson()
      .fromJson(jsonObject.toString(), BatchSubscribeEvent::class.java)

    // A user with no devices adds no message.
    for (user in subReq.users) {
      val devices = user.devices

      for (deviceInfo in devices) {
        val devicesEntity = Device()

        devicesEntity.deviceUuid = deviceInfo.uuid
        devicesEntity.name = deviceInfo.name
        devicesEntity.os = deviceInfo.os
        devicesEntity.platform = deviceInfo.platform
        devicesEntity.lastUpdated = System.currentTimeMillis()

        devicesEntity.lastUpdated = System.currentTimeMillis()

        val deviceKeys = RealmList<DeviceKey>()

        // Every encryption key of the device becomes a DeviceKey in one shared list.
        for (key in deviceInfo.encryptionKeys) {
          val k = DeviceKey()

          k.setEncryptedKey(key.encryptionKey)
          k.type = key.type

          deviceKeys.add(k)
        }

        // The push token is the first key's value; first() throws NoSuchElementException for a
        // device with no keys.
        devicesEntity.pushToken =
          deviceInfo.encryptionKeys.first().encryptionKey

        // A separate User object is built for each device, even when several devices belong to the
        // same user.
        val up = User()

        up.uuid = user.uuid
        up.id = user.id
        up.firstName = user.firstName
        up.lastUpdated = System.currentTimeMillis()
        devicesEntity.keys = deviceKeys
        devicesEntity.user = up
        val msg =
          SubscribedMessage(devicesEntity, deviceInfo.subscribed, user.role)
        // The message shares the same key list object as the device entity.
        msg.keys = deviceKeys
        grantMessages.add(msg)
      }
    }
  }

  override fun accept(
    t1: Any
  ) {
    // Only kind 0 acts here: the throwable is logged under the add-account view model's tag.
    when (kind) {
      0 -> AppLogger.logException(
        LogTags.tag(
          payload as AddUserAccountViewModel
        ) + "::saveAccount error", t1 as Throwable
      )
    }
  }

  override fun toJson(
    realm: Realm,
    header: JwtClaims
  ): JSONObject {
    // Returns an empty object whatever the realm and header hold.
    return JSONObject()
  }

  override fun consume(
    intermediateDatabaseModel: ItemScopeRepository,
    header: JwtClaims,
    z: Boolean,
    eventBus: EventDispatcher
  ): Long {
    val batches = ArrayList<SubscribedMessage>()
    val immediates = ArrayList<SubscribedMessage>()

    val splitter =
      SharedFolderSplitter(header, batches, immediates)
    @Suppress("UNCHECKED_CAST")
    val grantMessages = payload as ArrayList<SubscribedMessage>

    // The splitter is called once per message and sorts it into batches or immediates using the
    // header.
    grantMessages.forEach(
      splitter
    )

    val databaseModel = intermediateDatabaseModel.databaseModel

    // Each group opens its own Realm instance and closes it after its transaction, so an empty
    // group touches no database.
    if (batches.size > 0) {
      val scope = databaseModel.findScope(header.scope.uuid, null)
      val realm = Realm.getInstance(databaseModel.realmConfiguration)
      val results = ArrayList<Any>()

      realm.executeTransaction(BatchTransaction(batches, realm, scope, results))
      realm.close()
    }

    // Immediate messages are first gathered into entries by SubscribeDeviceConsumer, then applied
    // in one transaction.
    if (immediates.size > 0) {
      val entries = HashMap<String, Any>()
      val client = header.scope

      val subscribeConsumer =
        SubscribeDeviceConsumer(
          intermediateDatabaseModel, client, entries
        )

      immediates.forEach(subscribeConsumer)

      val realm = Realm.getInstance(databaseModel.realmConfiguration)

      realm.executeTransaction(
        MapApplyTransaction(
          entries, realm, client
        )
      )
      realm.close()

      val reloadEvent = ReloadEvent()

      AppLogger.logDebug("---> Event ReloadEvent")
      // The event goes to the repository's event bus, not the eventBus parameter, and a batch-only
      // update posts no ReloadEvent.
      intermediateDatabaseModel.eventBus.post(reloadEvent)
    }

    // Long.MAX_VALUE is returned whatever was applied.
    return java.lang.Long.MAX_VALUE
  }

  /**
   * Counts the latch down once per completed task, whether it succeeded or failed, so a waiting
   * thread is released when the count reaches zero.
   */
  override fun onComplete(
    task: Task<Any?>
  ) {
    (payload as CountDownLatch).countDown()
  }
}
