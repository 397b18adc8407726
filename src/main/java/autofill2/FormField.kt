package autofill2

import android.view.autofill.AutofillId

/** One fillable view of a parsed structure, by what it holds. */
sealed class FormField {
    abstract val base: Base

    /** The view's autofill id and state; textValue is null when blank, isFlagged when a flagged keyword names it. */
    data class Base(
        val autofillId: AutofillId,
        val autofillOptions: List<String>,
        val autofillType: Int,
        val isFocused: Boolean,
        val textValue: String?,
        val isFlagged: Boolean
    )

    /** A text field that is no password (a user name, an e-mail address, ...). */
    data class Data(override val base: Base) : FormField()

    sealed class CreditCard : FormField() {
        data class CardNumber(override val base: Base) : CreditCard()
        data class CardSecurityCode(override val base: Base) : CreditCard()
        data class CardExpirationMonth(override val base: Base, val month: String?) : CreditCard()
        data class CardExpirationYear(override val base: Base) : CreditCard()
    }

    sealed class Credential : FormField() {
        data class Password(override val base: Base) : Credential()
        data class NewPassword(override val base: Base) : Credential()
    }
}
