/*
 * Inside a transaction, marks the held Item's account shared with a fresh timestamp and blanks its
 * address, contact, tax, name and logo fields; an empty holder makes this a no-op.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Company as Item

internal class ResetSettingsTransaction(
    private val holder: Ref.ObjectRef<Item?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element?.let {
            // A null account skips only the two account updates; the field blanking still runs.
            it.account?.setShared(true)
            it.account?.setLastUpdated(System.currentTimeMillis())

            it.setNotes("")
            it.setStreet("")
            it.setState("")
            it.setEmail("")
            it.setCity("")
            it.setCountry("")
            it.setPhone("")
            it.setWebsite("")
            it.setFax("")
            it.setTaxId("")
            it.setPostalCode("")
            it.setRegion("")
            it.setCompanyName("")
            it.setLogoUrl("")
        }
    }
}
