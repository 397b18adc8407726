/*
 * Shows the user's id cards as a selectable, searchable list. onCreate injects dependencies,
 * builds the adapter and view model, and observes viewModel.cards. refreshList fetches the cards
 * of the selected folder on an io thread and hands results to IdCardsConsumer, and errors to
 * ErrorConsumer, on the main thread. Each cards update passes through ItemsListCallback into
 * cardFields and updateCards. updateCards keeps only hidden or only visible accounts, depending on
 * cancelable, and toggles the empty state. onFieldSelected re-sorts the shown rows by a chosen
 * field.
 */
package app.idcards

import app.errors.ErrorConsumer
import app.sync.CreditCard
import accounts.AccountComparator
import accounts.IdCardsConsumer
import accounts.OrderComparator
import accounts.SortFieldComparator
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Contact
import app.selection.BaseSelectionFragment
import app.selection.ItemsAdapter
import app.ui.layouts.IdCardsFragmentBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.FunctionAdapter

class IdCardsFragment : BaseSelectionFragment() {
    /**
     * Set in onCreate. refreshList reads it, so calling refreshList before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: IdCardsViewModel
    var binding: IdCardsFragmentBinding? = null
    var adapter: IdCardsAdapter? = null
    /**
     * Keeps the last full list received, so setLoading can re-filter it without fetching again.
     */
    var cardFields: List<Contact>? = null

    /**
     * value is stored in cancelable, which updateCards uses to choose between hidden and visible
     * accounts. The list is rebuilt at once if cards have already arrived.
     */
    override fun setLoading(value: Boolean) {
        cancelable = value
        if (cardFields != null) {
            updateCards(cardFields!!)
        }
    }

    override fun getToolbar(): Toolbar? = binding?.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectionMode = 21
        binding?.recyclerView?.apply {
            setAdapter(this@IdCardsFragment.adapter)
            setLayoutManager(LinearLayoutManager(requireContext()))
        }
        binding?.addButton?.setOnClickListener(AddClickListener(this))
        binding?.toolbar?.let { setupToolbar(it) }
        refreshList()
    }

    override fun refreshList() {
        // The Disposable is kept on the view model so that its onCleared can dispose the fetch.
        viewModel.disposable = viewModel.fetchUserIdCardsUseCase.fetchUserIdCards(viewModel.preferencesManager.selectedFolderUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ErrorConsumer(viewModel, 2), IdCardsConsumer(viewModel, 1))
    }

    /**
     * Search text from the base class goes straight to the adapter filter, and the returned count
     * is ignored.
     */
    override fun setTitle(query: CharSequence) {
        adapter?.filterItems(query, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requireContext = requireContext()
        requireContext.applicationContext
        (requireContext.applicationContext as MykiApp).appComponent
            .plus(IdCardsModule())
            .inject(this)
        // The adapter must exist before onViewCreated attaches it to the RecyclerView.
        adapter = IdCardsAdapter(selectionCallback, false)
        viewModel = ViewModelProvider(this, viewModelFactory)[IdCardsViewModel::class.java]
        // Uses the fragment as lifecycle owner, and each new list reaches ItemsListCallback
        // through LiveDataObserver.
        viewModel.cards.observe(
            this,
            LiveDataObserver(ItemsListCallback(this))
        )
    }

    fun updateCards(idCard: List<Contact>) {
        var listItems: List<Contact>
        // When the flag is set only cards of hidden accounts are listed, otherwise only visible ones
        if (cancelable) {
            // A missing account gives null, which equals neither true nor false, so such cards
            // appear in neither list. Example: with cards marked hidden=true, hidden=false and one
            // with no account, and cancelable false, one row results.
            listItems = idCard.filter { it.account?.hidden == true }.toMutableList()
        } else {
            listItems = idCard.filter { it.account?.hidden == false }.toMutableList()
        }
        // An empty result swaps to the empty container and picks the title and button text for the
        // current mode.
        if (listItems.isEmpty()) {
            binding?.emptyContainer?.visibility = View.VISIBLE
            binding?.listContainer?.visibility = View.GONE
            if(cancelable) {
                binding?.emptyTitle?.text = getString(R.string.empty_cards_title)
                binding?.addButton?.text = getString(R.string.add_idcard)
            } else {
                binding?.emptyTitle?.text = getString(R.string.empty_generic_title)
                binding?.addButton?.text = getString(R.string.empty_add_idcard)
            }
        } else {
            binding?.emptyContainer?.visibility = View.GONE
            binding?.listContainer?.visibility = View.VISIBLE
        }
        (adapter as IdCardsAdapter).items = listItems.toMutableList()
        (adapter as IdCardsAdapter).differ.submitList(listItems.toMutableList())
    }

    /**
     * The cast only changes the generic type the base class sees. At runtime it is still the
     * Contact adapter, since generics are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAdapter(): ItemsAdapter<CreditCard, RecyclerView.ViewHolder>? =
        adapter as ItemsAdapter<CreditCard, RecyclerView.ViewHolder>?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = IdCardsFragmentBinding.inflate(inflater, container, false)
        binding = inflate
        return inflate.root
    }

    /**
     * Sorts the currently shown rows, so an active filter stays in place. An unmatched field name
     * changes only searchQuery, and the selection is dismissed in every case.
     */
    override fun onFieldSelected(fieldName: String) {
        searchQuery = fieldName
        val cardsAdapter = adapter as IdCardsAdapter
        val differ = cardsAdapter.differ
        when (fieldName) {
            "Nickname" -> differ.submitList(
                cardsAdapter.currentItems
                    .sortedWith(CardSortComparator(0)).toMutableList()
            )
            "Name" -> differ.submitList(
                cardsAdapter.currentItems.sortedWith(
                    AccountComparator(1)
                ).toMutableList()
            )
            "Type" -> differ.submitList(
                cardsAdapter.currentItems.sortedWith(
                    SortFieldComparator(2)
                ).toMutableList()
            )
            "Number" -> differ.submitList(
                cardsAdapter.currentItems
                    .sortedWith(OrderComparator(2)).toMutableList()
            )
            "Expiration Date" -> differ.submitList(
                cardsAdapter.currentItems.sortedWith(
                    ExpirationDateComparator<Contact>()
                ).toMutableList()
            )
            "Country" -> differ.submitList(
                cardsAdapter.currentItems.sortedWith(
                    CountryComparator<Contact>()
                ).toMutableList()
            )
        }
        selectionTracker?.dismiss()
    }

    class IdCardsModule

    /**
     * Adapts ItemsListCallback to a LiveData Observer. Equality and hash follow the wrapped
     * callback, so two wrappers around the same callback count as equal.
     */
    class LiveDataObserver(val function: ItemsListCallback) :
        Observer<Any>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * A value that is not a List throws ClassCastException, and element types are not checked.
         */
        override fun onChanged(t: Any) {
            @Suppress("UNCHECKED_CAST")
            function.invoke(t as List<Contact>)
        }

        override fun equals(other: Any?): Boolean {
            val isLifecycleObserverAndFunction: Boolean =
                other is Observer<*> && other is FunctionAdapter
            var equal: Boolean
            if (isLifecycleObserverAndFunction) {
                equal = getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
            } else {
                equal = false
            }
            return equal
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }
}
