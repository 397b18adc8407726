package autofill2

import android.view.autofill.AutofillId
import android.widget.inline.InlinePresentationSpec

/** What a fill response is built from: a partition per offered item, and the unlock dataset's state. */
data class FilledData(
    val partitions: List<FilledPartition>,
    val ids: List<AutofillId>,
    val partition: AutofillPartition,
    val query: String?,
    val inlineSpec: InlinePresentationSpec?,
    val isLocked: Boolean
)
