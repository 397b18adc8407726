/*
 * Shows one credit card item's details and lets the user act on it. onCreate pulls the factory and
 * delegate from the application component, builds the view model and observes its card, permission
 * and sync LiveData. onCreateView keeps the base class's binding as binding2, and onViewCreated
 * reads the card UUID from the arguments, starts the load and wires the buttons. When a card
 * arrives, bind fills the views and records itemUuid and folderUuid, which later folder moves and
 * the toolbar menu rely on. A finished sync pops this screen off the back stack.
 */
package app.creditcard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.model.FolderItem
import app.model.Tag
import app.ui.folders.ItemDetailFragment
import app.ui.layouts.CreditCardDetailInfoViewBinding
import co.valrifen.android.MykiApp
import dagger.internal.Preconditions

class CreditCardDetailFragment : ItemDetailFragment() {

    /**
     * Created in onCreate through viewModelFactory and scoped to this fragment, so it is the same
     * instance after a configuration change.
     */
    lateinit var userCreditCardDetailsViewModel: CreditCardDetailViewModel

    /**
     * Set in onCreateView and null before it, so most view updates use safe calls and do nothing
     * while no view exists.
     */
    var binding2: CreditCardDetailInfoViewBinding? = null
    lateinit var userCreditCard: Tag
    lateinit var itemDetailDelegate: app.common.ImageLoader
    var creditCard: Tag? = null
    var isNewItem: Boolean = false
    var isEditMode: Boolean = false
    /**
     * Filled by bind from the card's folder, or empty when the card has no account or folder; it
     * is also returned as uuid and used as the source folder of a move.
     */
    var folderUuid: String = ""
    /**
     * Set by bind from card.rawUuid and empty until the first card is bound.
     */
    var itemUuid: String = ""
    override val viewType: String
        get() = "TYPE_CREDIT_CARD_INFO"

    override val uuid: String
        get() = folderUuid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dagger member injection
        val context = requireContext()
        // The cast assumes the application object is a MykiApp; any other application class throws
        // ClassCastException here.
        val appComponent = (context.applicationContext as MykiApp).appComponent
        val module = Module()
        Preconditions.checkNotNull(module)
        val component = appComponent.appComponentImpl
        viewModelFactory = component.viewModelFactoryProvider.get()
        itemDetailDelegate = component.itemDetailDelegateProvider.get()

        // Must run after viewModelFactory is assigned above, because the provider builds the view
        // model with it.
        userCreditCardDetailsViewModel = ViewModelProvider(this, viewModelFactory).get(CreditCardDetailViewModel::class.java)

        // A null card is skipped, so bind only ever receives a loaded card.
        userCreditCardDetailsViewModel.creditCardLiveData.observe(this) { creditCard ->
            creditCard?.let {
                bind(it)
            }
        }

        // The view model posts a non-null Boolean after each load, so the non-null assertion holds
        // for values it sets.
        userCreditCardDetailsViewModel.canEditLiveData.observe(this) { canEdit ->
            viewsVisibility(canEdit!!)
        }

        // The posted value is not read: any emission, true or false, shows the password-history
        // button.
        userCreditCardDetailsViewModel.canShareLiveData.observe(this) {
            passwordHistoryButton.visibility = View.VISIBLE
            passwordHistoryButton.setOnClickListener { }
        }
        // Any non-null result closes this screen, whatever its value.
        syncViewModel.syncLiveData.observe(this) { finished ->
            if (finished != null) {
                parentFragmentManager.popBackStack()
            }
        }

        // The back button, whose clicks go to DeleteCardClickListener, is visible only with delete
        // permission; INVISIBLE keeps its space in the header.
        userCreditCardDetailsViewModel.canDeleteLiveData.observe(this) { canDelete ->
            binding2?.headerLayout?.backButton?.visibility = if (canDelete!!) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The base onCreateView must run first because it creates binding; the cast assumes it
        // inflated the credit-card layout.
        val creditCardBinding = binding as CreditCardDetailInfoViewBinding
        binding2 = creditCardBinding
        return creditCardBinding.root
    }

    override fun onFolderSelected(folderItem: FolderItem) {
        // Both UUIDs come from the last bind, so they are empty if no card has loaded yet.
        syncViewModel.moveItemToFolder(11, itemUuid, folderUuid, folderItem.uuid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or key gives an empty string, which goes to handleError instead of
        // starting a load.
        val creditCardUuid = arguments?.getString("EXTRA_USER_CREDIT_CARD_UUID") ?: ""
        if (creditCardUuid.isNotEmpty()) {
            // The card arrives later on the main thread through the observers registered in
            // onCreate, not as a return value.
            userCreditCardDetailsViewModel.loadCreditCard(creditCardUuid)

            binding2?.toolbar?.let { styleToolbar(it) }
            binding2?.copyButton?.setOnClickListener(CopyCardNumberListener(this@CreditCardDetailFragment))
            binding2?.openLinkedButton?.setOnClickListener(OpenLinkedItemListener(this@CreditCardDetailFragment))
            binding2?.headerLayout?.backButton?.setOnClickListener(DeleteCardClickListener(this@CreditCardDetailFragment))
            // Hidden with INVISIBLE rather than GONE, so the header keeps its layout.
            binding2?.headerLayout?.closeButton?.visibility = View.INVISIBLE
            binding2?.headerLayout?.submitButton?.setOnClickListener(CardDetailsSyncListener(this@CreditCardDetailFragment))
            binding2?.cardHistoryButton?.setOnClickListener(CardHistoryListener(this@CreditCardDetailFragment))
        } else {
            handleError(Throwable("empty uuid"))
        }
    }

    /** The password-history button of the card (not the card history one). */
    val passwordHistoryButton get() = binding2!!.passwordHistoryButton

    /** Edit access shows the edit button (ViewVisibilityAction kind 0) and the toolbar's edit menu. */
    fun viewsVisibility(canEdit: Boolean) {
        ViewVisibilityAction(this, 0).invoke(canEdit)
        // Uses itemUuid, which is already set because the view model posts the card before the
        // edit flag in the same callback, so bind runs first.
        if (canEdit) binding2?.toolbar?.let { setupToolbarMenu(it, itemUuid) }
    }

    /** Shows a loaded card: its preview and its fields. */
    fun bind(card: Tag) {
        userCreditCard = card
        creditCard = card
        itemUuid = card.rawUuid
        folderUuid = card.account?.folderItem?.folderUuid ?: ""
        // The account's hidden flag, false when there is no account, decides whether the submit
        // button is shown below.
        isNewItem = card.account?.hidden ?: false
        // Formatted once and shown both as the preview subtitle and in the number field.
        val number = app.common.TextHelpers.formatCreditCardNumber(card.cardNumber, false)
        binding2?.apply {
            cardItem.title.text = card.account?.nickname
            cardItem.subtitle.text = number
            cardItem.label.text = card.nameOnCard
            // The folder title view is looked up by id in the root view rather than through the
            // binding.
            root.findViewById<android.widget.TextView>(co.valrifen.android.R.id.tv_card_folder).text = card.account?.folderItem?.title
            cardNameText.text = card.account?.nickname
            cardNumberText.text = number
            cardholderText.text = card.nameOnCard
            // Fields are shown as stored: category goes to the expiry month, color to the expiry
            // year, subtitle to additional info and title to the CVV input.
            expiryMonthText.text = card.category
            expiryYearText.text = card.color
            additionalInfoText.text = card.subtitle
            cvvInput.setText(card.title)
            headerLayout.submitButton.visibility = if (isNewItem) View.VISIBLE else View.GONE
        }
    }

    class Module
}
