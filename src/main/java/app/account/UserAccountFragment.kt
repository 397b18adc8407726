package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.scan.ClickListener
import app.ui.closeScreen
import app.ui.layouts.UserAccountBinding
import base.BaseFragment
import co.valrifen.android.MykiApp
import javax.inject.Inject

/**
 * Edit screen for one login, identified by the UUID passed in the arguments under
 * EXTRA_USER_ACCOUNT_UUID. Its save button is ClickListener's kind 1.
 */
class UserAccountFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: UserAccountViewModel
    var binding: UserAccountBinding? = null

    var uuid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = (requireContext().applicationContext as MykiApp).appComponent.appComponentImpl.viewModelFactoryProvider.get()
        viewModel = ViewModelProvider(this, viewModelFactory)[UserAccountViewModel::class.java]
        // Only a true result closes the screen.
        viewModel.updateSuccess.observe(this) { success ->
            if (success) closeScreen()
        }
        // Each field is shown where the save reads it back.
        viewModel.userAccount.observe(this) { account ->
            binding?.accountNameInput?.setText(account.account?.nickname ?: account.accountName)
            binding?.urlInput?.setText(account.accountId)
            binding?.usernameInput?.setText(account.nickname)
            binding?.passwordInput?.setText(account.sourceKey)
            binding?.notesInput?.setText(account.note)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UserAccountBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uuid = arguments?.getString("EXTRA_USER_ACCOUNT_UUID") ?: ""
        // Without a UUID nothing is loaded and the save stays unwired.
        if (uuid.isEmpty()) {
            handleError(Throwable("empty uuid"))
        } else {
            viewModel.fetchUserAccount(uuid)
            binding?.saveButton?.setOnClickListener(ClickListener(this, 1))
        }
    }

    /** A login edit is sent only while the server can be reached. */
    fun canSaveAccount(): Boolean = serverUp()
}
