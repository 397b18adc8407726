/*
 * Runs as a schema transform and as a Single source. apply, with realm a DynamicRealm, copies a
 * record's authToken into the twoFactAuthToken of the UserAccount whose uuid equals its
 * linkedItemUuid. subscribe, with owner a repository and realm a uuid string, runs
 * LinkedNoteTransaction in a fresh Realm and emits its Int.
 */
package app.backup

import app.common.StringUtils
import app.folders2.CategoriesRepository as NoteRepository
import app.folders2.NoteCountTransaction as LinkedNoteTransaction
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kotlin.jvm.internal.Ref

// One class backs several callbacks; the fields hold different types depending on the entry point used.
// (The transaction, a linked note's deletion, waits in NoteRepositoryLinkedAccountMigration.)
class LinkedAccountMigration(
    private val owner: Any,
    private val realm: Any?
) : RealmObjectSchema.Function, SingleOnSubscribe<Int> {

    /**
     * Each call runs transform over the whole UserAccount table, so the work grows with migrated
     * records times accounts.
     */
    override fun apply(record: DynamicRealmObject) {
        val linkedItemUuid = record.getString("linkedItemUuid")
        val authToken = record.getString("authToken")
        if (StringUtils.isNotEmpty(linkedItemUuid))
        {
            (realm as DynamicRealm).schema.get("UserAccount").transform(UserNoteLookup(1, authToken, linkedItemUuid))
        }

    }

    override fun subscribe(emitter: SingleEmitter<Int>) {
        val instance = Realm.getInstance((owner as NoteRepository).realmConfiguration)
        val resultRef = Ref.IntRef()
        // The Realm is closed before the Int is emitted.
        instance.executeTransaction(LinkedNoteTransaction(realm as String?, resultRef))
        instance.close()
        emitter.onSuccess(resultRef.element)
    }


}
