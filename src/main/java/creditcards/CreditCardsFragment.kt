/*
 * Lists the user's credit cards on top of BaseSelectionFragment, with search, sort and selection.
 * refreshList loads cards on an IO thread and hands them to the view model's LiveData through
 * CreditCardsListConsumer. The observer registered in onCreate caches the list and calls
 * showCards, which keeps either hidden or non-hidden cards depending on cancelable and feeds the
 * adapter. setLoading flips cancelable and redraws from the cache, setTitle filters, and
 * onFieldSelected re-sorts the shown rows. The adapter and observer outlive the view, so every
 * view access goes through the nullable binding.
 */
package creditcards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import app.model.CreditCard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.layouts.CreditCardsFragmentBinding
import app.model.Tag
import app.selection.BaseSelectionFragment
import app.selection.ItemsAdapter
import app.sync4.IdentityLoader

class CreditCardsFragment : BaseSelectionFragment() {

    private lateinit var viewModel: CreditCardsViewModel
    private var adapter: CreditCardsAdapter? = null
    private var binding: CreditCardsFragmentBinding? = null
    /**
     * Last list delivered by the view model, kept so setLoading can redraw without reloading; it
     * stays null until the first load.
     */
    private var creditCards: List<Tag>? = null

    @Suppress("UNCHECKED_CAST")
    override fun getAdapter(): ItemsAdapter<CreditCard, RecyclerView.ViewHolder>? = adapter as ItemsAdapter<CreditCard, RecyclerView.ViewHolder>?

    override fun getToolbar(): Toolbar? = binding?.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen before viewModelFactory is used a few lines below.
        val appComponent = (requireContext().applicationContext as MykiApp).appComponent
        appComponent.plus(Builder()).inject(this)

        adapter = CreditCardsAdapter(selectionCallback, false)
        val model = ViewModelProvider(this, viewModelFactory)[CreditCardsViewModel::class.java]

        viewModel = model

        // The fragment, not its view, owns this observer, so it can fire while no view exists;
        // showCards copes through null-safe binding calls.
        model.creditCardsLiveData.observe(this) { cards ->
            creditCards = cards
            showCards(cards)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val fragmentBinding = CreditCardsFragmentBinding.inflate(inflater, container, false)
        binding = fragmentBinding

        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectionMode = 11

        // The adapter created in onCreate is reattached to each new RecyclerView.
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.button?.setOnClickListener(CardEditFragment(this))

        binding?.toolbar?.let { setupToolbar(it) }
        // The list is loaded again each time the view is created.
        refreshList()
    }

    /**
     * Only cards with an account are ever shown, because a null account makes both hidden == true
     * and hidden == false evaluate to false. The result is stored as the adapter's items, which
     * filterItems searches, and as the differ's shown list. This replaces any active filter or
     * sort.
     */
    fun showCards(collection: List<Tag>) {

        val visibleCards: List<Tag>
        // When cancelable is true only hidden cards are shown; when it is false only non-hidden
        // ones are.
        if (cancelable) {
            visibleCards = collection.filter({ card ->
                card.account?.hidden == true
            })

        } else {
            visibleCards = collection.filter({ card ->
                card.account?.hidden == false
            })
        }

        // The empty-state title and button text also depend on cancelable.
        if (visibleCards.isEmpty()) {
            binding?.emptyLayout?.visibility = View.VISIBLE
            binding?.contentLayout?.visibility = View.GONE

            if (cancelable) {
                binding?.emptyTitle?.text = getString(R.string.common_hidden_credit_cards)
                binding?.button?.text = getString(R.string.button_back)
            } else {
                binding?.emptyTitle?.text = getString(R.string.common_no_credit_cards)
                binding?.button?.text = getString(R.string.common_add_credit_card)
            }
        } else {
            binding?.emptyLayout?.visibility = View.GONE
            binding?.contentLayout?.visibility = View.VISIBLE
        }

        (adapter as CreditCardsAdapter).items = visibleCards.toMutableList()
        (adapter as CreditCardsAdapter).differ.submitList(visibleCards.toMutableList())
    }

    override fun setTitle(query: CharSequence) {
        adapter?.filterItems(query, false)
    }

    /**
     * Runs IdentityLoader for the selected folder as a Single, working on the IO scheduler and
     * delivering on the main thread. On success it sets creditCardsLiveData, which reaches
     * showCards through the observer from onCreate; errors are only logged. The disposable is kept
     * in model.subscription.
     */
    override fun refreshList() {
        val model = viewModel
        val folderUuid = model.preferencesManager.selectedFolderUuid

        val useCase = model.fetchUserCreditCardsUseCase
        val loader = IdentityLoader(useCase, folderUuid)
        val source = Single.create(loader as io.reactivex.rxjava3.core.SingleOnSubscribe<List<Tag>>).subscribeOn(Schedulers.io())

        val mainScheduler = AndroidSchedulers.mainThread()

        val observedSource = source.observeOn(mainScheduler)

        val onSuccess = CreditCardsListConsumer(model)
        val onError = FetchErrorConsumer(model)
        model.subscription = observedSource.subscribe(onSuccess, onError)
    }

    /**
     * Switches which subset showCards keeps and redraws from the cached list; before the first
     * load nothing is drawn.
     */
    override fun setLoading(condition: Boolean) {
        cancelable = condition
        creditCards?.let { showCards(it) }
    }

    /**
     * Sorts the rows currently shown, so an active filter stays in place, but a later filter or
     * showCards call brings back the unsorted order from items. An unknown field name leaves the
     * order as it is, and the selection tracker is dismissed in every case.
     */
    override fun onFieldSelected(fieldName: String) {
        searchQuery = fieldName

        val cardsAdapter = adapter as CreditCardsAdapter
        when (fieldName) {
            "Number" -> {
                cardsAdapter.differ.submitList(cardsAdapter.currentItems().sortedWith(NumberComparator<Any?>()).toMutableList())
            }
            "Name" -> {
                cardsAdapter.differ.submitList(cardsAdapter.currentItems().sortedWith(NameOnCardComparator<Any?>()).toMutableList())
            }
            "Nickname" -> {
                cardsAdapter.differ.submitList(cardsAdapter.currentItems().sortedWith(NicknameComparator<Any?>()).toMutableList())
            }
            "Expiration Date" -> {
                // Sorts by month, then by year, and sortedWith is stable, so the rows end up
                // ordered by year with the months in order inside each year.
                cardsAdapter.differ.submitList(cardsAdapter.currentItems().sortedWith(ExpiryMonthComparator<Any?>()).sortedWith(ExpiryYearComparator<Any?>()).toMutableList())
            }
        }

        selectionTracker?.dismiss()

    }

    /**
     * Passed to appComponent.plus in onCreate to get the injector.
     */
    class Builder
}
