package app.sync.tasks

import android.content.Context
import app.model.AccessList
import app.model.Company
import app.model.Device
import app.model.DeviceKey
import app.model.DocumentMetadata
import app.model.FolderItem
import app.model.ItemRecord
import app.model.OperationScope
import app.model.Tag
import app.common.AppLogger
import app.backup.FolderRepository
import app.backup.UserRepository
import app.model.FileReference
import app.model.User
import app.model.UserLink
import app.model.UserProfile
import app.model.UserTwofa
import app.model.UserItem
import app.model.Workspace
import app.preferences.UserPreferences
import app.vault.ItemType
import com.selrovel.core.data.local.database.entities.ItemMetaData
import app.repository.FolderRepositoryImpl
import app.repository.ProfileRepository
import app.sync.GetSecurityScoreUseCase
import com.selrovel.core.data.remote.metadata.Security
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import profile.ProfileJsonParser

/**
 * The app's data facade over the vault (the presenter's `repository`, ItemScopeRepository's
 * `itemHandler`): the members its callers in the build use.
 */
class DatabaseModel @Inject constructor(
    val context: Context,
    val realmConfiguration: RealmConfiguration,
) {
    /** Wipes every record of the vault (this device was removed from the account). */
    fun clearRecords() = Realm.getInstance(realmConfig).use { realm -> realm.executeTransaction { it.deleteAll() } }

    /** The same configuration under the name the Java sync tasks read. */
    @JvmField
    val realmConfig: RealmConfiguration = realmConfiguration

    private val session: UserPreferences
        get() = UserPreferences(context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE))

    /** The vault payload a newly paired peripheral gets (ProfilesSyncTask), built by the app's exporter. */
    var vaultExporter: Lazy<app.sync4.VaultExporter>? = null
    fun getRecord(userId: Long): JSONObject = vaultExporter!!.value.buildSyncPayload(userId)

    /** The account's profiles, sent with that payload. */
    val profiles get() = ProfileRepository(UserRepository(realmConfig)).findAll()

    /** The stored peripherals (paired extensions), detached. */
    fun getPeripherals(): List<ItemRecord> = Realm.getInstance(realmConfig).use { it.copyFromRealm(it.where(ItemRecord::class.java).findAll()) }

    fun deletePeripheral(uuid: String) = Realm.getInstance(realmConfig).use { realm ->
        realm.executeTransaction { it.where(ItemRecord::class.java).equalTo("identifier", uuid).findAll().deleteAllFromRealm() }
    }

    /** The stored scope with this uuid (in [realm] if given, else in the vault), detached; null if none. */
    fun findScope(uuid: String, realm: Realm?): OperationScope? {
        val r = realm ?: Realm.getInstance(realmConfig)
        try {
            val scope = r.where(OperationScope::class.java).equalTo("uuid", uuid).findFirst()
            return scope?.let { r.copyFromRealm(it) }
        } finally {
            if (realm == null) r.close()
        }
    }

    /**
     * Stores a company the user joined: its profile, read with the keys a device sends profiles with (a
     * company's uuid is its profile's companyUuid), and the folders it comes with.
     */
    fun saveCompany(data: JSONObject) {
        val profiles = ProfileRepository(UserRepository(realmConfig))
        profiles.save(ProfileJsonParser(profiles).parse(data).apply { mimeType = itemUuid })
        val folders = FolderRepositoryImpl(profiles, FolderRepository(realmConfig), GetSecurityScoreUseCase(), session)
        data.optJSONArray("folders")?.let { for (i in 0 until it.length()) folders.saveFolder(it.getJSONObject(i)) }
    }

    /** Queues a server event for its handler (RequestQueue): its data and company, in arrival order. */
    fun queueEvent(event: String, data: String, companyUuid: String?) = Realm.getInstance(realmConfig).use { realm ->
        realm.executeTransaction { r ->
            r.copyToRealm(UserProfile().apply { displayName = event; avatarUrl = data; username = companyUuid; lastLogin = System.currentTimeMillis() })
        }
    }

    /** The data of the oldest queued event of this kind, taken off the queue; null when none waits. */
    fun takeQueuedEvent(event: String): String? = Realm.getInstance(realmConfig).use { realm ->
        var data: String? = null
        realm.executeTransaction { r ->
            r.where(UserProfile::class.java).equalTo("event", event).sort("timestamp").findFirst()?.let {
                data = it.avatarUrl
                DeleteItemTask(it).execute(r)
            }
        }
        data
    }

    /** Writes that the next commit makes, in order, in one transaction. */
    private val pendingWrites = ArrayList<Realm.Transaction>()

    /** The Realm files of the joined companies, where each keeps its admins and their devices. */
    var companyRealms: app.realm.RealmConfigurationFactory? = null

    /** The device with this uuid, detached, from the vault or else from a joined company's Realm; null if not stored. */
    fun findDevice(uuid: String): Device? = findDevice(uuid, realmConfig) ?: companyRealms?.let { companies ->
        val companyUuids = Realm.getInstance(realmConfig).use { realm ->
            realm.where(DocumentMetadata::class.java).equalTo("type", "ENTERPRISE").findAll().map { it.mimeType }
        }
        companyUuids.firstNotNullOfOrNull { findDevice(uuid, companies.create(it)) }
    }

    private fun findDevice(uuid: String, config: RealmConfiguration): Device? = Realm.getInstance(config).use { realm ->
        realm.where(Device::class.java).equalTo("uuid", uuid).findFirst()?.let { realm.copyFromRealm(it) }
    }

    /** The item with this uuid, detached; null if not stored. */
    fun findFolder(uuid: String): UserItem? = Realm.getInstance(realmConfig).use { realm ->
        realm.where(UserItem::class.java).equalTo("uuid", uuid).findFirst()?.let { realm.copyFromRealm(it) }
    }

    /** A new pending request on its item: stored and set as the item's pending request by the next commit. */
    fun insertFileReference(reference: FileReference) {
        queue { realm ->
            val stored = realm.copyToRealmOrUpdate(reference)
            realm.where(UserItem::class.java).equalTo("uuid", reference.mimeType).findFirst()?.folder = stored
        }
    }

    /** The item's pending request [requestId] is answered: cleared by the next commit, and the item deleted if [delete]. */
    fun updateItem(uuid: String, requestId: String, delete: Boolean) {
        queue { realm ->
            val item = realm.where(UserItem::class.java).equalTo("uuid", uuid).findFirst() ?: return@queue
            if (item.folder?.name == requestId) item.folder = null
            if (delete) item.shared = true
        }
    }

    private fun queue(write: (Realm) -> Unit) = synchronized(pendingWrites) { pendingWrites.add(Realm.Transaction(write)) }

    /** Makes the queued writes. */
    fun commit() {
        val writes = synchronized(pendingWrites) { pendingWrites.toList().also { pendingWrites.clear() } }
        Realm.getInstance(realmConfig).use { realm -> realm.executeTransaction { r -> writes.forEach { it.execute(r) } } }
    }

    /**
     * A login deleted elsewhere (the server's deleteAccount): it goes from the vault; with [markDeleted] its
     * item is marked deleted (and updated now), so the deletion syncs to the peers.
     */
    fun deleteAccount(uuid: String, markDeleted: Boolean) = deleteRecord(Workspace::class.java, uuid, markDeleted)

    /** A migrated login, deleted the same way. */
    fun deleteMigratedAccount(uuid: String) = deleteAccount(uuid, true)

    /** A payment card (accountType 11). */
    fun deleteType11Account(uuid: String) = deleteRecord(Tag::class.java, uuid, true)

    /** A secure note (accountType 41). */
    fun deleteType41Account(uuid: String) = deleteRecord(UserLink::class.java, uuid, true)

    private fun deleteRecord(type: Class<out RealmModel>, uuid: String, markDeleted: Boolean) =
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction { r ->
                r.where(type).equalTo("uuid", uuid).findAll().deleteAllFromRealm()
                if (markDeleted) r.where(UserItem::class.java).equalTo("uuid", uuid).findFirst()?.let {
                    it.shared = true
                    it.lastUpdated = System.currentTimeMillis()
                }
            }
        }

    /** The vault changed on the server's word: the open views read it again (their Realm's listeners). */
    fun notifyChanged() = Realm.getInstance(realmConfig).use { it.refresh() }

    fun notifyDataChanged() = notifyChanged()

    /** A card (accountType 11) or note (41) the server deleted from a company vault (updateCompanyData). */
    fun deletePaymentCard(uuid: String) = deleteType11Account(uuid)

    fun deleteSecureNote(uuid: String) = deleteType41Account(uuid)

    /**
     * Items the server added to a company vault (updateCompanyData's addItem, read with the sync items' keys): a login
     * (accountType 1), a card (11) or a note (41), each stored with its item in its folder and profile.
     */
    @JvmOverloads
    fun addAccount(item: JSONObject, batch: Boolean = false) = addItem(item, batch) { r, userItem ->
        r.copyToRealmOrUpdate(Workspace().apply {
            setRawUuid(item.optString("uuid")); setAccount(userItem); setName(item.optString("nickname")); setVersion(1)
            setUsername(item.optString("username")); setSourceKey(item.optString("password"))
        })
    }

    @JvmOverloads
    fun addPaymentCard(item: JSONObject, batch: Boolean = false) = addItem(item, batch) { r, userItem ->
        r.copyToRealmOrUpdate(Tag().apply { setRawUuid(item.optString("uuid")); setAccount(userItem); setValue(item.optString("cardNumber", item.optString("number"))) })
    }

    @JvmOverloads
    fun addSecureNote(item: JSONObject, batch: Boolean = false) = addItem(item, batch) { r, userItem ->
        r.copyToRealmOrUpdate(UserLink().apply {
            setItemUuid(item.optString("uuid")); setUser(userItem); setTitle(item.optString("nickname")); setDescription(item.optString("noteContent"))
        })
    }

    /** An identity (accountType 31) a paired extension saved: its names and e-mail (field country, schema "email"). */
    fun addIdentity(item: JSONObject) = addItem(item, false) { r, userItem ->
        r.copyToRealmOrUpdate(Company().apply {
            setRawUuid(item.optString("uuid")); setAccount(userItem); setFirstName(item.optString("firstName"))
            setLastName(item.optString("lastName")); country = item.optString("email")
        })
    }

    /**
     * A login's 2FA token (its twoFactAuthToken) stored in [realm] as a 2FA item of its own ([item], made by
     * SyncRepository.create): linked to the login, in the folder and profile named, else in those of the login's item.
     */
    @Throws(JSONException::class)
    fun addItem(login: Workspace, itemUuid: String, itemType: Int, item: JSONObject, folderUuid: String?, profileUuid: String?,
                userItemId: String, realm: Realm) {
        val loginItem = realm.where(UserItem::class.java).equalTo("uuid", userItemId).findFirst()
        val userItem = realm.copyToRealmOrUpdate(UserItem().apply {
            setUserUuid(itemUuid); setNickname(login.name); setLastUpdated(System.currentTimeMillis())
            setFolderItem(folderUuid?.let { realm.where(FolderItem::class.java).equalTo("uuid", it).findFirst() } ?: loginItem?.folderItem)
            account = profileUuid?.let { realm.where(DocumentMetadata::class.java).equalTo("uuid", it).findFirst() } ?: loginItem?.account
        })
        realm.copyToRealmOrUpdate(UserTwofa().apply {
            setTwofaUuid(item.getString("uuid")); setAccountType(itemType); setLinkedItemUuid(item.getString("linkedItemUuid"))
            setAuthToken(login.description); bindUser(userItem)
        })
    }

    /** The item with this uuid, detached with its folder and profile; null if not stored. */
    fun findItem(uuid: String): UserItem? = findDetached(UserItem::class.java, "uuid", uuid)

    /** An item sent to another folder: it goes to that folder and profile, whatever its [type]. */
    fun moveItemToFolder(id: String, profileUuid: String, folderUuid: String, type: ItemType) = Realm.getInstance(realmConfig).use { realm ->
        realm.executeTransaction { r ->
            r.where(UserItem::class.java).equalTo("uuid", id).findFirst()?.apply {
                setFolderItem(r.where(FolderItem::class.java).equalTo("uuid", folderUuid).findFirst())
                account = r.where(DocumentMetadata::class.java).equalTo("uuid", profileUuid).findFirst()
                setLastUpdated(System.currentTimeMillis())
            }
        }
    }

    /** With [batch] the item is one of the next commit's writes (a batch of items is stored at once). */
    private fun addItem(item: JSONObject, batch: Boolean, store: (Realm, UserItem) -> Unit) {
        val write = { r: Realm ->
            val userItem = r.copyToRealmOrUpdate(UserItem().apply {
                setUserUuid(item.optString("uuid")); setNickname(item.optString("nickname")); setLastUpdated(System.currentTimeMillis())
                setFolderItem(r.where(FolderItem::class.java).equalTo("uuid", item.optString("folderUuid")).findFirst())
                account = r.where(DocumentMetadata::class.java).equalTo("uuid", item.optString("profileUuid")).findFirst()
            })
            store(r, userItem)
        }
        if (batch) queue(write) else Realm.getInstance(realmConfig).use { realm -> realm.executeTransaction { write(it) } }
    }

    /** Folders a paired extension sends with its items: each stored in the profile it names, as a joined company's are. */
    fun saveFolders(data: JSONArray?) {
        val folders = FolderRepositoryImpl(ProfileRepository(UserRepository(realmConfig)), FolderRepository(realmConfig), GetSecurityScoreUseCase(), session)
        data?.let { for (i in 0 until it.length()) folders.saveFolder(it.getJSONObject(i)) }
    }

    /** The user with this id, 0 standing for the signed-in user; detached, null if not stored. */
    fun findUser(id: Long): User? = Realm.getInstance(realmConfig).use { realm ->
        val query = realm.where(User::class.java)
        val user = if (id == 0L) query.equalTo("uuid", session.userUuid).findFirst() else query.equalTo("id", id.toInt()).findFirst()
        user?.let { realm.copyFromRealm(it) }
    }

    /**
     * The user with this uuid with the given details set (a new one if not stored yet), detached:
     * the caller stores it with its devices. Null details keep what is stored.
     */
    fun affirm(
        uuid: String, email: String?, firstName: String?, lastName: String?, scope: OperationScope?,
        roleUuid: String?, lastUpdated: Long, phoneNumber: String?,
    ): User = Realm.getInstance(realmConfig).use { realm ->
        val user = realm.where(User::class.java).equalTo("uuid", uuid).findFirst()?.let { realm.copyFromRealm(it) } ?: User().apply { this.uuid = uuid }
        email?.let { user.email = it }
        firstName?.let { user.firstName = it }
        lastName?.let { user.lastName = it }
        phoneNumber?.let { user.phoneNumber = it }
        user.lastUpdated = lastUpdated
        user
    }

    /**
     * Stores a device of the account (a new one, or the stored one of that uuid updated): its
     * public key, name, OS and platform, owned by [user], subscribed to [scope].
     */
    fun saveDevice(publicKey: String?, uuid: String, name: String?, os: String, scope: OperationScope, platform: String, user: User?) {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction { r ->
                val device = r.where(Device::class.java).equalTo("uuid", uuid).findFirst()?.let { r.copyFromRealm(it) } ?: Device().apply { deviceUuid = uuid }
                device.name = name
                device.os = os
                device.platform = platform
                device.pushToken = publicKey
                device.lastUpdated = System.currentTimeMillis()
                device.user = user?.let { r.where(User::class.java).equalTo("uuid", it.uuid).findFirst() }
                if (device.keys.none { it.encryptionKey == publicKey }) {
                    device.keys.add(DeviceKey().apply { setEncryptedKey(publicKey) })
                }
                val storedScope = r.where(OperationScope::class.java).equalTo("uuid", scope.uuid).findFirst() ?: scope
                if (device.accessLists.none { it.accessUuid == storedScope.uuid + "::" + uuid }) {
                    device.accessLists.add(AccessList(storedScope, device).apply { subscribed = true })
                }
                val stored = r.copyToRealmOrUpdate(device)
                device.user?.devices?.let { devices -> if (devices.none { it.deviceUuid == uuid }) devices.add(stored) }
            }
        }
    }
    /** The stored login with this uuid, detached; null if none. */
    fun getWorkspace(uuid: String): Workspace? = findDetached(Workspace::class.java, "uuid", uuid)

    fun findWorkspace(uuid: String): Workspace? = getWorkspace(uuid)

    /** The 2FA entry linked to the item with this uuid, detached; null if none. */
    fun findTwofa(itemUuid: String): UserTwofa? = findDetached(UserTwofa::class.java, "linkedItemUuid", itemUuid)

    /** The stored credit card with this uuid, detached; null if none. */
    fun getTag(uuid: String): Tag? = findDetached(Tag::class.java, "uuid", uuid)

    /** Any other stored item with this uuid (a note, an identity, ...), detached; null if none. */
    fun getSharedItem(uuid: String): UserItem? = findDetached(UserItem::class.java, "uuid", uuid)

    /** The paired peripheral (browser extension) with this ki, detached; null if none. */
    fun getItemRecord(authKi: String): ItemRecord? = findDetached(ItemRecord::class.java, "authKi", authKi)

    fun findPeripheral(authKi: String?): ItemRecord? = authKi?.let { getItemRecord(it) }

    fun findAccount(uuid: String?): Workspace? = uuid?.let { getWorkspace(it) }

    fun findCard(uuid: String?): Tag? = uuid?.let { getTag(it) }

    fun findNote(uuid: String?): UserLink? = uuid?.let { findDetached(UserLink::class.java, "uuid", it) }

    /** Every stored login, detached. */
    fun getAccounts(): List<Workspace> = Realm.getInstance(realmConfig).use { realm ->
        realm.copyFromRealm(realm.where(Workspace::class.java).findAll())
    }

    /** The item with this uuid no longer waits on a request. */
    fun removePendingRequest(uuid: String) = Realm.getInstance(realmConfig).use { realm ->
        realm.executeTransaction { r -> r.where(UserItem::class.java).equalTo("uuid", uuid).findFirst()?.folder = null }
    }

    /** A request about this login was answered (status 0 granted, 1 denied): the log has it. */
    fun updateRequestLog(login: Workspace, requestId: String?, status: Int, answered: Boolean) {
        AppLogger.logDebug("DatabaseModel::updateRequestLog " + login.uuid + " " + requestId + " " + status + " " + answered)
    }

    /** The vault's payload for a paired extension: every uuid and the items changed since [timestamp]. */
    fun buildSyncPayload(timestamp: Long): JSONObject = vaultExporter!!.value.buildSyncPayload(timestamp)

    /** The device whose public key is [key], detached; null if none. */
    fun findByPeerKey(key: String?): Device? = Realm.getInstance(realmConfig).use { realm ->
        realm.where(Device::class.java).findAll().firstOrNull { device -> device.keys.any { it.encryptionKey == key } }
            ?.let { realm.copyFromRealm(it) }
    }

    /** The password health of the vault's logins, or of one folder's ([folderUuid]), counted as the audit counts it. */
    fun buildSecurity(folderUuid: String?): Security {
        val accounts = app.repository.UserAccountRepository(app.backup.UserAccountRepository(realmConfig))
        val query = folderUuid ?: ""
        val all = accounts.getAccounts(query).size
        val weak = accounts.getWeakPasswords(query).size
        return Security().apply {
            setAll(all)
            setWeakPasswords(weak)
            setReusedPasswords(accounts.getReusedPasswords(query).size)
            setOldPasswords(accounts.getOldPasswords(query).size)
            setScore(if (all == 0) 0f else Math.round(10000f * (all - weak) / all) / 100f)
        }
    }

    /** The socket notices (peerSyncAvailable, ...) saved by request id until the presenter's next peer-sync pull. */
    private val savedJson = LinkedHashMap<String, String>()

    fun saveJson(requestId: String, json: String, realm: Realm?) = synchronized(savedJson) { savedJson[requestId] = json }

    /** Whether a notice waits; the pull that serves them all takes them. */
    fun takeSavedJson(): Boolean = synchronized(savedJson) { savedJson.isNotEmpty().also { savedJson.clear() } }

    private fun <T : RealmModel> findDetached(type: Class<T>, field: String, value: String): T? =
        Realm.getInstance(realmConfig).use { realm ->
            realm.where(type).equalTo(field, value).findFirst()?.let { realm.copyFromRealm(it) }
        }

    /** Whether a paired extension's item was new or changed (its metadata is the same for both). */
    enum class ChangeType { ADDED, UPDATED }

    companion object {
        /** The metadata of an item a paired extension saved, as the server takes it (onMetaDataEvent). */
        @JvmStatic
        fun createItemMetaData(uuid: String, folderUuid: String, nickname: String, dateCreated: String, dateUpdated: String,
                               deleted: Boolean, type: Int, field1: String, field2: String, oldItemUuid: String,
                               changeType: ChangeType): ItemMetaData =
            ItemMetaData().setItemUuid(uuid).setFolderUuid(folderUuid).setNickname(nickname).setDateCreated(dateCreated)
                .setDateUpdated(dateUpdated).setIsDeleted(deleted).setType(type).setField1(field1).setField2(field2)
                .setOldItemUuid(oldItemUuid)

        /** The stored operation scopes, copied out of [realm] (OperationScopeTransaction's loop). */
        @JvmStatic
        fun copyList(realm: Realm): ArrayList<OperationScope> =
            ArrayList(realm.copyFromRealm(realm.where(OperationScope::class.java).findAll()))
    }
}
