/*
 * Stores in resultHolder the first FolderItem that is personal and not manual, or null when none
 * matches.
 */
package app.backup

import app.model.FolderItem
import io.realm.Realm
import kotlin.jvm.internal.Ref

class PersonalListQuery(
    private val resultHolder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val query = realm.where(FolderItem::class.java)
        query.equalTo("personal", true)
        query.and()
        query.equalTo("manual", false)
        resultHolder.element = query.findFirst()
    }


}
