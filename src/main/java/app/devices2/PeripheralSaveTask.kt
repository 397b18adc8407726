package app.devices2

import app.model.ItemRecord
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject

/**
 * Stores the peripheral's browser data in the [ItemRecord] with the given identifier,
 * creating the record when none exists, and emits an unmanaged copy of it.
 */
class PeripheralSaveTask(
    /** Holds the Realm configuration. */
    private val deps: PairingDependencies,
    /** Identifier of the record to update or create. */
    private val hwId: String,
    /** Peripheral data; when null only the identifier is stored. */
    private val json: JSONObject?,
    /** The iv value, stored as the record's revision. */
    private val revision: String,
    /** The ki value, stored as the record's checksum. */
    private val checksum: String,
) : SingleOnSubscribe<ItemRecord> {
    /** Saves the record in a Realm transaction and emits the copy, or an error when nothing was saved. */
    override fun subscribe(emitter: SingleEmitter<ItemRecord>) {
        // Assigned inside the transaction block and read after it, so it has to be declared out
        // here.
        var managed: ItemRecord? = null
        val realm = Realm.getInstance(deps.realmConfiguration)
        val query = realm.where(ItemRecord::class.java)
        query.equalTo("identifier", hwId)
        var item: ItemRecord? = query.findFirst()

        // When no record matches, a new one is created with hwId as its uuid and stored in the
        // same transaction.
        realm.executeTransaction { realm1 ->
            if (item == null) {
                item = ItemRecord().apply { setUuid(hwId) }
            }
            if (json != null) {
                // A missing key throws here. Fields set before it keep their new values, later
                // ones are skipped, and the record is still written.
                try {
                    item?.let {
                        it.setMimeType(json.getString("ki"))
                        it.setRevision(revision)
                        it.setChecksum(checksum)
                        it.setPreviewUrl(json.getString("os"))
                        it.setDisplayName(json.getString("browser"))
                        it.setDescription(json.getString("browser_version"))
                        it.setOwner(json.getString("extension_version"))
                        it.setThumbnailUrl(json.getString("browser"))
                        it.setTrashed(false)
                    }
                } catch (e: JSONException) { }
            }
            managed = realm1.copyToRealmOrUpdate(item)
        }
        // Read before close(), because the managed record belongs to this open Realm.
        val result = managed?.let { realm.copyFromRealm(it) }
        realm.close()

        // A null result means the transaction stored nothing, so an error is emitted instead of a
        // value.
        if (result != null) {
            emitter.onSuccess(result)
        } else {
            emitter.onError(Throwable())
        }
    }
}
