package app.autofill.processor

import android.app.assist.AssistStructure
import app.autofill2.AutofillParser
import autofill2.AutofillPartition
import autofill2.FormField
import autofill2.LoginField
import autofill2.ViewNodeTraversalData

/** The fields of all windows, in order; the first package and website found are kept. */
fun AssistStructure.traversalData(): ViewNodeTraversalData =
    (0 until windowNodeCount)
        .map { AutofillParser.parseViewNode(getWindowNodeAt(it).rootViewNode) }
        .fold(ViewNodeTraversalData(null, null, emptyList(), emptyList())) { all, window ->
            ViewNodeTraversalData(
                all.idPackage ?: window.idPackage,
                all.website ?: window.website,
                all.autofillViews + window.autofillViews,
                all.ignoreAutofillIds + window.ignoreAutofillIds
            )
        }

/** The site of a web form, else the app as androidapp://package. */
fun ViewNodeTraversalData.query(): String? = website ?: idPackage?.let { "androidapp://$it" }

/** The password fields and the text field just before the first of them (the user name); none without a password field. */
fun ViewNodeTraversalData.loginPartition(): AutofillPartition.Login? {
    val fields = autofillViews.filter { !it.base.isFlagged }
    val first = fields.indexOfFirst { it is FormField.Credential }
    if (first < 0) return null
    val username = fields.subList(0, first).lastOrNull { it is FormField.Data }
    return AutofillPartition.Login(
        listOfNotNull(username?.let { LoginField.Username(it) }) +
            fields.filterIsInstance<FormField.Credential>().map { LoginField.Password(it) }
    )
}
