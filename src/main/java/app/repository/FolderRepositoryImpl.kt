/*
 * Maps folder JSON and lookups onto Realm. Plain uuid lookups go to the folder DAO, and the other
 * work runs as transactions on a Realm opened from the DAO's configuration. Each transaction
 * leaves its result in a Ref holder that is read after executeTransaction returns, and query
 * results are detached with copyFromRealm before use closes the Realm.
 */
package app.repository

import app.backup.FolderCopyTransaction
import app.backup.FolderRepository as FolderDao
import app.backup.PersonalListQuery
import app.backup.PinCodeSetupTask
import app.domain.FolderRepository
import domain.ProfileRepository
import app.model.FolderItem
import app.preferences.UserPreferences
import app.sync.GetSecurityScoreUseCase
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class FolderRepositoryImpl @Inject constructor(
    private val profileRepository : ProfileRepository,
    private val folderDao: FolderDao,
    getSecurityScore: GetSecurityScoreUseCase,
    preferencesManager: UserPreferences

) : FolderRepository{

    override fun findFolder(folderUuid: String): FolderItem? {
        return folderDao.findFolder(folderUuid)
    }

    /**
     * An empty uuid means no folder was named, so the result comes from the PersonalListQuery
     * transaction instead of a uuid lookup; a null holder yields null.
     */
    override fun findFolderOrFirst(folderUuid: String): FolderItem? {
        return if(folderUuid.isEmpty()){
            Realm.getInstance(folderDao.realmConfiguration).use {
                val ref = Ref.ObjectRef<Any?>()
                it.executeTransaction(PersonalListQuery(ref))
                (ref.element as FolderItem?)?.let { item -> it.copyFromRealm(item) }
            }
        }else{
            folderDao.findFolder(folderUuid)
        }
    }
    override fun saveFolder(params: JSONObject):FolderItem{

        val folderId = params.optInt("folderId", -1)
        // Keys fall back in pairs: folderUuid then uuid, and below companyUuid then profileUuid,
        // so a company owner wins over a profile when both are present.
        val uuid = params.optString( "folderUuid", params.optString("uuid"))
        val name = params.optString("name", "")
        val desc = params.optString("description", "")
        val ownerID = params.optString("companyUuid", params.optString("profileUuid"))
        val lastUpdated = params.optLong("lastUpdated", System.currentTimeMillis())
        val personal = params.optBoolean("personal", false)
        val archived = params.optBoolean("archived", false)
        val manual = params.optBoolean("manual", false)

        val folder = FolderItem(folderId, uuid, name, desc, lastUpdated, archived, manual)

        // The owner must resolve to a stored profile; an unknown or empty owner id aborts the save
        // before any Realm is opened.
        val list = profileRepository.findProfile(ownerID)?:throw Exception("Could not add folder!")
        folder.owner = list
        folder.pinned = personal

        val result = Ref.ObjectRef<FolderItem?>()
        // Seeded with an empty FolderItem so the holder is non-null before the transaction runs.
        result.element = FolderItem()

        return Realm.getInstance(folderDao.realmConfiguration).use {

            it.executeTransaction(FolderCopyTransaction(folder,result))
            result.element!!

        }

    }

    override fun get(): List<FolderItem>{

        return Realm.getInstance(folderDao.realmConfiguration).use {
            val ref = Ref.ObjectRef<Any?>()
            it.executeTransaction(PinCodeSetupTask(ref))
            (ref.element as RealmResults<FolderItem>?)?.let { item -> it.copyFromRealm(item) }?: listOf()
        }

    }

}
