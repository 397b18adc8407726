/*
 * Shows the pairing tutorial screen. On creation it logs, runs the main controller's component
 * step for this fragment and sets the tracker field itself. Once the view exists, each button gets
 * a listener object that receives this fragment.
 */
package com.selrovel.signup.ui.paringtutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.selrovel.signup.R
import com.selrovel.signup.databinding.FragmentParingTutorialBinding
import app.core.util.LogTags
import app.core.util.viewBinding
import injection.MainController
import javax.inject.Inject
import app.common.AppLogger
import main.MainViewModel
import tutorial.LeftButtonClickListener
import tutorial.PairingTutorialViewModel
import tutorial.RightButtonClickListener
import tutorial.ViewModelFactory

class PairingTutorialFragment : Fragment(R.layout.fragment_paring_tutorial) {

    private val binding by viewBinding(FragmentParingTutorialBinding::bind)
    /**
     * The view model is created lazily on first access, not here, through a factory given this
     * fragment.
     */
    private val viewModel by viewModels<PairingTutorialViewModel>(factoryProducer = ViewModelFactory(this))

    @Inject
    lateinit var tutorialTracker: MainViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AppLogger.log(LogTags.tag(this) + "::onCreate")
        MainController.component(this)
        tutorialTracker = MainViewModel()
    }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding.rightButton.setOnClickListener(RightButtonClickListener(this))
        binding.leftButton.setOnClickListener(LeftButtonClickListener(this))
    }
}
