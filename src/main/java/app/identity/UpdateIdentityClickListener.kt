/*
 * Click handler for the save action. It reads every input from the fragment's binding and requires
 * the region input to be non-empty. When it is, the values go to the view model's
 * updateUserIdentity together with the fragment's identity UUID.
 */
package app.identity

import android.view.View

class UpdateIdentityClickListener(val owner: UserIdentityFragment) : View.OnClickListener {

  override fun onClick(view: View?) {
    // When the binding or a view is null, text.toString() yields the string "null", while the last
    // three reads fall back to an empty string.
    val currentTitle = owner.binding?.titleView?.text.toString()
    val currentLabel = owner.binding?.labelView?.text.toString()
    val currentHint = owner.binding?.hintView?.text.toString()
    val region = owner.binding?.regionInput?.text.toString()
    val city = owner.binding?.cityInput?.text.toString()
    val country = owner.binding?.countryInput?.text.toString()
    val zipCode = owner.binding?.zipInput?.text.toString()
    val phoneNumber = owner.binding?.phoneInput?.text.toString()
    val address1 = owner.binding?.postalInput?.text.toString()
    val address2 = owner.binding?.addressInput?.text.toString()
    val email = owner.binding?.notesInput?.text.toString()
    val jobTitle = owner.binding?.commentInput?.text?.toString() ?: ""
    val firstName = owner.binding?.nameInput?.text?.toString() ?: ""
    val lastName = owner.binding?.emailInput?.text?.toString() ?: ""

    // Only region is checked. When it is empty, countryLayout shows the error and no update is
    // sent.
    if (region.isEmpty()) {
      owner.binding?.countryLayout?.error = owner.getString(2131951926)
    } else {
      // Arguments are matched by name, so each local lands where this list puts it: region becomes
      // nickname, city becomes firstName, and address2 becomes addressLine1.
      owner.viewModel.updateUserIdentity(
        uuid = owner.userIdentityUuid,
        nickname = region,
        jobTitle = currentHint,
        firstName = city,
        middleName = country,
        lastName = zipCode,
        gender = currentLabel,
        email = phoneNumber,
        phoneNumber = address1,
        addressLine1 = address2,
        addressLine2 = email,
        zipCode = jobTitle,
        city = firstName,
        title = currentTitle,
        additionalInfo = lastName
      )
    }
  }
}
