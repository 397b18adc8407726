package app.backup

import app.model.DocumentMetadata
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/** All profiles (schema Profile), found inside the transaction and handed to the holder. */
internal class TokenSuccessListener(
    private val holder: Ref.ObjectRef<RealmResults<DocumentMetadata>?>,
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.where(DocumentMetadata::class.java).findAll()
    }
}
