package app.backup


import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.UserItem

/**
 * The constructor picks the role: as a transaction, holder is a Ref.ObjectRef; as a subscriber, it
 * is a BackupService.
 */
internal class FolderBackupUploader : Realm.Transaction {

    private val uuid: String
    private val holder: Any

    constructor(uuid: String, holder: Ref.ObjectRef<UserItem?>) {
        this.uuid = uuid
        this.holder = holder
    }

    /**
     * Marks the matching UserItem deleted, stamps modifiedAt, and hands out a detached copy. No
     * match leaves null.
     */
    override fun execute(realm: Realm) {
        holder.let { ref ->
            realm
                .where(UserItem::class.java)
                .equalTo("uuid", uuid)
                .findFirst()
                .also {
                    it?.setDeleted(true)
                    it?.setModifiedAt(System.currentTimeMillis())
                }
                ?.let { realm.copyFromRealm(it) }
                .also {
                    (ref as Ref.ObjectRef<UserItem?>).element = it
                }
        }
    }

}
