package autofill2

import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

/** The value a dataset puts into one field. */
data class FilledItem(val id: AutofillId, val value: AutofillValue)
