/*
 * Plays three roles, with its two untyped fields cast to suit each: as a schema migration
 * function, uuidHolder is the DynamicRealm and each migrated user gains a new Device linked to its
 * keys and access lists; as a transaction, a detached copy of the user with this uuid goes into a
 * holder; as a completion action, uuidHolder is an EditDeviceViewModel and the device with this
 * uuid is deleted locally and its scope refreshed. The secondary constructor takes the view model
 * first and stores it as uuidHolder.
 */
package app.backup

import app.preferences.UserPreferences
import app.callback.CompletionAction
import app.common.AppLogger
import app.common.DeviceDeleteTask
import app.editdevice.EditDeviceViewModel
import app.core.util.LogTags
import app.model.OperationScope
import app.model.User
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kotlin.jvm.internal.Ref
import java.util.UUID

class DeviceRegistrationTransaction(
    val uuid: Any,
    val uuidHolder: Any
) : Realm.Transaction, RealmObjectSchema.Function, CompletionAction {

    constructor(viewModel: EditDeviceViewModel, uuid: String) : this(uuid, viewModel)

    // Creates a device entry for a migrated user and links it to the user's data
    override fun apply(obj: DynamicRealmObject) {
        // A random UUID serves as the new device's primary key.
        val id = UUID.randomUUID().toString()
        val device = (uuidHolder as DynamicRealm).createObject("Device", id)
        device.setString("name", obj.getString("firstName"))
        // Uses only the first character of the version code's name, as the app's own device does.
        device.setString("os", UserPreferences.getAndroidVersion())
        device.setString("platform", "Android")
        device.setLong("dateUpdated", System.currentTimeMillis())
        device.setObject("user", obj)
        device.setList("encryptionKeys", obj.getList("encryptionKeys"))
        device.setList("accessLists", obj.getList("accessLists"))
        // Adding the device to the user's devices list links it from both sides, matching the user
        // field set above.
        obj.getList("devices").add(device)
    }

    override fun execute(realm: Realm) {
        val user = realm.where(User::class.java)
            .equalTo("uuid", uuid as String)
            .findFirst()

        if (user != null) {
            (uuidHolder as Ref.ObjectRef<Any?>).element = realm.copyFromRealm(user)
        }
    }

    override fun run() {
        val viewModel = (uuidHolder as EditDeviceViewModel)
        AppLogger.logDebug(LogTags.get(viewModel) + "::disconnectDevice success")
        val model = viewModel.model
        val currentDeviceUuid = model.preferencesManager.deviceUuid
        val scope = OperationScope(model.preferencesManager.userUuid, "PERSONAL")
        val repository = viewModel.mykiPresenter
        val realm = Realm.getInstance(model.realmConfiguration)
        val deviceUuid = uuid as String
        realm.executeTransaction(DeviceDeleteTask(deviceUuid))
        realm.close()
        repository.refreshScope(scope, deviceUuid)
        // Only when the removed device is this install's own device is the active scope reset to
        // the personal scope.
        if (currentDeviceUuid == deviceUuid) {
            repository.activeScope.update(scope)
        }
        viewModel.isLoading.postValue(true)
    }
}
