/*
 * Shows workspace accounts in a searchable list and hands a tapped account to the host autofill
 * activity. onCreate injects dependencies, gets the AccountsViewModel and builds the adapter. It
 * also observes viewModel.accounts, so each new list passes through LiveDataObserver and
 * ListChangeHandler, which post a ResultCountUpdater to fill the adapter and the title.
 * onCreateView binds the required views, and onViewCreated starts refreshList, whose Rx chain
 * fetches and filters accounts off the main thread and reports back on it. onCreate must run
 * before the others, because viewModel and adapter are set there.
 */
package app.itemlist

import androidx.viewbinding.ViewBindings
import accounts.AccountsAdapter
import accounts.AccountsUpdateConsumer
import accounts.AccountsViewModel
import accounts.PermissionFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autofill.copy.AutofillCopyActivity2
import app.sync.CreditCard
import accounts.FetchAccountsErrorConsumer
import app.model.UserItem
import com.selrovel.core.data.local.database.entities.UserAccount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.selection.BaseSelectionFragment
import app.selection.ItemsAdapter
import app.sync.jwt.SearchCallback
import app.viewutils.setupSearchView
import app.viewutils.setupToolbar
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import dagger.Module
import kotlin.jvm.internal.FunctionAdapter
import app.databinding.ItemListFragmentBinding as ItemListBinding

public class ItemListFragment : BaseSelectionFragment() {
    /**
     * A non-null item is written to the host activity's accountLiveData, so the host must be
     * AutofillCopyActivity2 or a ClassCastException follows; a null item is ignored, and every
     * path returns false to false.
     */
    public val itemListener: ItemsAdapter.ItemClickListener = object : ItemsAdapter.ItemClickListener {
        override fun onItemClick(item: UserAccount?, userItem: UserItem): Pair<Boolean, Boolean> =
                // Hand the clicked item to the autofill activity
                if (item == null) false to false else {
            (activity as AutofillCopyActivity2).viewModel.accountLiveData.setValue(item)
            false to false
        }

        override fun onItemLongClick(userItem: UserItem): Pair<Boolean, Boolean> =
                false to false
    }
    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    public lateinit var viewModel: AccountsViewModel
    @JvmField
    public var adapter: AccountsAdapter? = null
    public var searchPending: Boolean = false
    /**
     * Stays null until onCreateView finds every required view.
     */
    public var binding: ItemListBinding? = null
    public override fun onFieldSelected(fieldName: String) {
    }

    public override fun refreshList() {
        val viewModel = viewModel
        val single = viewModel.fetchUserAccountsUseCase.fetchWorkspacesAccounts("")
        // subscribeOn(io) runs the fetch and the PermissionFilter flatMap on a background thread,
        // and observeOn then delivers both success and error to their consumers on the main
        // thread.
        val filtered = single.flatMap(PermissionFilter(viewModel)).subscribeOn(Schedulers.io())
        val observed = filtered.observeOn(AndroidSchedulers.mainThread())
        val observer = observed.subscribe(AccountsUpdateConsumer(viewModel), FetchAccountsErrorConsumer(viewModel))
        // The subscription's Disposable is kept on the view model, and each call replaces the
        // stored reference.
        viewModel.disposable = observer
    }

    public override fun setLoading(loading: Boolean) {
    }

    /**
     * Instead of setting a title, the query is applied to the adapter's filter.
     */
    public override fun setTitle(query: CharSequence) {
        adapter?.filterItems(query, true)
    }

    /**
     * AccountsAdapter is exposed as ItemsAdapter of CreditCard; generics are erased, so the cast
     * is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun getAdapter(): ItemsAdapter<CreditCard, RecyclerView.ViewHolder>? =
            adapter as ItemsAdapter<CreditCard, RecyclerView.ViewHolder>?

    public override fun getToolbar(): Toolbar? =
            binding?.toolbar

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inject dependencies and fields
        requireContext().run {
            (applicationContext as MykiApp).appComponent.plus(FragmentModule()).inject(this@ItemListFragment)
        }
        // viewModelFactory comes from the injection just above, so injection must come first; the
        // view model is scoped to this fragment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
                AccountsViewModel::class.java
        )
        // Setup adapter
        adapter = AccountsAdapter(imageLoader, itemListener, true)
        // Setup LiveData
        viewModel.accounts.observe(this, LiveDataObserver(ListChangeHandler(0, this)))
    }

    /**
     * Each required child is looked up in turn, and id always holds the last ID tried, so the
     * exception names the first missing view; for example, a missing toolbar leaves id at
     * item_list_search_view.
     */
    public override fun onCreateView(inflater: LayoutInflater, containers: ViewGroup?, state: Bundle?): View {
        val view = inflater.inflate(R.layout.item_list_fragment, containers, false)
        var id = R.id.item_list_cards_recyclerview
        val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.item_list_content_layout
            val contentLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
            if (contentLayout != null) {
                id = R.id.item_list_fragment_root_layout
                val loadingLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
                if (loadingLayout != null) {
                    id = R.id.item_list_search_view
                    val toolbar = ViewBindings.findChildViewById<View>(view, id) as Toolbar?
                    if (toolbar != null) {
                        id = R.id.item_list_title_count
                        val titleView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (titleView != null) {
                            id = R.id.progress_layout
                            // progress_layout must be present, but it is only checked and not
                            // stored in the binding.
                            if ((ViewBindings.findChildViewById<View>(view, id) as FrameLayout?) != null) {
                                val root = view as LinearLayout
                                binding = ItemListBinding(root, recyclerView, contentLayout, loadingLayout, toolbar, titleView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fetch starts every time the view is created, before the toolbar is set up.
        refreshList()
        binding?.toolbar?.run {
            inflateMenu(R.menu.toolbar_item_list)
            // Hide the "done" item
            menu.findItem(R.id.ic_done).isVisible = false
            // Handle search toolbar events
            setupSearchView(this@ItemListFragment, menu.findItem(R.id.ic_search)!!, null, { SearchCallback(this@ItemListFragment, 1).invoke(it) })
            // Set the default toolbar navigation, tinted with a color resource
            setupToolbar(this@ItemListFragment, this, 2131099876)
        }
        binding?.titleView?.setOnClickListener(ItemListClickListener(this, 0))
        binding?.recyclerView?.run {
            // The qualified name is needed because inside run the bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@ItemListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    @Module
    public class FragmentModule {
    }

    /**
     * Adapts ListChangeHandler to a LiveData Observer; equals and hashCode follow the wrapped
     * handler, so two wrappers around the same handler compare equal.
     */
    public class LiveDataObserver(
        private val listener: ListChangeHandler,
    ) : Observer<List<*>>, FunctionAdapter {
        override fun getFunctionDelegate(): (List<*>) -> Unit {
            return listener
        }

        override fun onChanged(value: List<*>) {
            listener.invoke(value)
        }

        override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }
}
