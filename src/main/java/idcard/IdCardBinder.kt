/*
 * Stores each fetched card on the fragment, then binds it; a null card throws.
 */
package idcard

import app.model.Contact

internal class IdCardBinder(private val fragment: UserIdCardDetailsFragment) : Function1<Contact?, Unit> {

  override fun invoke(userIdCard: Contact?) {
    fragment.userIdCard = userIdCard
    fragment.bindUserIdCard(userIdCard!!)
  }
}
