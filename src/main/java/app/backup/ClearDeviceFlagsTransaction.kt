/*
 * Clears a contact's stored details inside a Realm write and later reports the outcome to an
 * edit-device view model. The callback field is a result holder while execute runs and an
 * EditDeviceViewModel when run is called, so each instance must be built with the object that
 * matches the method it will receive.
 */
package app.backup

import app.callback.CompletionAction
import app.common.AppLogger
import app.editdevice.EditDeviceViewModel
import app.core.util.LogTags
import app.model.Contact
import io.realm.Realm
import io.realm.RealmList
import kotlin.jvm.internal.Ref

class ClearDeviceFlagsTransaction(
    val callback: Any,
    val uuid: String
) : Realm.Transaction, CompletionAction {

    override fun execute(realm: Realm) {
        val contact = realm.where(Contact::class.java)
            .equalTo("userItem.uuid", uuid)
            .findFirst()
        (callback as Ref.ObjectRef<Any?>).element = contact
        // If no contact has this uuid, the holder gets null and nothing is changed.
        contact?.let {
            it.account?.setHidden(true)
            it.account?.setShared(true)
            it.account?.setLastUpdated(System.currentTimeMillis())
            it.setSubtitle("")
            it.setAlias("")
            it.setSuffix("")
            it.setCode("")
            it.setTitle("")
            it.setSummary("")
            it.setLabel("")
            it.setPrefix("")
            it.setKind("")
            it.setEntries(RealmList<Any>())
        }
    }

    override fun run() {
        val viewModel = callback as EditDeviceViewModel
        AppLogger.logDebug(LogTags.get(viewModel) + "::deleteDevice Success")
        viewModel.isLoading.postValue(true)
        viewModel.isCurrentDevice.postValue(viewModel.model.preferencesManager.deviceUuid == uuid)
    }
}
