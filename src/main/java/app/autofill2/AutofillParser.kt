/*
 * Turns an autofill view tree into ViewNodeTraversalData. A depth-first walk classifies each node
 * that has an autofill id as a card, password, new-password or plain data field, or else records
 * its id as ignored. Package and website come from the node itself, otherwise from its children.
 * transformFields rewrites an already parsed list and keeps the ignore list in step with the new
 * field kinds.
 */
package app.autofill2

import android.app.assist.AssistStructure.ViewNode
import android.text.InputType
import android.view.autofill.AutofillId
import android.widget.EditText
import autofill2.FormField
import autofill2.ViewNodeTraversalData
import autofillrules.FieldKeywords
import autofillrules.InputTypes
import autofillrules.KeywordMatcher
import autofillrules.WebsiteUrls

object AutofillParser {

    val trustedAppUrls = listOf(
        "androidapp://android",
        "androidapp://com.android.settings",
        "androidapp://com.jumpcloud.pwm.android",
        "androidapp://com.jumpcloud.pwm.android.staging",
        "androidapp://com.oneplus.applocker"
    )

    /**
     * Applies transform to each field by index, then drops from the ignore list any id that was a
     * Data field before and is not one after. For example, turning Data field A into a Password
     * removes A from ignoreAutofillIds. Package and website pass through unchanged.
     */
    fun transformFields(
        data: ViewNodeTraversalData,
        transform: (index: Int, field: FormField) -> FormField
    ): ViewNodeTraversalData {
        val autofillViewsBefore = data.autofillViews
        val autofillViewsAfter = autofillViewsBefore.mapIndexed(transform)
        val autofillIdsBefore = autofillViewsBefore.filterIsInstance<FormField.Data>()
            .map { it.base.autofillId }.toSet()
        val autofillIdsAfter = autofillViewsAfter.filterIsInstance<FormField.Data>()
            .map { it.base.autofillId }.toSet()
        val autofillIdsRemoved = autofillIdsBefore - autofillIdsAfter
        val ignoreIdsAfter =
            data.ignoreAutofillIds.filterNot(autofillIdsRemoved::contains)
        return ViewNodeTraversalData(
            data.idPackage,
            data.website,
            autofillViewsAfter,
            ignoreIdsAfter
        )
    }

