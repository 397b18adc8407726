/*
 * Handles a tap on the autofill prompt's enable button. It dismisses the dialog in the shared
 * holder, then asks system settings to make this package the autofill service. It falls back to
 * the general settings screen if that request cannot be started.
 */
package app.main.actions

import android.net.Uri
import co.valrifen.android.ui.main.MainActivity
import kotlin.jvm.internal.Ref

class AutofillPromptClickListener(
    val dialogHolder: Ref.ObjectRef<com.afollestad.materialdialogs.MaterialDialog>,
    val activity: MainActivity
) : android.view.View.OnClickListener {
    override fun onClick(it: android.view.View?) {
        // The dialog is closed first, so it is gone whether or not a settings screen opens.
        dialogHolder.element.dismiss()
        val bundle: android.os.Bundle = android.os.Bundle()
        bundle.putString("source", "featureAutofillPrompt")
        // Set before any settings screen is launched, so the flag is already on when the activity
        // goes to the background.
        activity.suppressAutoLock = true
        val intent: android.content.Intent =
                android.content.Intent(
                        "android.settings.REQUEST_SET_AUTOFILL_SERVICE",
                        Uri.parse("package:" + activity.packageName),
                )
        // With flags 0 this is a plain query; an empty result means no activity on the device
        // handles the autofill-service request.
        val resolvedActivities: List<android.content.pm.ResolveInfo> =
                activity.packageManager.queryIntentActivities(intent, 0)
        // When nothing resolves, neither launch happens, so the tap only closes the dialog.
        if (resolvedActivities.size > 0) {
            try {
                activity.startActivityForResult(
                        android.content.Intent(
                                "android.settings.REQUEST_SET_AUTOFILL_SERVICE",
                                Uri.parse("package:" + activity.packageName),
                        ),
                        104,
                )
            } catch (e: android.content.ActivityNotFoundException) {
                // Reached only if launching the resolved request still throws; the same request
                // code 104 is used, so either result comes back under one code.
                activity.startActivityForResult(
                        android.content.Intent(android.provider.Settings.ACTION_SETTINGS),
                        104,
                )
            }
        }
    }
}
