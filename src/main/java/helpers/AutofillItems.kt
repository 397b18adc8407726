package helpers

import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import autofill2.FilledData
import autofill2.FilledItem
import autofill2.FormField
import autofill2.LoginField

object AutofillItems {
    /** The ids of the form's fields that the response fills. */
    fun idsOf(filledData: FilledData): List<AutofillId> = filledData.partition.ids()
}

/** The item that fills this field with value; none without a value. */
fun LoginField.toItem(value: String?): FilledItem? = field.toItem(value)

fun FormField.toItem(value: String?): FilledItem? =
    value?.let { FilledItem(base.autofillId, AutofillValue.forText(it)) }