    /**
     * Each child's fields and ignored ids are appended after the node's own, so fields come out in
     * depth-first pre-order.
     */
    fun parseViewNode(node: ViewNode): ViewNodeTraversalData {
        val autofillViews = mutableListOf<FormField>()
        val ignoreAutofillIds = mutableListOf<AutofillId>()
        var idPackage: String? = node.idPackage
        val hints = FieldKeywords.nonPasswordKeywords
        // A non-blank web domain becomes the website, with https when the scheme is missing or
        // blank.
        var domain = node.webDomain?.takeIf { it.isNotBlank() }?.let {
            val scheme = node.webScheme?.takeIf { it.isNotBlank() } ?: "https"
            WebsiteUrls.buildWebsite(it, scheme)
        }

        val field = if (node.autofillId == null) null else run {
            val hint = node.autofillHints?.flatMap {
                if (it in FieldKeywords.supportedHints) listOf(it) else emptyList()
            }?.firstOrNull()

            // Without a supported hint, a node is kept only if its class name loads as an EditText
            // subclass in this process or its HTML tag is input. A name that fails to load counts
            // as not an EditText.
            if (hint == null &&
                (node.className?.let {
                    try {
                        Class.forName(it)
                    } catch (e: ClassNotFoundException) {
                        null
                    }
                }?.let { EditText::class.java.isAssignableFrom(it) } != true &&
                        node.htmlInfo?.tag != "input")
            ) return@run null

            val autofillOptions = node.autofillOptions.orEmpty().map { it.toString() }
            // The last argument is true when the resource id entry or the hint text matches a
            // flagged keyword. The value is kept only when it is non-blank text.
            val base = FormField.Base(
                node.autofillId!!,
                autofillOptions,
                node.autofillType,
                node.isFocused,
                node.autofillValue?.takeIf { it.isText }?.textValue?.takeIf { it.isNotBlank() }
                    ?.toString(),
                node.idEntry?.let { KeywordMatcher.matches(it, FieldKeywords.flaggedKeywords) } == true ||
                        node.hint?.let { KeywordMatcher.matches(it, FieldKeywords.flaggedKeywords) } == true
            )

            when (hint) {
                "creditCardNumber" -> FormField.CreditCard.CardNumber(base)
                "creditCardSecurityCode" -> FormField.CreditCard.CardSecurityCode(base)
                "creditCardExpirationMonth" -> FormField.CreditCard.CardExpirationMonth(
                    base,
                    node.autofillValue?.run {
                        // With 13 options the selected index is used as the month, while with 12
                        // it is shifted by one, so index 4 gives "4" or "5" respectively. A text
                        // value is used as typed.
                        when {
                            isList && autofillOptions.size == 13 -> listValue.toString()
                            isList && autofillOptions.size == 12 -> (listValue + 1).toString()
                            isText -> textValue.toString()
                            else -> null
                        }
                    })
                "creditCardExpirationYear" -> FormField.CreditCard.CardExpirationYear(base)
                else -> if (node.isPasswordInput(hint)) {
                    FormField.Credential.Password(base)
                } else if (FieldKeywords.isNewPassword(node, hint)) {
                    FormField.Credential.NewPassword(base)
                } else {
                    FormField.Data(base)
                }
            }
        }

        // Nodes with an id that yield no field go to the ignore list, while nodes without an id go
        // to neither.
        if (field == null) node.autofillId?.let(ignoreAutofillIds::add) else autofillViews.add(field)

        repeat(node.childCount) { i ->
            val childNode = node.getChildAt(i)
            val childData = parseViewNode(childNode)
            autofillViews.addAll(childData.autofillViews)
            ignoreAutofillIds.addAll(childData.ignoreAutofillIds)
            // A child's package is taken only while this node's is null or blank, and only if the
            // child's is non-null and not "android".
            if (idPackage.isNullOrBlank() && childData.idPackage != null &&
                childData.idPackage != "android") {
                idPackage = childData.idPackage
            }
            // The website comes from the first child subtree that reports one, unless this node
            // had its own.
            if (domain == null) {
                domain = childData.website
            }
        }

        return ViewNodeTraversalData(
            idPackage,
            domain,
            autofillViews,
            ignoreAutofillIds
        )
    }

    /**
     * An explicit "password" hint decides at once; otherwise the input type and HTML attributes
     * are checked.
     */
    private fun ViewNode.isPasswordInput(hint: String?): Boolean =
        hint == "password" || isPasswordByTypeOrHtml(this, hint)

    // Trusts a password input type only for single-line fields that no keyword or new-password check
    // rules out; otherwise falls back to an HTML input with type="password".
    private fun isPasswordByTypeOrHtml(node: ViewNode, hint: String?): Boolean {
        val matchesKeyword =
            node.idEntry?.let { KeywordMatcher.matches(it, FieldKeywords.nonPasswordKeywords) } == true ||
                    node.hint?.let { KeywordMatcher.matches(it, FieldKeywords.nonPasswordKeywords) } == true
        val isNewPassword = FieldKeywords.isNewPassword(node, hint)
        val inputType = node.inputType
        // Multi-line needs both the password variation and the multi-line flag, and such fields
        // never pass the input-type test.
        val isMultiline = InputTypes.hasFlag(inputType, InputType.TYPE_TEXT_VARIATION_PASSWORD) &&
                InputTypes.hasFlag(inputType, InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        val isPassword = InputTypes.hasFlag(inputType, InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                InputTypes.hasFlag(inputType, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) ||
                InputTypes.hasFlag(inputType, InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
        return if (!isMultiline && isPassword && !matchesKeyword && !isNewPassword) {
            true
        } else {
            // This fallback skips the keyword and new-password checks, so an HTML input with
            // type="password" counts even if its id entry matches a non-password keyword.
            node.htmlInfo?.let {
                it.tag == "input" && it.attributes?.any { attr ->
                    attr.first == "type" && attr.second == "password"
                } == true
            } ?: false
        }
    }


}
