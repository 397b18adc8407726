package app.backup

import app.common.StringUtils
import app.model.Workspace
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

internal class DuplicatePasswordCollector(
    private val cursor: Ref.ObjectRef<RealmResults<Workspace>?>,
    private val folderUuid: String?,
    private val aggregated: ArrayList<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Load every workspace, then group them by their password.
        val entities = realm.where(Workspace::class.java).and().findAll()
        val buckets = HashMap<Any?, Any?>()

        for (entity in entities) {
            val secret = entity.sourceKey
            // A password whose group is already added is not added again.
            if (buckets[secret] != null) continue
            // A password is recorded only once its group exceeds one member, so passwords with a
            // single match are queried again each time they recur.
            if (buckets[secret] == null) {
                // Re-scan the active (non-archived) set constrained to this password.
                val scoped = realm.where(Workspace::class.java).equalTo("userItem.archived", false)
                scoped.equalTo("password", secret)
                scoped.and()
                if (StringUtils.isNotEmpty(folderUuid)) {
                    scoped.equalTo("userItem.folderItem.uuid", folderUuid)
                }
                cursor.element = scoped.findAll()
            }

            // A lone workspace isn't a duplicate. For example, three workspaces sharing one
            // password add a group of three.
            val group = cursor.element?.takeIf { it.size > 1 } ?: continue
            buckets[secret] = secret
            aggregated.addAll(group.toList())
        }
    }
}
