/*
 * Runs the scan-to-restore step. onCreate builds the view model factory from the signup and
 * application components and takes over the back button. onViewCreated wires the action button and
 * error observer and notifies the view model. A back press runs sendVerificationCode, which draws
 * a random code, builds a pairing URI, starts the connection, hides the keyboard and pops the back
 * stack. Errors reach showSnackbar, which keeps at most one bar in the shared snackbar field.
 */
package com.selrovel.signup.ui.scantorestore

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.restore.BackupFileClickListener
import com.google.android.material.snackbar.Snackbar
import com.selrovel.signup.R
import com.selrovel.signup.databinding.FragmentScanToRestoreAccountBinding
import app.core.util.LogTags
import app.core.util.viewBinding
import dagger.internal.Preconditions
import injection.MainController
import javax.inject.Inject
import java.security.SecureRandom
import app.common.AppLogger
import profile.ProfileJsonParser
import registration.DeviceRegistrationConfirmer
import registration.RestoreKeyHandler
import registration.RestoreSocketHandler
import registration.RestoreSyncHandler
import restore.ScanToRestoreClickListener
import restore.ScanToRestoreObserver
import app.scantorestore.ScanToRestoreViewModel
import app.scantorestore.ScanToRestoreViewModelFactory
import app.scantorestore.ScanToRestoreViewModelProvider
import app.viewutils.hideKeyboard

class ScanToRestoreAccountFragment : Fragment(R.layout.fragment_scan_to_restore_account) {
    /**
     * This is public, so objects handed this fragment, such as the click listener and observer,
     * can reach the views.
     */
    val binding by viewBinding(FragmentScanToRestoreAccountBinding::bind)

    /**
     * This holds the bar currently shown so the next message can dismiss it. It is null when none
     * is showing or when no view existed.
     */
    private var snackbar: Snackbar? = null

    @Inject
    lateinit var viewModelFactory: ScanToRestoreViewModelFactory

    private val viewModel by viewModels<ScanToRestoreViewModel>(
        factoryProducer = ScanToRestoreViewModelProvider(this)
    )

    /**
     * The callback is enabled from the start, so it replaces the default back navigation with
     * sending a verification code.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            sendVerificationCode()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AppLogger.log(LogTags.tag(this) + "::onCreate")
        // Builds the injected factory from the signup and application components
        val component = MainController.component(this)
        val appComponent = component.appComponent
        // The socket client is requested once for each consumer. checkNotNullFromComponent throws
        // if the application component returns null, so a missing dependency fails here during
        // creation.
        viewModelFactory = ScanToRestoreViewModelFactory(
            Preconditions.checkNotNullFromComponent(appComponent.socketClient()),
            component.sessionStore(),
            DeviceRegistrationConfirmer(
                Preconditions.checkNotNullFromComponent(appComponent.socketClient()),
                component.jsonMapper(),
                Preconditions.checkNotNullFromComponent(appComponent.accountStorage()),
                Preconditions.checkNotNullFromComponent(appComponent.keyStorage()),
                ProfileJsonParser(component.jsonMapper())
            ),
            RestoreSocketHandler(Preconditions.checkNotNullFromComponent(appComponent.socketClient())),
            RestoreKeyHandler(
                Preconditions.checkNotNullFromComponent(appComponent.socketClient()),
                Preconditions.checkNotNullFromComponent(appComponent.keyStorage())
            ),
            RestoreSyncHandler(
                Preconditions.checkNotNullFromComponent(appComponent.socketClient()),
                Preconditions.checkNotNullFromComponent(appComponent.keyStorage()),
                component.sessionStore()
            )
        )
        // Because it is bound to this fragment's lifecycle, the callback only intercepts while the
        // fragment is started and is removed on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The registration watcher lives only as long as the view, while the connection watcher is
        // kept until detach.
        viewModel.registrationWatcher.clear()
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.connectionWatcher.clear()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding.actionButton.setOnClickListener(ScanToRestoreClickListener(this))

        // Observing with the view lifecycle stops updates when the view is destroyed and avoids
        // duplicate observers after recreation.
        viewModel.errorMessage.observe(viewLifecycleOwner, ScanToRestoreObserver(this))
        viewModel.onVerificationCodeEnter()
    }

    fun sendVerificationCode() {
        // Value in the range 10000..18999
        val verificationCode = SecureRandom().nextInt(9000) + 10000
        // For example, a draw of 4321 gives the code 14321, which goes into the URI.
        val pairingUri = viewModel.buildPairingUri(verificationCode)

        viewModel.startConnection(pairingUri)

        hideKeyboard(view)

        // With inclusive false, the target destination stays on the stack; if it is not on the
        // back stack, nothing is popped.
        NavHostFragment.findNavController(this).popBackStack(2131297830, false)
    }

    fun showSnackbar(message: String?) {
        snackbar?.dismiss()
        snackbar = null

        // A null message falls back to a resource string.
        val msg = message ?: getString(2131952378)

        // Without a view nothing is shown and snackbar stays null.
        view?.let {
            // Inside apply, view is the snackbar's own view, so the background color goes on the
            // bar. LENGTH_INDEFINITE keeps the bar until it is dismissed or replaced.
            val bar = Snackbar.make(it, msg, Snackbar.LENGTH_INDEFINITE).apply {
                view.setBackgroundColor(ResourcesCompat.getColor(resources, 2131100570, null))
                setActionTextColor(ResourcesCompat.getColor(resources, 2131100593, null))
                // Here this is the Snackbar, not the fragment, so the listener receives the bar
                // and 1.
                setAction(2131951894, BackupFileClickListener(this, 1))
            }

            snackbar = bar
            bar.show()
        }
    }
}
