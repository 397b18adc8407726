/*
 * Loads one credit card by the UUID in the fragment arguments and shows it in an editable form
 * with a live card preview. The load runs as an RxJava Single on the IO scheduler and ends on the
 * main thread in ValueConsumer, which puts the card into the view model's cardData. The cardData
 * observer then fills the form, and the text watchers copy the form fields into the card preview.
 * onCreate must run before onViewCreated because the load uses the view model. A true value on
 * updateSuccess pops the fragment off the back stack.
 */
package app.creditcard.edit

import androidx.core.content.ContextCompat

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.card.CardBrandUtils
import app.common.TextHelpers
import app.model.Tag
import app.sync4.CreditCardLoader
import app.ui.layouts.ProfileFormBinding
import co.valrifen.android.MykiApp
import dagger.internal.Preconditions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Screen for editing a single credit card. The card preview follows the
 * cardholder, card number and card type fields as the user types.
 */
class CreditCardDetailFragment : BaseFragment() {

    /**
     * Not filled by an injector call in this class; onCreate takes it from the application
     * component.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CreditCardDetailViewModel
    lateinit var handler: app.common.ImageLoader
    /**
     * Non-null only between onCreateView and onDestroyView, so every later access goes through a
     * safe call.
     */
    var binding: ProfileFormBinding? = null

    /**
     * Stays empty when the argument is missing, and onViewCreated treats that as an error.
     */
    var cardUuid: String = ""
    var lastNickname: String = ""
    var lastCardNumber: String = ""

    class FragmentModule

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val component = (context.applicationContext as MykiApp).appComponent
        val module = FragmentModule()
        Preconditions.checkNotNull(module)
        val appComponent = component.appComponentImpl
        handler = appComponent.handlerProvider.get()
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        // Scoped to this fragment, so the same view model and its LiveData survive a view rebuild.
        viewModel = ViewModelProvider(this, viewModelFactory)[CreditCardDetailViewModel::class.java]

        // Null cards are dropped in bindCardData, so the form keeps its current contents.
        viewModel.cardData.observe(this) { tag -> bindCardData(tag) }

        // Null and false are ignored; only true closes the screen.
        viewModel.updateSuccess.observe(this) { success ->
            if (success == true) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileFormBinding.inflate(inflater, container)
        // Safe here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view tree; listeners then do nothing because they
        // use safe calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both a missing key and a null value give the empty string.
        cardUuid = arguments?.getString("EXTRA_USER_CREDIT_CARD_UUID", "") ?: ""

        binding?.photo?.setOnClickListener { parentFragmentManager.popBackStack() }

        // Returning here also skips the click listeners and text watchers set up below.
        if (cardUuid.isEmpty()) { handleError(Throwable("empty uuid")); return }

        // Load the card off the main thread and deliver it to the view model on the main thread
        val loader = CreditCardLoader(viewModel.fetchCardUseCase, cardUuid)
        // The loader runs on an IO thread, and results come back on the main thread, where
        // LiveData.setValue must be called.
        val source = Single.create(loader as SingleOnSubscribe<Tag>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Kind 0 selects the credit card branch in both ValueConsumer and ErrorLogger.
        val subscription = source.subscribe(ValueConsumer(viewModel, 0), ErrorLogger(viewModel, 0))
        // Kept on the view model so that onCleared can dispose of the load if it is still running.
        viewModel.fetchSubscription = subscription

        binding?.websiteInput?.setOnClickListener(CardMenuClickListener(this, 0))

        binding?.saveButton?.setOnClickListener(CardActionClickListener(this, 0))

        // Keep the card preview in sync with the form as the user types
        binding?.emailInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // For a null editable, Kotlin's toString gives the text "null".
                binding?.cardSection?.label?.text = editable.toString()
            }
        })

        binding?.addressInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // This raw text is replaced by the masked number a few lines below, so the preview
                // ends up showing the masked form.
                binding?.cardSection?.subtitle?.text = editable.toString()
                // The brand is detected once and reused for the logo, name and tint.
                val brand = CardBrandUtils.detectBrandIndex(editable.toString())
                val drawable = ContextCompat.getDrawable(requireContext(), CardBrandUtils.getBrandLogoRes(brand))
                binding?.cardSection?.badge?.setImageDrawable(drawable)
                binding?.cardSection?.title?.text = CardBrandUtils.getBrandName(brand)
                binding?.cardSection?.subtitle?.text = TextHelpers.maskCardNumber(editable.toString(), false)
                // The tint comes from the same brand index as the logo and name, so all three
                // always match.
                binding?.cardSection?.card?.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), CardBrandUtils.getBrandColorRes(brand))
                )
            }
        })
    }

    // ── Data binding ─────────────────────────────────────────────────────────

    /** Fills the form from the loaded [Tag] (CardDetailsBinder); the text watchers then update the card preview. */
    private fun bindCardData(tag: Tag?) {
        // A null tag arrives only if cardData is set to null; the form is left as it is.
        tag ?: return
        CardDetailsBinder(this).invoke(tag)
    }
}
