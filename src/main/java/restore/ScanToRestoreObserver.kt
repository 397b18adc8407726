package restore

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.pairing.PairingUiState
import app.state.StateValue
import co.valrifen.android.R
import com.selrovel.signup.ui.scantorestore.ScanToRestoreAccountFragment

/**
 * Shows the restore screen's state: the pairing code and its QR code, a lost connection or a refused
 * step as a message, and, once an existing device approved this one, goes on to creating the PIN.
 */
class ScanToRestoreObserver(private val fragment: ScanToRestoreAccountFragment) : Observer<StateValue<PairingUiState>> {
    override fun onChanged(value: StateValue<PairingUiState>?) {
        val state = value?.getContentIfNotHandled() ?: return
        val binding = fragment.binding
        when (state) {
            is PairingUiState.Code -> binding.codeText.text = state.code ?: ""
            is PairingUiState.QrCode -> {
                binding.qrImage.setImageBitmap(state.bitmap)
                binding.qrImage.visibility = View.VISIBLE
            }
            is PairingUiState.ConnectionChanged -> if (state.disconnected) fragment.showSnackbar(null)
            is PairingUiState.Error -> fragment.showSnackbar(state.message)
            PairingUiState.Registered ->
                NavHostFragment.findNavController(fragment).navigate(R.id.action_scanToRestoreAccountFragment_to_createPinFragment)
        }
    }
}
