package app.backup

import app.model.Contact
import io.realm.Realm
import kotlin.jvm.internal.Ref

/** The ID card of this uuid (managed, or null) into [holder]. */
class FindContactTransaction(
    private val holder: Ref.ObjectRef<Contact?>,
    private val uuid: String,
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.where(Contact::class.java).equalTo("uuid", uuid).findFirst()
    }
}
