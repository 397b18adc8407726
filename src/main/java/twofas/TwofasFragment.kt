package twofas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import databinding.TwofasBinding
import app.sync.CreditCard
import app.model.UserTwofa
import app.selection.BaseSelectionFragment
import app.selection.ItemsAdapter
import app.addtwofa.AddUserTwofaFragment

class TwofasFragment : BaseSelectionFragment() {

    var twofaItems: List<UserTwofa>? = null
    private var binding: TwofasBinding? = null
    private var adapter: TwofasAdapter? = null
    private lateinit var viewModel: TwofasViewModel

    public override fun getAdapter(): ItemsAdapter<CreditCard, RecyclerView.ViewHolder>? =
        adapter as ItemsAdapter<CreditCard, RecyclerView.ViewHolder>?

    public override fun setLoading(loading: Boolean) {
        isLoading = loading
        // isLoading decides whether showTwofas lists hidden or visible items, so the cached list
        // is redrawn under the new filter. Nothing happens before the first list arrives.
        twofaItems?.run(::showTwofas)
    }

    public override fun getToolbar(): Toolbar? = binding?.toolbar

    public override fun refreshList() {
        viewModel.fetchTwofas()
    }

    public override fun setTitle(query: CharSequence) {
        adapter?.filterItems(query, false)
    }

    /**
     * Injection runs before the adapter is built because the adapter needs the injected
     * imageLoader and itemsClickListener.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as MykiApp).appComponent
            .plus(TwofasModule())
            .inject(this)
        // The adapter is created once per fragment and outlives the view; the recycler view is
        // attached to it in onViewCreated.
        adapter = TwofasAdapter(imageLoader, itemsClickListener)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TwofasViewModel::class.java)
        // Each emitted list is kept in twofaItems so a mode change can redraw without fetching
        // again.
        viewModel.twofas.observe(this, Observer { twofas ->
            twofaItems = twofas.toMutableList()
            showTwofas(twofaItems as List<UserTwofa>)
        })
        // Fires on every timer tick and rebinds every row, so each row's code is rebuilt.
        viewModel.refreshSignal.observe(this, Observer { adapter!!.notifyDataSetChanged() })
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.twofa_list_layout, container, false)
        binding = TwofasBinding.bind(inflate)
        return inflate
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectionMode = 51
        binding?.recyclerView?.apply {
            adapter = this@TwofasFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding?.button?.setOnClickListener {
            val bundle = Bundle()
            openFragment(AddUserTwofaFragment().apply { arguments = bundle }, 0)
        }
        binding?.toolbar?.let { setupToolbar(it) }
        // Fetches each time the view is created, with the folder selected at that moment.
        refreshList()
    }

    public override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    public override fun onFieldSelected(fieldName: String) {
        searchQuery = fieldName
        (adapter as TwofasAdapter).apply {
            // Only "Nickname" reorders rows; any other field name just becomes the search query.
            // Sorting currentItems keeps an active text filter.
            if (fieldName == "Nickname") differ.submitList(
                currentItems().sortedWith(
                    NameComparator<UserTwofa>()
                ).toMutableList()
            )
        }
        selectionTracker?.dismiss()
    }

    fun showTwofas(items: List<UserTwofa>) {
        // In this mode only hidden items are listed, otherwise only the visible ones
        val filteredItems = if (isLoading) items.filter { it.user?.hidden == true }
            .toMutableList() else items.filter { it.user?.hidden == false }.toMutableList()

        // The empty-state title and button text follow the current mode.
        if (filteredItems.isEmpty()) {
            binding?.emptyView?.visibility = View.VISIBLE
            binding?.listView?.visibility = View.GONE
            if (isLoading) {
                binding?.emptyTitle?.text = getString(R.string.empty_view_hidden_credit_card_title)
                binding?.button?.text = getString(R.string.hidden_title)
            } else {
                binding?.emptyTitle?.text = getString(R.string.empty_view_twofa_title)
                binding?.button?.text = getString(R.string.item_button_add)
            }
        } else {
            binding?.emptyView?.visibility = View.GONE
            binding?.listView?.visibility = View.VISIBLE
        }

        (adapter as TwofasAdapter).items = filteredItems.toMutableList()
        (adapter as TwofasAdapter).differ.submitList(filteredItems.toMutableList())
    }

    class TwofasModule
}
