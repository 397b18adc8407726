/*
 * Reads TotpCopyData from the intent's bundle extra and posts the matching account to the view
 * model. It ends by posting completion when no account is found or the autofill unlock has
 * expired.
 */
package co.valrifen.android.autofillkt.ui

import android.os.Bundle
import autofill2.TotpCopyData

internal class AutofillCopyIntentHandler(
    private val intentReceived: AutofillCopyIntent.IntentReceived,
    private val viewModel: AutofillCopyViewModel,
) {
    suspend fun handleIntentReceived() {
        val bundleExtra: Bundle? = intentReceived.intent.getBundleExtra("autofill-bundle-key")
        val totpCopyData = bundleExtra?.let {
            it.getParcelable<TotpCopyData>("autofill-totp-copy-data")
        }

        val accountUuid = totpCopyData?.accountUuid

        // A missing bundle, missing data or null UUID ends the flow early.
        if (accountUuid == null) {
            viewModel.completedLiveData.postValue(true)
            return
        }

        if (viewModel.preferencesManager.isAutofillUnlockExpired) {
            viewModel.completedLiveData.postValue(true)
            return
        }

        // If no account has this UUID, nothing is posted at all.
        viewModel.userAccountRepository
            .findByUuid(accountUuid)
            ?.let { viewModel.accountLiveData.postValue(it) }
    }
}
