/*
 * Shows a panel of action buttons, each wired to its own click handler, backed by a preferences
 * view model. onCreate injects the factory before building the view model from it, so that order
 * must stay. onCreateView inflates the binding that onViewCreated wires up, and onDestroyView
 * clears it so the view tree is not held once the view is gone.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.notification.NavigationClickListener
import base.BaseFragment
import app.ui.layouts.ActionButtonsBinding
import co.valrifen.android.MykiApp
import dagger.Module
import javax.inject.Inject

class ActionsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PreferencesViewModel
    var binding: ActionButtonsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injects through a fragment subcomponent of the application's component
        (requireContext().applicationContext as MykiApp).appComponent
            .plus(FragmentModule())
            .inject(this)

        // Scoped to this fragment, so the provider returns the same instance across configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PreferencesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActionButtonsBinding.inflate(layoutInflater, container, false)
        // The binding was just assigned, so the assertion holds here; later reads use safe calls
        // because onDestroyView nulls the field.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.actionAutofill?.setOnClickListener(ActionsClickListener(this))
        binding?.actionCredentialProviders?.setOnClickListener(NavigationClickListener(this, 1))
        binding?.actionAccessibilityService?.setOnClickListener(MainController(this))
        // The panel's close button leaves it as back does.
        binding?.actionClose?.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Module
    class FragmentModule
}
