/*
 * Contract for building a FillResponse from FilledData with optional SaveInfo. Implementations may
 * return null.
 */
package autofill.response

import android.service.autofill.FillResponse
import android.service.autofill.SaveInfo
import autofill2.AutofillAppInfo
import autofill2.FilledData

interface ResponseBuilder {
    fun buildResponse(
        autofillAppInfo: AutofillAppInfo,
        filledData: FilledData,
        saveInfo: SaveInfo?
    ): FillResponse?
}
