/*
 * Settings screen for the system autofill service and an inline-suggestions switch. onCreate takes
 * the image loader and view-model factory from the application's component, builds the
 * AutofillViewModel and registers an activity-result launcher. onCreateView inflates the layout
 * and builds the binding, and onViewCreated wires listeners and labels. The view model holds the
 * shared state: the fragment registers it on the event bus while the view exists, and results it
 * receives come back through activityResult to flip the action button between Enable and Disable.
 * onDestroyView undoes the registration and drops the binding, so mBinding is non-null only
 * between onCreateView and onDestroyView.
 */
package autofill3

import base.BaseFragment
import accounts.ClickHandler
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.common.AppLogger
import app.core.util.LogTags
import app.presenter.ResultCallback
import app.ui.layouts.AutofillBinding
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import contracts.IntentPassThroughContract
import dagger.internal.Preconditions
import javax.inject.Inject

class AutofillFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses here and in ActionRunnable
     * throw if they run outside that window.
     */
    var mBinding: AutofillBinding? = null
    lateinit var viewModel: AutofillViewModel
    var autofillManager: AutofillManager? = null
    /**
     * Argument key whose boolean, when present, seeds viewModel.isAutofillEnabled before the
     * layout is inflated.
     */
    val autofillArgKey = "isAutofill"
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /** The image loader the graph hands the detail screens (handlerProvider). */
    lateinit var handler: app.common.ImageLoader
    /**
     * Maps a result code to the button label: RESULT_OK (-1) means the service is now on, so the
     * button offers Disable; any other code, such as RESULT_CANCELED (0), offers Enable.
     */
    fun updateAutofillStatus(code: Int) {

        if (code == RESULT_OK) {
            mBinding!!.actionButton.text = getString(R.string.Disable)
        } else {
            mBinding!!.actionButton.text = getString(R.string.Enable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application object must be a MykiApp, or this cast throws.
        val component = (requireContext().applicationContext as MykiApp)
                .appComponent

        val module = AutofillModule()
        Preconditions.checkNotNull(module)
        val appComponent = component.appComponentImpl

        handler = appComponent
                .handlerProvider
                .get()

        // The @Inject field is filled here by hand from the component's provider.
        viewModelFactory = appComponent.mapFactoryProvider.get()

        // Scoped to this fragment, so the same view model outlives each view, which is why
        // onDestroyView must undo its event-bus registration.
        viewModel = ViewModelProvider(this, viewModelFactory).get<AutofillViewModel>(AutofillViewModel::class.java)

        // May be null; onViewCreated checks for null before asking about enabled services.
        autofillManager = requireContext().getSystemService(AutofillManager::class.java)

        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment is started.
        activityResultLauncher = registerForActivityResult(IntentPassThroughContract(), ResultCallback())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument leaves isAutofillEnabled unchanged, which is false for a new view
        // model.
        arguments?.getBoolean(autofillArgKey)?.let {
            viewModel.isAutofillEnabled = it
        }
        val view = inflater.inflate(R.layout.autofill_setting, container, false)
        val buttonInfo = ViewBindings.findChildViewById<Button>(view, R.id.button)
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.actionButton)
        val enableLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.enable_myki)
        val toggle = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.toggle)
        val enableInLineLabel = ViewBindings.findChildViewById<TextView>(view, R.id.enable_logins_on_keyboard)
        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)

        // All six views must exist, but only four go into the binding; the logo, inline label and
        // subtitle are only checked.
        if (buttonInfo != null && actionButton != null && enableLogo != null && toggle != null && enableInLineLabel != null && subtitle != null) {
            mBinding = AutofillBinding(view as ConstraintLayout, buttonInfo, actionButton, toggle)
            return view
        }
        // Reports the first required view that is missing from the layout
        val missingId = when {
            buttonInfo == null -> R.id.button
            actionButton == null -> R.id.actionButton
            enableLogo == null -> R.id.enable_myki
            toggle == null -> R.id.toggle
            enableInLineLabel == null -> R.id.enable_logins_on_keyboard
            else -> R.id.subtitle
        }
        // For example, if only the toggle is missing, the first three branches fail, the toggle
        // branch matches, and the message names that view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The view model outlives the view, so its bus registration and subscriptions are undone here
     * and the registration is redone in the next onViewCreated.
     */
    override fun onDestroyView() {
        AppLogger.d("${LogTags.tagFor(viewModel)}::Unregistering Event Bus")
        viewModel.eventBus.unregister(viewModel)
        // Empties the subscriptions without disposing the container itself
        viewModel.subscriptions.clear()
        super.onDestroyView()
        // Releases the view tree; later !! uses of mBinding throw until onCreateView runs again.
        mBinding = null

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Observed with the view lifecycle, so updates stop when the view is destroyed; a null
        // from consume() skips the label update.
        viewModel.activityResult.observe(viewLifecycleOwner) { onChangeState ->
            onChangeState.consume()?.apply {
                updateAutofillStatus(resultCode)
            }
        }

        AppLogger.d("${LogTags.tagFor(viewModel)}::registerEventBus")
        // The view model may still be registered from an earlier view, and EventBus throws when
        // the same subscriber registers twice.
        if (!viewModel.eventBus.isRegistered(viewModel)) {
            viewModel.eventBus.register(viewModel)
        }
        // Inline suggestions default to enabled when the preference was never written; the
        // listener below saves each change under the same key through apply().
        val isInlineEnabled = viewModel.preferencesManager.sharedPreferences.getBoolean("AUTOFILL_ENABLE_INLINE", true)
        mBinding!!.toggle.isChecked = isInlineEnabled
        mBinding!!.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.preferencesManager.sharedPreferences.edit().putBoolean("AUTOFILL_ENABLE_INLINE", isChecked).apply()
        }
        mBinding!!.button.setOnClickListener(AutofillClickListener(this))
        mBinding!!.actionButton.setOnClickListener(ClickHandler(this, 1))
        // Only when the argument enabled autofill: the label starts at Enable and switches to
        // Disable if this app's autofill service is enabled. Otherwise it keeps its layout text.
        if (viewModel.isAutofillEnabled) {
            mBinding!!.actionButton.text = getString(R.string.Enable)
            if (autofillManager != null && autofillManager!!.hasEnabledAutofillServices()) {
                mBinding!!.actionButton.text = getString(R.string.Disable)
            }
        }
    }

    class AutofillModule

}
