/*
 * Handles a successful ID card update: it flags success on the view model, which closes the
 * screen, then lists which submitted fields differ from the returned contact. Those names go into
 * a new metadata entry for the card, which is posted. A sync of the card's folder and item
 * follows, stamped with the time taken before the update, and finally a peripheral sync.
 */
package app.ui

import app.common.AppLogger
import app.core.util.LogTags
import app.model.Contact
import app.model.OperationScope
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmList
import io.reactivex.rxjava3.functions.Consumer
import java.time.Instant
import java.util.UUID

class UserIdCardUpdateCallback(
    val viewModel: UserIdCardViewModel,
    val nickname: String,
    val idType: String,
    val idNumber: String,
    val idIssuanceDate: String,
    val idCountry: String,
    val idExpirationDate: String,
    val nameOnIdAlias: String,
    val now: Long,
    val userIdCardUuid: String,
) : Consumer<Any> {
    override fun accept(t: Any) {
        val result = t as Contact
        AppLogger.logDebug("${LogTags.tagOf(viewModel)}::updateUserIdCard success")
        viewModel.updateSuccess.setValue(true)

        // Names of the fields whose stored value differs from the submitted one
        val updatedFields = RealmList<String>()
        // Keys differ from the parameter names: a nickname change is recorded as idName and an
        // alias change as nameOnId. For example, a returned prefix of Passport with idType
        // Passport adds nothing.
        if (result.account?.nickname != nickname) updatedFields.add("idName")
        if (result.prefix != idType) updatedFields.add("idType")
        if (result.suffix != idNumber) updatedFields.add("idNumber")
        if (result.label != idIssuanceDate) updatedFields.add("idIssuanceDate")
        if (result.subtitle != idCountry) updatedFields.add("idCountry")
        if (result.summary != idExpirationDate) updatedFields.add("idExpirationDate")
        if (result.alias != nameOnIdAlias) updatedFields.add("nameOnId")

        val metadata = ItemMetaData().apply {
            // A fresh random uuid per success keeps each posted entry distinct.
            uuid = UUID.randomUUID().toString()
            itemUuid = userIdCardUuid
            folderUuid = result.account?.folderItem?.folderUuid
            type = 21
            dateUpdated = Instant.now().toString()
            // Null when the account or its creation time is absent.
            dateCreated = result.account?.createdAt?.toInstant()?.toString()
            setIsDeleted(false)
            setRestored(false)
            setNickname(this@UserIdCardUpdateCallback.nickname)
            setField1(idType)
            setField2("")
            setUpdatedFields(updatedFields)
        }

        viewModel.postMetadata(
            listOf(metadata),
            false,
        )

        val folderUuid = result.account?.folderItem?.folderUuid
        val itemUuid = result.account?.account?.itemUuid
        viewModel.performSync(
            listOf(OperationScope(folderUuid, 0, itemUuid)),
            now
        )

        viewModel.syncPeripherals()
    }
}
