/*
 * Handles two click actions, chosen by kind. Kind 0 ends loading on the accounts screen when it is
 * cancelable, and otherwise opens AddAccountFragment. Any other kind works on autofill: it
 * disables services that are already enabled, or asks the system to make this package the autofill
 * service, or sends the user to a settings screen.
 */
package accounts

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import base.BaseFragment
import addaccount2.AddAccountFragment
import autofill3.ActionRunnable
import autofill3.AutofillFragment
import co.valrifen.android.R
import co.valrifen.android.ui.main.MainActivity

/**
 * Kind 0: the fragment must be an AccountsFragment, any other kind an AutofillFragment, or the
 * cast throws.
 */
class ClickHandler(private val fragment: BaseFragment, private val kind: Int): View.OnClickListener {
	public override fun onClick(view: View) {
		when (kind) {
			0 -> {
				val container = fragment as AccountsFragment
				if (container.cancelable) {
					container.setLoading(false)
				} else {
					container.openFragment(AddAccountFragment(), 0)
				}
			}
			else -> {
				val autofillFragment = fragment as AutofillFragment
				// suppressAutoLock is set first, before any branch below that may start a system
				// settings activity.
				if (autofillFragment.activity is MainActivity) {
					val activity = autofillFragment.activity as MainActivity?
					if (activity != null) {
						activity.suppressAutoLock = true
					}
					
				}
				val viewModel = autofillFragment.viewModel
				if (viewModel.isAutofillEnabled) {
					try {
						val autofillManager2 = autofillFragment.autofillManager
						// Disabling needs both support and an enabled service. If autofill is
						// supported but no service is enabled, the flow goes to the request screen
						// instead.
						if (autofillManager2 != null && autofillManager2.isAutofillSupported()) {
							val autofillManager3 = autofillFragment.autofillManager
							if (autofillManager3 != null && autofillManager3.hasEnabledAutofillServices()) {
								val autofillManager = autofillFragment.autofillManager
								if (autofillManager != null) {
									autofillManager.disableAutofillServices()
								}
								// The status is set to 0, and ActionRunnable is posted to the root
								// view, so it runs after this click handler returns.
								autofillFragment.updateAutofillStatus(0)
								autofillFragment.requireView().post(ActionRunnable(autofillFragment, 0))
							} else {
								val intent = Intent("android.settings.REQUEST_SET_AUTOFILL_SERVICE")
								intent.setData(Uri.parse("package:" + autofillFragment.requireContext().getPackageName()))
								val launcher = autofillFragment.activityResultLauncher
								if (launcher != null) {
									launcher.launch(intent)
								}
								
							}
						} else {
							Toast.makeText(autofillFragment.context, autofillFragment.getString(R.string.error_autofill_not_supported), Toast.LENGTH_LONG).show()
						}
					} catch (unused: java.lang.Exception) {
						// Any Exception thrown in the branch above, including one from the
						// launcher, falls back to the general settings screen.
						autofillFragment.startActivity(Intent("android.settings.SETTINGS"))
					}
				} else {
					autofillFragment.startActivity(Intent("android.settings.ACCESSIBILITY_SETTINGS"))
				}
			}
		}
	}
}
