package autofilldata

import android.content.Context
import autofill2.AutofillSession

/** The session of one fill or save request; the service builds a fresh one per request. */
data class AutofillRequestContext(
    override val sdkVersion: Int,
    override val context: Context,
    override val packageName: String
) : AutofillSession
