package app.identity

import app.model.Company
import app.picker.PickerSheet
import app.identity.signup.TextViewCallback
import android.view.View

/** The identity edit's save result: a saved identity closes the edit screen (back to its detail). */
class UpdateResultHandler(val fragment: UserIdentityFragment) : Function1<Any?, Unit> {
  override fun invoke(result: Any?) {
    if (result == true) {
      fragment.parentFragmentManager.popBackStack()
    }
  }
}

/** Fills the edit form with the loaded identity, each field where UpdateIdentityClickListener reads it. */
class IdentityDisplayHandler(val fragment: UserIdentityFragment) : Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    val identity = value as Company
    fragment.binding?.apply {
      regionInput.setText(identity.account?.nickname)
      hintView.text = identity.email
      cityInput.setText(identity.street)
      countryInput.setText(identity.city)
      zipInput.setText(identity.postalCode)
      labelView.text = identity.state
      phoneInput.setText(identity.country)
      postalInput.setText(identity.phone)
      addressInput.setText(identity.website)
      notesInput.setText(identity.fax)
      commentInput.setText(identity.notes)
      nameInput.setText(identity.region)
      titleView.text = identity.companyName
      emailInput.setText(identity.logoUrl)
    }
  }
}

/** The identity edit's title field: picks a title into it. */
class MainController(val fragment: UserIdentityFragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    val titleView = fragment.binding?.hintView ?: return
    PickerSheet(fragment.requireContext(), fragment.activity, TextViewCallback(titleView), PickerSheet.Type.Title).show()
  }
}
