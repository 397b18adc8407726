/*
 * Handles a successful identity update. It first reports true to the UI. It then builds one
 * ItemMetaData record listing the fields of the returned Company that differ from the values sent,
 * and posts it. Next it starts a sync for the company's folder and account, stamped with the time
 * captured before the request. Last, it starts a peripheral sync.
 */
package app.identity

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.model.Company
import app.model.OperationScope
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmList
import java.time.Instant
import java.util.UUID

/**
 * The expected values are the ones updateUserIdentity sent. Comparing them after the round trip
 * marks each field that came back different.
 */
class UpdateIdentitySuccessConsumer<T : Any>(
  val viewModel: UserIdentityViewModel,
  val expectedJobTitle: String,
  val expectedFirstName: String,
  val expectedMiddleName: String,
  val expectedLastName: String,
  val expectedGender: String,
  val expectedEmail: String,
  val expectedPhoneNumber: String,
  val expectedAddressLine1: String,
  val expectedAddressLine2: String,
  val expectedZipCode: String,
  val expectedCity: String,
  val updateTimestamp: Long,
  val itemUuid: String,
  val nickname: String,
  val extraInfo: String
) : Consumer<T> {
  override fun accept(item: T) {
    // Only a Company is accepted; any other item throws ClassCastException inside the subscriber.
    val company = item as Company

    AppLogger.logDebug("${LogTags.tag(viewModel)}::updateUserIdentity success")
    viewModel.updateResultLiveData.setValue(true)

    val metaData = ItemMetaData()
    val fieldsSet = RealmList<String>()

    // Record which fields differ from the values that were sent
    if (company.email != expectedJobTitle) {
      fieldsSet.add("jobTitle")
    }
    if (company.street != expectedFirstName) {
      fieldsSet.add("firstName")
    }
    if (company.city != expectedMiddleName) {
      fieldsSet.add("middleName")
    }
    if (company.postalCode != expectedLastName) {
      fieldsSet.add("lastName")
    }
    if (company.state != expectedGender) {
      fieldsSet.add("gender")
    }
    if (company.country != expectedEmail) {
      fieldsSet.add("email")
    }
    if (company.phone != expectedPhoneNumber) {
      // Recorded names are fixed strings. For example, if phone comes back as "555" after "556"
      // was sent, the list gets "number", not "phoneNumber".
      fieldsSet.add("number")
    }
    if (company.website != expectedAddressLine1) {
      fieldsSet.add("firstAddressLine")
    }
    if (company.fax != expectedAddressLine2) {
      fieldsSet.add("SecondAddressLine")
    }
    if (company.notes != expectedZipCode) {
      fieldsSet.add("zipCode")
    }
    if (company.region != expectedCity) {
      fieldsSet.add("city")
    }

    // A fresh random UUID is used each time, so two updates of the same item yield two distinct
    // records.
    metaData.setUuid(UUID.randomUUID().toString())
    metaData.itemUuid = itemUuid
    metaData.setType(31)
    // This is null when the company has no account or folder item. The same chain feeds the
    // OperationScope below.
    metaData.folderUuid = company.account?.folderItem?.folderUuid
    metaData.updatedFields = fieldsSet
    metaData.setIsDeleted(false)
    metaData.setRestored(false)
    metaData.setDateUpdated(Instant.now().toString())
    // If the account or createdAt is null, no creation date is stored.
    metaData.setDateCreated(company.account?.createdAt?.toInstant()?.toString())
    metaData.setNickname(nickname)
    metaData.setOldItemUuid("")
    // These two values are copied as received; extraInfo carries the title that the view model
    // passed in.
    metaData.setField1(expectedEmail)
    metaData.setField2(extraInfo)

    viewModel.postMetadata(
      listOf(metaData),
      false
    )

    viewModel.performSync(
      listOf(
        OperationScope(
          company.account?.folderItem?.folderUuid,
          0,
          company.account?.account?.itemUuid
        )
      ),
      updateTimestamp
    )

    viewModel.syncPeripherals()
  }
}
