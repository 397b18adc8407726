package autofill2

import android.view.autofill.AutofillId
import android.widget.inline.InlinePresentationSpec

/**
 * One fill request as the data builder reads it: the form's partition, the site or app it is for,
 * the ids to ignore and the keyboard's inline suggestion specs (none when it asks for none).
 */
data class FilledDataSource(
    val partition: AutofillPartition,
    val query: String?,
    val ids: List<AutofillId>,
    val specs: List<InlinePresentationSpec>?,
    val maxInlineSpecs: Int
)
