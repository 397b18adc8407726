/*
 * Shows the selected folder's workspaces in a selectable list. onCreate runs injection, builds the
 * adapter and ViewModel, and observes the ViewModel's accounts LiveData. onViewCreated wires the
 * RecyclerView and calls refreshList, and the results come back through that observer into
 * showAccounts. The last list is kept in accounts, so setLoading can re-filter it by each
 * account's hidden flag without a new fetch. onFieldSelected re-sorts the items the adapter
 * already holds.
 */
package accounts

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
import app.ui.layouts.RecyclerScreenBinding
import app.sync.CreditCard
import app.selection.BaseSelectionFragment
import app.selection.ItemsAdapter
import app.model.Workspace

class AccountsFragment : BaseSelectionFragment() {

    /**
     * Built in onCreate, so it exists before onViewCreated attaches it to the list view.
     */
    private var accountsAdapter: AccountsAdapter? = null
    private lateinit var viewModel: AccountsViewModel
    /**
     * Set in onCreateView; nullable, so every view access is skipped while no view exists.
     */
    private var binding: RecyclerScreenBinding? = null
    /**
     * Last unfiltered list from the ViewModel; null until the first emission, so setLoading
     * changes nothing on screen before then.
     */
    var accounts: List<Workspace>? = null

    override fun getToolbar(): Toolbar? {
        return binding?.toolbar
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAdapter(): ItemsAdapter<CreditCard, RecyclerView.ViewHolder>? {
        // Unchecked cast of the accounts adapter to the base type's CreditCard adapter signature;
        // returns null while the adapter is unset.
        return accountsAdapter as ItemsAdapter<CreditCard, RecyclerView.ViewHolder>?
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
        // Re-runs the filter on the cached list so the visible subset follows the new flag.
        accounts?.let { showAccounts(it) }
    }

    override fun setTitle(query: CharSequence) {
        accountsAdapter?.filterItems(query, false)
    }

    fun showAccounts(accounts: List<Workspace>) {
        // The loading flag picks the subset: true keeps accounts marked hidden, false keeps those
        // marked not hidden, and a Workspace with a null account matches neither.
        val filteredItems = if (loading) {
            accounts.filter { it.account?.hidden == true }
        } else {
            accounts.filter { it.account?.hidden == false }
        }

        // An empty result swaps the two containers and chooses the message and button text by the
        // same flag.
        if (filteredItems.isEmpty()) {
            binding?.contentLayout?.visibility = View.VISIBLE
            binding?.emptyContainer?.visibility = View.GONE

            if (loading) {
                binding?.messageView?.text = getString(R.string.message_to_add_accounts)
                binding?.retryButton?.text = getString(R.string.add_account)
            } else {
                binding?.messageView?.text = getString(R.string.create_and_save_accounts)
                binding?.retryButton?.text = getString(R.string.create_account)
            }
        } else {
            binding?.contentLayout?.visibility = View.GONE
            binding?.emptyContainer?.visibility = View.VISIBLE
        }

        (getAdapter() as AccountsAdapter).items = filteredItems.toMutableList()
        (getAdapter() as AccountsAdapter).differ.submitList(filteredItems.toMutableList())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerScreenBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectionMode = 1

        val listView = binding?.listView
        listView?.adapter = accountsAdapter
        listView?.layoutManager = LinearLayoutManager(requireContext())

        binding?.retryButton?.setOnClickListener { addAccount() }

        binding?.toolbar?.let { setupToolbar(it) }

        // Starts the fetch; results arrive later through the observer registered in onCreate.
        refreshList()
    }

    override fun refreshList() {
        viewModel.refreshList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the lines below, which read imageLoader, itemClickListener and
        // viewModelFactory.
        val context = requireContext()
        (context.applicationContext as MykiApp).appComponent.plus(AccountsModule()).inject(this)

        accountsAdapter = AccountsAdapter(imageLoader, itemClickListener, false)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountsViewModel::class.java)

        // Observed with the fragment as owner; each emission is cached in accounts, then filtered
        // and shown.
        viewModel.accounts.observe(
            this,
            Observer { filteredList ->
                accounts = filteredList
                showAccounts(filteredList)
            })
    }

    /**
     * Sorts the adapter's current items by the chosen field, with entries lacking a nickname
     * placed first. An unknown field name leaves the order as it is, but the selection tracker is
     * still dismissed.
     */
    override fun onFieldSelected(fieldName: String) {
        // Remember the selected sort field
        searchQuery = fieldName
        val adapter = getAdapter() as AccountsAdapter

        // Sort the list based on the selected field
        when (fieldName) {
            "URL" -> {
                adapter.differ.submitList(adapter.currentItems.sortedBy { it.url }.toMutableList())
            }
            "Username" -> {
                adapter.differ.submitList(adapter.currentItems.sortedBy { it.username }.toMutableList())
            }
            "Nickname" -> {
                adapter.differ.submitList(adapter.currentItems.sortedBy { it.account?.nickname }.toMutableList())
            }
        }
        selectionTracker?.dismiss()
    }

    /** The empty list's button (ClickHandler kind 0). */
    fun addAccount() = ClickHandler(this, 0).onClick(requireView())

    /**
     * Passed to appComponent.plus in onCreate; it has no members.
     */
    class AccountsModule

}
