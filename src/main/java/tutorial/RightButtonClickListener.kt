package tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.selrovel.signup.R
import com.selrovel.signup.ui.paringtutorial.PairingTutorialFragment

/** On to the pairing code that the other device approves. */
class RightButtonClickListener(private val fragment: PairingTutorialFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel by fragment.viewModels<PairingTutorialViewModel>(factoryProducer = ViewModelFactory(fragment))
        fragment.findNavController().navigate(
            R.id.action_pairingTutorialFragment_to_scanToRestoreAccountFragment,
            Bundle().apply { putString("email", viewModel.email) }
        )
    }
}
