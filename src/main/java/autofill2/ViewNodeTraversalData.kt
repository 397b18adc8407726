/*
 * Holds idPackage, website, the FormField list and the AutofillIds to ignore.
 */
package autofill2

import android.view.autofill.AutofillId

data class ViewNodeTraversalData(
    val idPackage: String?,
    val website: String?,
    val autofillViews: List<FormField>,
    val ignoreAutofillIds: List<AutofillId>
)
