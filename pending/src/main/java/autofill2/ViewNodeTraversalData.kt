package autofill2

import android.view.autofill.AutofillId

/**
 * Views to autofill plus ids to skip; package and website may each be null.
 */
data class ViewNodeTraversalData(
    val autofillViews: List<ViewNode>,
    val idPackage: String?,
    val ignoreAutofillIds: List<AutofillId>,
    val website: String?
)
