/*
 * Counts Account records whose userItem is neither archived nor deleted, and writes the total into
 * the caller's IntRef so it can be read after the transaction returns.
 */
package app.folders2

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Contact as Account

class AccountCountTransaction(
    private val folderUuid: String?,
    private val count: Ref.IntRef,
) : Realm.Transaction {

  private val archived = false

  override fun execute(realm: Realm) {
    val results = realm
        .where(Account::class.java)
        .equalTo("userItem.archived", archived)
        .equalTo("userItem.deleted", false)
    // A null or empty uuid skips this filter and counts every folder.
    if (!folderUuid.isNullOrEmpty() && folderUuid != "") {
      results.equalTo("userItem.folderItem.uuid", folderUuid)
    }
    count.element = results.findAll().size
  }
}
