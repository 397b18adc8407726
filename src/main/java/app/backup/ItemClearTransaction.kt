package app.backup

import app.model.Tag
import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Erases the [Tag] identified by [uuid], scrubbing its contents while keeping the shell intact.
 */
class ItemClearTransaction(
    private val uuid: String,
    private val holder: Ref.ObjectRef<Tag?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val tag = realm.where(Tag::class.java)
            .equalTo("userItem.uuid", uuid)
            .findFirst()

        holder.element = tag
        // No match leaves holder null; otherwise the record stays and only its fields are emptied.
        tag?.let {
            it.account?.hidden = true
            it.account?.shared = true
            it.account?.setLastUpdated(System.currentTimeMillis())

            // Scrub the tag's content, leaving only the bare record behind.
            it.setValueAndHash("")
            it.setCategory("")
            it.setColor("")
            it.setTitle("")
            it.setIconKey("")
            // Assigned after all the setters above, so 1 is the hash left on the record.
            it.valueHash = 1
        }
    }
}
