package co.valrifen.android.autofillkt.ui

import android.os.Bundle
import autofilldata.TotpCopyData

internal class AutofillCopyIntentHandler(
    private val intentReceived: AutofillCopyIntent.IntentReceived,
    private val viewModel: AutofillCopyViewModel,
) {
    /**
     * A missing bundle, missing TOTP data or expired unlock posts completion as true; a found
     * workspace posts the account instead, and an unknown one posts nothing.
     */
    suspend fun handleIntentReceived() {
        val bundleExtra: Bundle? = intentReceived.intent.getBundleExtra("autofill-bundle-key")
        val totpCopyData = bundleExtra?.let {
            o0.c_2.a(it, "autofill-totp-copy-data", TotpCopyData::class.java)
        }

        val accountUuid = totpCopyData?.accountUuid

        if (accountUuid == null) {
            viewModel.completedLiveData.k(true)
            return
        }

        if (viewModel.preferencesManager.isAutofillUnlockExpired) {
            viewModel.completedLiveData.k(true)
            return
        }

        viewModel.userAccountRepository
            .findWorkspace(accountUuid)
            ?.let { viewModel.accountLiveData.k(it) }
    }
}
