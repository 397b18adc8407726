package autofillrules

import android.app.assist.AssistStructure.ViewNode
import android.view.View

/** The words and hints by which the parser tells what a field holds. */
object FieldKeywords {
    /** Autofill hints the parser acts on; other hints are skipped. */
    val supportedHints = setOf(
        View.AUTOFILL_HINT_USERNAME,
        View.AUTOFILL_HINT_EMAIL_ADDRESS,
        View.AUTOFILL_HINT_PASSWORD,
        "newPassword",
        View.AUTOFILL_HINT_CREDIT_CARD_NUMBER,
        View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE,
        View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_MONTH,
        View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR
    )

    /** Words that mark a field of a password input type as something else (a code, a search). */
    val nonPasswordKeywords = listOf("search", "captcha", "otp", "code", "pin")

    /** Words that mark a field as one the vault should not fill. */
    val flaggedKeywords = listOf("search", "captcha")

    private val newPasswordKeywords = listOf("new", "confirm", "repeat", "retype")

    /** A field for choosing a new password, by its hint or by the words of its id or hint text. */
    fun isNewPassword(node: ViewNode, hint: String?): Boolean =
        hint == "newPassword" ||
            node.idEntry?.let { KeywordMatcher.matches(it, newPasswordKeywords) } == true ||
            node.hint?.let { KeywordMatcher.matches(it, newPasswordKeywords) } == true
}
