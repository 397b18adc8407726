package autofill2

import android.service.autofill.SaveInfo
import android.view.autofill.AutofillId

/** The fields of one form that are filled together, and what saving them takes. */
sealed class AutofillPartition {
    abstract fun ids(): List<AutofillId>
    abstract fun requiredIds(): List<AutofillId>
    abstract fun optionalIds(): List<AutofillId>
    abstract fun saveType(): Int

    data class Login(val fields: List<LoginField>) : AutofillPartition() {
        override fun ids() = fields.map { it.field.base.autofillId }
        override fun requiredIds() = fields.filterIsInstance<LoginField.Password>().map { it.field.base.autofillId }
        override fun optionalIds() = fields.filterIsInstance<LoginField.Username>().map { it.field.base.autofillId }
        override fun saveType() = SaveInfo.SAVE_DATA_TYPE_USERNAME or SaveInfo.SAVE_DATA_TYPE_PASSWORD
    }

    data class Card(val fields: List<FormField.CreditCard>) : AutofillPartition() {
        override fun ids() = fields.map { it.base.autofillId }
        override fun requiredIds() = fields.filterIsInstance<FormField.CreditCard.CardNumber>().map { it.base.autofillId }
        override fun optionalIds() = fields.filter { it !is FormField.CreditCard.CardNumber }.map { it.base.autofillId }
        override fun saveType() = SaveInfo.SAVE_DATA_TYPE_CREDIT_CARD
    }
}
