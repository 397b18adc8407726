/*
 * Contract for deriving SaveInfo from a partition and its FillRequest, or null.
 */
package autofill.response

import android.service.autofill.FillRequest
import android.service.autofill.SaveInfo
import autofill2.AutofillPartition

interface SaveInfoProvider {
    fun buildSaveInfo(autofillPartition: AutofillPartition, fillRequest: FillRequest): SaveInfo?
}
