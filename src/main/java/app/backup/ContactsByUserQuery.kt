package app.backup

import app.model.Contact
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/** The ID cards whose items belong to the profile [userUuid], into [holder]. */
class ContactsByUserQuery(
    private val userUuid: String,
    private val holder: Ref.ObjectRef<RealmResults<Contact>?>,
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.where(Contact::class.java).equalTo("userItem.profile.uuid", userUuid).findAll()
    }
}
