/*
 * Completes an autofill request for the chosen account and copies that account's one-time code to
 * the clipboard. onCreate first injects its fields through a subcomponent built with
 * AutofillCopyModule, because viewModelFactory is lateinit and is needed to get
 * AutofillCopyViewModel. It then observes two live values. Each account update goes to
 * onUserAccountChanged, which completes autofill and then copies the code. Completion goes to
 * AutofillCopyIntentHandler.
 */
package app.autofill.copy

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.timing.CodeTimer
import app.totp.TotpGenerator
import base.HostActivity
import autofill.AutofillManager2
import co.valrifen.android.MykiApp
import co.valrifen.android.autofillkt.ui.AutofillCopyViewModel
import com.selrovel.core.data.local.database.entities.UserAccount
import dagger.Module
import javax.inject.Inject

abstract class AutofillCopyActivity2 : HostActivity() {

    @Inject lateinit var autofillCompletionManager: AutofillManager2
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: AutofillCopyViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context: MykiApp = applicationContext as MykiApp

        context.appComponent.plus(AutofillCopyModule()).inject(this@AutofillCopyActivity2)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AutofillCopyViewModel::class.java)
        viewModel.accountLiveData.observe(this, ::onUserAccountChanged)
        viewModel.completedLiveData.observe(this, AutofillCopyIntentHandler(this))
    }

    private fun onUserAccountChanged(account: UserAccount) {
        autofillCompletionManager.complete(this, account)

        // Copy the current TOTP code to the clipboard.
        val name = account.twoFactAuthToken
        // A login without a code has an empty one (its stored description may be null): nothing
        // is copied or toasted.
        val code =
            if(name.isEmpty()) null
            else TotpGenerator(name, CodeTimer(0)).generate()

        // A new TotpGenerator is built for each account update with CodeTimer(0). A null code
        // skips both the clipboard write and the toast.
        if (code != null) {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("TOTP", code)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Copied TOTP to clipboard", Toast.LENGTH_SHORT).show()
        }
    }

    @Module
    class AutofillCopyModule
}
