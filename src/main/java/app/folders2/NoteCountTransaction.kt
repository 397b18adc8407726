/*
 * Counts Note records that are neither archived nor deleted into the IntRef. ItemCountSource runs
 * it and emits that count.
 */
package app.folders2

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.UserLink as Note

class NoteCountTransaction(
    private val folderUuid: String?,
    private val count: Ref.IntRef,
) : Realm.Transaction {

  private val archived = false

  override fun execute(realm: Realm) {
    val results = realm
        .where(Note::class.java)
        .equalTo("userItem.archived", archived)
        .equalTo("userItem.deleted", false)
    // A null or empty uuid skips this filter and counts every folder.
    if (!folderUuid.isNullOrEmpty()) {
      results.equalTo("userItem.folderItem.uuid", folderUuid)
    }
    count.element = results.findAll().size
  }
}
