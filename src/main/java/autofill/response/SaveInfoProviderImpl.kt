/*
 * Builds SaveInfo from a partition's required and optional ids, taking compatibility-mode requests
 * into account.
 */
package autofill.response

import android.service.autofill.FillRequest
import android.service.autofill.SaveInfo
import autofill2.AutofillPartition

class SaveInfoProviderImpl : SaveInfoProvider {

    override fun buildSaveInfo(autofillPartition: AutofillPartition, fillRequest: FillRequest): SaveInfo? {
        val required = autofillPartition.requiredIds()

        // OR-ing in the flag leaves flags unchanged only when that bit is already set, so ds means
        // a compatibility-mode request.
        val ds = (fillRequest.flags or FillRequest.FLAG_COMPATIBILITY_MODE_REQUEST) == fillRequest.flags

        return if (autofillPartition is AutofillPartition.Login && ds) {
            // Login requests in compatibility mode get no SaveInfo
            null
        } else {
            val builder =
                SaveInfo.Builder(autofillPartition.saveType(), required.toTypedArray())
            // ifEmpty turns an empty list into null, so setOptionalIds is skipped when there are
            // no optional ids.
            val optional = autofillPartition.optionalIds().ifEmpty { null }
            optional?.let { builder.setOptionalIds(it.toTypedArray()) }

            // Only non-login partitions get here in compatibility mode; their save fires once all
            // tracked views become invisible.
            if (ds) {
                builder.setFlags(SaveInfo.FLAG_SAVE_ON_ALL_VIEWS_INVISIBLE)
            }
            builder.build()
        }
    }
}
