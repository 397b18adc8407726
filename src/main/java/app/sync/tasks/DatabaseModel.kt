package app.sync.tasks

import android.content.Context
import app.backup.FolderDao
import app.backup.UserRepository
import app.model.Device
import app.model.FileReference
import app.model.OperationScope
import app.model.UserItem
import app.model.User
import app.preferences.UserPreferences
import app.repository.FolderRepositoryImpl
import app.repository.ProfileRepository
import app.sync.GetSecurityScoreUseCase
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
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
    /** The same configuration under the name the Java sync tasks read. */
    @JvmField
    val realmConfig: RealmConfiguration = realmConfiguration

    private val session: UserPreferences
        get() = UserPreferences(context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE))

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
        val folders = FolderRepositoryImpl(profiles, FolderDao(realmConfig), GetSecurityScoreUseCase(), session)
        data.optJSONArray("folders")?.let { for (i in 0 until it.length()) folders.saveFolder(it.getJSONObject(i)) }
    }

    /** Writes that the next commit makes, in order, in one transaction. */
    private val pendingWrites = ArrayList<Realm.Transaction>()

    /** The device with this uuid, detached; null if not stored. */
    fun findDevice(uuid: String): Device? = Realm.getInstance(realmConfig).use { realm ->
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
}
