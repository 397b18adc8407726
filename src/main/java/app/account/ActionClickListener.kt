package app.account

import android.view.View
import app.identity.UserIdentityFragment
import app.identity.signup.TextViewCallback
import app.picker.PickerSheet
import base.BaseFragment

/** A click on an edit screen's picker field; kind 1 (the identity edit): picks a gender into its field. */
class ActionClickListener(val kind: Int, val fragment: BaseFragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      else -> {
        val self = fragment as UserIdentityFragment
        val genderView = self.binding?.labelView ?: return
        PickerSheet(self.requireContext(), self.activity, TextViewCallback(genderView), PickerSheet.Type.Gender).show()
      }
    }
  }
}
