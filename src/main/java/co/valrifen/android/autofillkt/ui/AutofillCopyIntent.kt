/*
 * Sealed input type; its only case wraps the received Intent.
 */
package co.valrifen.android.autofillkt.ui

import android.content.Intent

internal sealed class AutofillCopyIntent {
    data class IntentReceived(val intent: Intent) : AutofillCopyIntent()
}
