package dao

import app.model.Company
import app.model.Contact
import app.model.DocumentMetadata
import app.model.Tag
import app.model.UserItem
import app.model.UserLink
import app.model.UserTwofa
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import javax.inject.Inject

// The stores the backup restore (app.repository.RestoredItemsImporter) writes its items through.

private fun <T : RealmModel> RealmConfiguration.store(item: T): T = Realm.getInstance(this).use { realm ->
    var stored: T? = null
    realm.executeTransaction { stored = it.copyToRealmOrUpdate(item) }
    stored!!
}

/** The vault's items (UserItem) by uuid. */
class MigrationStepR @Inject constructor(val realmConfiguration: RealmConfiguration) {
    fun findFolder(uuid: String): UserItem? = Realm.getInstance(realmConfiguration).use { realm ->
        realm.where(UserItem::class.java).equalTo("uuid", uuid).findFirst()
    }

    fun saveFolder(item: UserItem): UserItem? = realmConfiguration.store(item)
}

/** The account's profiles by uuid. */
class ProfileDao @Inject constructor(val realmConfiguration: RealmConfiguration) {
    fun findUser(uuid: String): DocumentMetadata? = Realm.getInstance(realmConfiguration).use { realm ->
        realm.where(DocumentMetadata::class.java).equalTo("uuid", uuid).findFirst()
    }
}

class UserNotesDao @Inject constructor(val realmConfiguration: RealmConfiguration) {
    fun saveUserNote(note: UserLink): UserLink = realmConfiguration.store(note)
}

class CreditCardDao @Inject constructor(val realmConfiguration: RealmConfiguration) {
    fun save(card: Tag): Tag = realmConfiguration.store(card)
}

class UserIdCardDao @Inject constructor(val realmConfiguration: RealmConfiguration) {
    fun save(idCard: Contact): Contact = realmConfiguration.store(idCard)
}

class UserIdentitiesDao @Inject constructor(val realmConfiguration: RealmConfiguration) {
    fun save(identity: Company): Company = realmConfiguration.store(identity)
}

class UserTwofaDao @Inject constructor(val realmConfiguration: RealmConfiguration) {
    /** The authenticator linked to the login with this uuid. */
    fun findByItemUuid(itemUuid: String): UserTwofa? = Realm.getInstance(realmConfiguration).use { realm ->
        realm.where(UserTwofa::class.java).equalTo("linkedItemUuid", itemUuid).findFirst()
    }

    fun removeTwofa(uuid: String) = Realm.getInstance(realmConfiguration).use { realm ->
        realm.executeTransaction { it.where(UserTwofa::class.java).equalTo("uuid", uuid).findAll().deleteAllFromRealm() }
    }

    fun saveLinkedItem(twofa: UserTwofa): UserTwofa = realmConfiguration.store(twofa)
}
