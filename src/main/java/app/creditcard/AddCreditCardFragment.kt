/*
 * Shows a form for adding a credit card next to a live preview card, on top of a folder-selection
 * base fragment. onCreate injects the factory and service, gets the view model and registers
 * observers for folder data and save success. onCreateView inflates the layout and checks each
 * required child before it builds the binding. onViewCreated then wires the toolbar, click
 * listeners and text watchers to that binding. The watchers and listeners read the binding field,
 * so they depend on onCreateView having run first.
 */
package app.creditcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import folder.select.BaseSelectFolderFragment
import app.input.FormClickListener
import app.model.FolderItem
import app.ui.layouts.AddCreditCardFormViews
import app.ui.layouts.CardItemBinding
import co.valrifen.android.MykiApp
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.internal.Preconditions
import java.util.Locale

class AddCreditCardFragment : BaseSelectFolderFragment() {
    /**
     * Set in onCreateView once every required view has been found, and null before that.
     * onViewCreated and the text watchers reach the views only through this field, with null-safe
     * calls.
     */
    var binding: AddCreditCardFormViews? = null
    /**
     * Assigned in onCreate from the injected factory, so it must not be read before onCreate runs.
     */
    lateinit var addUserCreditCardViewModel: AddUserCreditCardViewModel
    var selectedFolder: FolderItem? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val context = requireContext()
        // Reaches the app-wide component through the application context, so the fragment must be
        // attached when this runs.
        val appComponent = (context.applicationContext as MykiApp).appComponent
        val module = InjectionModule()
        Preconditions.checkNotNull(module)
        val componentImpl = appComponent.appComponentImpl
        // Both assignments must come before requireViewModelFactory below, which reads the factory
        // set here.
        viewModelFactory = componentImpl.viewModelFactoryProvider.get()
        injectedService = componentImpl.injectedServiceProvider.get()
        val factory = requireViewModelFactory()
        // Scoped to this fragment's ViewModelStore, so the view model and its save subscription
        // belong to the fragment, not to its view.
        addUserCreditCardViewModel = ViewModelProvider(this, factory).get(AddUserCreditCardViewModel::class.java)
        val folderData = getSelectFolderViewModel().folderData
        // These observers use the fragment, not its view, as lifecycle owner. They therefore stay
        // registered from onCreate until the fragment is destroyed, even when the view is
        // re-created.
        folderData.observe(this, Observer<Any?>(FolderDataCallback(this, 0)))
        val saveSuccess = addUserCreditCardViewModel.saveSuccess
        // saveSuccess is set true by the save chain's success consumer, and this callback reacts
        // to that value.
        saveSuccess.observe(this, Observer<Any?>(SaveSuccessCallback(this, 0)))
    }

    /**
     * Builds the binding by hand: each child is looked up in turn, and the first one that is
     * missing ends the chain.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131492904, container, false)
        // missingId is updated just before each lookup, so a failed lookup leaves it naming that
        // view's ID for the exception below. For example, if the button is found but the next edit
        // text is not, missingId holds that second ID when control reaches the throw.
        var missingId = 2131296446
        // findChildViewById searches the inflated tree and returns null when no view has the ID.
        val button = ViewBindings.findChildViewById<Button>(view, 2131296446)
        if (button != null) {
            missingId = 2131296447
            val firstInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296447)
            if (firstInput != null) {
                missingId = 2131296448
                // This layout is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<TextInputLayout>(view, 2131296448) != null) {
                    missingId = 2131296450
                    val title = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296450)
                    if (title != null) {
                        missingId = 2131296451
                        val titleInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296451)
                        if (titleInputLayout != null) {
                            missingId = 2131296452
                            val cardNumberView = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296452)
                            if (cardNumberView != null) {
                                missingId = 2131296453
                                val cardNumberInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296453)
                                if (cardNumberInputLayout != null) {
                                    missingId = 2131296454
                                    val cardHolderView = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296454)
                                    if (cardHolderView != null) {
                                        missingId = 2131296455
                                        val cardHolderInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296455)
                                        if (cardHolderInputLayout != null) {
                                            missingId = 2131296456
                                            val secondInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296456)
                                            if (secondInput != null) {
                                                missingId = 2131296457
                                                val secondInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296457)
                                                if (secondInputLayout != null) {
                                                    missingId = 2131296458
                                                    val cardLayout = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296458)
                                                    if (cardLayout != null) {
                                                        missingId = 2131296459
                                                        val expiryLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296459)
                                                        if (expiryLayout != null) {
                                                            missingId = 2131296461
                                                            // The scroll view and the linear layout after it are
                                                            // likewise only checked and are not passed to the
                                                            // binding.
                                                            if (ViewBindings.findChildViewById<ScrollView>(view, 2131296461) != null) {
                                                                missingId = 2131296462
                                                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131296462) != null) {
                                                                    missingId = 2131296463
                                                                    val holderLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296463)
                                                                    if (holderLayout != null) {
                                                                        missingId = 2131296464
                                                                        val expiryView = ViewBindings.findChildViewById<TextView>(view, 2131296464)
                                                                        if (expiryView != null) {
                                                                            missingId = 2131296465
                                                                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131296465)
                                                                            if (toolbar != null) {
                                                                                missingId = 2131297068
                                                                                val cardItemView = ViewBindings.findChildViewById<View>(view, 2131297068)
                                                                                if (cardItemView != null) {
                                                                                    // The preview card is an included layout, so its
                                                                                    // root is bound into its own CardItemBinding, which
                                                                                    // the watchers update.
                                                                                    val cardItem = CardItemBinding.bind(cardItemView)
                                                                                    missingId = 2131297214
                                                                                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131297214) != null) {
                                                                                        // This cast requires the layout's root to be a
                                                                                        // ConstraintLayout, or it throws ClassCastException.
                                                                                        val root = view as ConstraintLayout
                                                                                        // The argument order must match the constructor.
                                                                                        // Several arguments share a type, so swapping two of
                                                                                        // them would still compile.
                                                                                        binding = AddCreditCardFormViews(root, button, firstInput, title,
                                                                                                titleInputLayout, cardNumberView, cardNumberInputLayout,
                                                                                                cardHolderView, cardHolderInputLayout, secondInput,
                                                                                                secondInputLayout, cardLayout, expiryLayout, holderLayout,
                                                                                                expiryView, toolbar, cardItem)
                                                                                        return root
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Runs after onCreateView, so binding is set by now. If it is not, the null-safe calls skip
     * quietly.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.let { initToolbar(it) }
        binding?.cardLayout?.setOnClickListener(CardClickListener(this))
        binding?.expiryLayout?.setOnClickListener(ExpiryClickListener(this))
        binding?.holderLayout?.setOnClickListener(HolderClickListener(this))
        // setText with an Int loads a string resource into the title field. The card number
        // watcher later overwrites this text with the detected brand name.
        binding?.title?.setText(2131952255)
        // Locale.ENGLISH keeps the format the same in every locale. With both parts set to "-",
        // the preview reads "EXP. -/-".
        binding?.expiryView?.text = String.format(Locale.ENGLISH, "EXP. %s/%s", "-", "-")
        // Typing a card number updates the preview's logo, brand, masked number and tint. Typing
        // the holder's name updates its label.
        binding?.cardNumberView?.addTextChangedListener(CardNumberTextWatcher(this))
        binding?.cardHolderView?.addTextChangedListener(CardHolderTextWatcher(this))
        binding?.button?.setOnClickListener(FormClickListener(this, 1))
    }

    class InjectionModule
}
