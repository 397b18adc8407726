package autofill2

import android.content.Context

/** What the response builders need of the service: a context, its package and the SDK level. */
data class AutofillAppInfo(
    val context: Context,
    val packageName: String,
    val sdkVersion: Int
)
