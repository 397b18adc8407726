/*
 * Serves three roles. apply sets twoFactAuthToken on the record whose uuid matches. The mode-0
 * transaction finds a UserLink by its user item uuid. subscribe runs NoteLookupTransaction on the
 * repository's Realm and emits its Int. token must be a String for apply, an ObjectRef for execute
 * and a repository for subscribe.
 */
package app.backup

import app.folders2.CardCountTransaction as NoteLookupTransaction
import app.folders2.CategoriesRepository as NoteRepository
import app.model.UserLink
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import java.io.Serializable
import kotlin.jvm.internal.Ref

// The mode selects which transaction body runs; the token's type depends on the entry point used.
// (The transaction's ID-card lookup, every mode but 0, waits in NoteRepositoryUserNoteLookup.)
class UserNoteLookup private constructor(
    private val mode: Int,
    private val uuid: String?,
    private val token: Any
) : Realm.Transaction, RealmObjectSchema.Function, SingleOnSubscribe<Int> {

    /**
     * The public constructors differ only in argument order, as in UserNoteLookup(1, token, uuid)
     * versus UserNoteLookup(uuid, 0, holder).
     */
    constructor(mode: Int, token: Serializable, uuid: String) : this(mode, uuid, token as Any)

    constructor(uuid: String?, mode: Int, token: Any) : this(mode, uuid, token)

    override fun apply(record: DynamicRealmObject) {
        val current = record.getString("uuid")
        // Kotlin equality is used here, so a null uuid matches records whose uuid is null.
        if (uuid == current) {
            val storedToken = record.getString("twoFactAuthToken")
            val newToken = token as String
            // The write is skipped when the stored token already matches, so unchanged records are
            // not rewritten.
            if (!storedToken.equals(newToken)) {
                record.setString("twoFactAuthToken", newToken)
            }
        }

    }

    override fun execute(realm: Realm) {
        // Mode 0 finds a UserLink by its userItem uuid.
        when (mode) {
            // Any other mode leaves the token untouched.
            0 -> {
                val found = realm.where(UserLink::class.java).equalTo("userItem.uuid", uuid).findFirst()
                (token as Ref.ObjectRef<Any?>).element = found
            }
        }

    }

    override fun subscribe(emitter: SingleEmitter<Int>) {
        val resultRef = Ref.IntRef()
        val instance = Realm.getInstance((token as NoteRepository).realmConfiguration)
        instance.executeTransaction(NoteLookupTransaction(uuid, resultRef))
        // The Realm is closed before onSuccess, so only the Int leaves this method.
        instance.close()
        emitter.onSuccess(resultRef.element)
    }


}
