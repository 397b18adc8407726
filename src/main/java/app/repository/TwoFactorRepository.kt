/*
 * Reads and writes two-factor entries stored in the Realm database configured on userTwofaDao.
 * Deleting, saving and lookup by linked uuid go straight to that dao. The other lookups open a
 * Realm instance, query inside a transaction, detach the results with copyFromRealm and close the
 * instance through use, so callers never hold live objects.
 */
package app.repository

import app.backup.LinkedItemRepository
import app.domain.UserTwofaRepository
import app.model.UserItem
import app.model.UserTwofa
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject

class TwoFactorRepository @Inject constructor(
    private val userTwofaDao: LinkedItemRepository
) : UserTwofaRepository {

    override fun getTwofaByUuid(uuid: String): UserTwofa? {

        var twofa: UserTwofa? = null
        Realm.getInstance(userTwofaDao.realmConfiguration).use { realm ->
            var tf: UserTwofa? = null
            realm.executeTransaction { r ->
                tf = r.where(UserTwofa::class.java).equalTo("uuid", uuid).findFirst()
            }
            // copyFromRealm runs only when a match was found; otherwise null is returned.
            twofa = tf?.let { realm.copyFromRealm(it) }
        }
        return twofa
    }

    /**
     * Returns the user linked to the entry with this uuid, read from a detached copy; null when no
     * entry matches or the entry has no user.
     */
    override fun getTwofaSecretByUuid(uuid: String): UserItem? {

        var user: UserItem? = null
        Realm.getInstance(userTwofaDao.realmConfiguration).use { realm ->
            var tf: UserTwofa? = null
            realm.executeTransaction { r ->
                tf = r.where(UserTwofa::class.java).equalTo("uuid", uuid).findFirst()
            }

            tf?.let {
                val f = realm.copyFromRealm(it)

                f?.let { copy ->
                    user = copy.user
                }
            }
        }
        return user
    }

    override fun deleteTwofa(uuid: String) {
        userTwofaDao.deleteItem(uuid)
    }

    override fun saveTwofa(twofa: UserTwofa): UserTwofa {
        // The !! turns a null result from the dao into a NullPointerException, so a caller that
        // returns normally always receives a non-null entry.
        return userTwofaDao.saveLinkedItem(twofa)!!
    }

    /**
     * The filter matches syncLink.linkedDevice against the given deviceUuid; archived entries are
     * not excluded.
     */
    override fun getTwofaListByUser(deviceUuid: String): List<UserTwofa> {
        Realm.getInstance(userTwofaDao.realmConfiguration).use { realm ->
            var query: RealmResults<UserTwofa>? = null
            realm.executeTransaction { r ->
                query = r.where(UserTwofa::class.java)
                    .equalTo("syncLink.linkedDevice", deviceUuid)
                    .findAll()
            }
            query?.let {
                return realm.copyFromRealm(it)
            }
        }
        return emptyList()
    }

    override fun getTwofaListByParent(parentUuid: String): List<UserTwofa> {
        Realm.getInstance(userTwofaDao.realmConfiguration).use { realm ->
            var query: RealmResults<UserTwofa>? = null
            realm.executeTransaction { r ->
                query = r.where(UserTwofa::class.java)
                    .equalTo("userItem.archived", false)
                    .and()
                    .equalTo("userItem.parentUuid", parentUuid)
                    .findAll()
            }
            query?.let {
                return realm.copyFromRealm(it)
            }
        }
        return emptyList()
    }

    override fun getTwofaByLinkedUuid(linkedUuid: String): UserTwofa? {
        return userTwofaDao.findLinkedItem(linkedUuid)
    }

    /**
     * With an empty folderUuid every entry whose item is not deleted is returned; otherwise the
     * folder's uuid must also match.
     */
    override fun getTwofaListByFolder(folderUuid: String): List<UserTwofa> {
        Realm.getInstance(userTwofaDao.realmConfiguration).use { realm ->
            val query = realm.where(UserTwofa::class.java).equalTo("userItem.deleted", false)
            if (folderUuid.isNotEmpty()) query.equalTo("userItem.folderItem.uuid", folderUuid)
            return realm.copyFromRealm(query.findAll())
        }
    }
}
