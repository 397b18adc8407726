/*
 * Bundles an AutofillCipher with its filled items and an optional inline spec.
 */
package autofill2

import android.widget.inline.InlinePresentationSpec

data class FilledPartition(
    val autofillCipher: AutofillCipher,
    val filledItems: List<FilledItem>,
    val inlineSpec: InlinePresentationSpec?
)
