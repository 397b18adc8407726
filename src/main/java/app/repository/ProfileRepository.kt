/*
 * Backs domain.ProfileRepository with Realm, opening a Realm from profileDao.realmConfig for each
 * call and closing it through use. Each read runs a transaction object that stores its result in a
 * Ref.ObjectRef. The stored result is then copied out with copyFromRealm, so callers get unmanaged
 * objects that outlive the closed Realm. findByUuid is the exception and returns whatever the
 * DAO's findUser gives.
 */
package app.repository

import app.backup.ArchivedUsersTransaction
import app.backup.CopyUserTransaction2
import app.backup.FirstUserItemTransaction
import app.backup.TokenSuccessListener
import app.backup.UserRepository
import app.model.DocumentMetadata
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class ProfileRepository @Inject constructor(val profileDao: UserRepository) : domain.ProfileRepository {
    override fun save(uuid: DocumentMetadata): DocumentMetadata {
        val metadata = Ref.ObjectRef<DocumentMetadata>()
        // Pre-filled so that save returns a fresh DocumentMetadata rather than null if the
        // transaction never assigns the element.
        metadata.element = DocumentMetadata()
        Realm.getInstance(profileDao.realmConfig).use { realm ->
            realm.executeTransaction(CopyUserTransaction2(metadata, uuid))
        }
        // The transaction's stored element is returned as is, without a copyFromRealm step.
        return metadata.element
    }

    override fun findFirst(): DocumentMetadata? {
        Realm.getInstance(profileDao.realmConfig).use { realm ->
            val metadata = Ref.ObjectRef<DocumentMetadata?>()
            realm.executeTransaction(FirstUserItemTransaction(metadata))
            return metadata.element?.let { realm.copyFromRealm(it) }
        }
    }

    override fun findAll(): List<DocumentMetadata> {
        Realm.getInstance(profileDao.realmConfig).use { realm ->
            val metadata = Ref.ObjectRef<RealmResults<DocumentMetadata>?>()
            realm.executeTransaction(TokenSuccessListener(metadata))
            // A transaction that leaves the holder null yields an empty list rather than null.
            return metadata.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    override fun findByUuid(username: String): DocumentMetadata? {
        return profileDao.findUser(username)
    }

    override fun findAllArchived(): List<DocumentMetadata> {
        Realm.getInstance(profileDao.realmConfig).use { realm ->
            val metadata = Ref.ObjectRef<RealmResults<DocumentMetadata>?>()
            realm.executeTransaction(ArchivedUsersTransaction(metadata))
            return metadata.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }
}
