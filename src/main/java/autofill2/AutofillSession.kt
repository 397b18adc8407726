package autofill2

import android.content.Context

/**
 * Where a request comes from, as the request handler reads it: the running SDK level, the
 * service's context and its package name.
 */
interface AutofillSession {
    val sdkVersion: Int
    val context: Context
    val packageName: String
}
