/*
 * Shows a three-column grid of accounts the user can pick to add, with a search field in the
 * toolbar. onCreate injects dependencies, gets the view model and feeds both of its LiveData
 * streams into the adapter. onViewCreated loads two lists in the background, pairs them and hands
 * the pair to the view model, whose LiveData then fills the grid. Tapping an item collapses the
 * search field and opens the form fragment with that item as its argument.
 */
package addaccount2

import addaccountform.AddAccountFormFragment
import app.common.ImageLoader
import app.sync4.PopularDomainsProvider
import app.ui.layouts.AddAccountBinding2
import app.viewutils.setupSearchView
import app.viewutils.setupToolbar
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import web.topsites.TopSiteList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

class AddAccountFragment : BaseFragment() {

    /**
     * Filled by accountComponent.inject in onCreate, and must be set before the ViewModelProvider
     * call reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    internal lateinit var viewModel: AddAccountViewModel
    private lateinit var addAccountsAdapter: AddAccountsAdapter

    /**
     * Kept so an item click can collapse the search field. It stays null until onViewCreated sets
     * up the toolbar, so a click before then skips the collapse.
     */
    private var searchView: SearchView? = null
    /**
     * Set in onCreateView and read in onViewCreated through a null-safe let.
     */
    private var binding: AddAccountBinding2? = null


    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val accountComponent = (requireContext().applicationContext as MykiApp)
                .appComponent
                .accountComponent(AddAccountModule())

        // Injection must come before the view model lookup below, because that lookup reads
        // viewModelFactory and the adapter reads imageLoader.
        accountComponent.inject(this)

        // The view model is scoped to this fragment, so it and its stored subscription survive
        // configuration changes until onCleared.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AddAccountViewModel::class.java)

        addAccountsAdapter = AddAccountsAdapter(imageLoader,
                object : AddAccountsAdapter.AccountSelectListener {

                    override fun onItemClick(item: AccountItem) {
                        val fragment = AddAccountFormFragment()

                        val bundle = Bundle()
                        // The form fragment reads the chosen item under this key, and
                        // putParcelable requires AccountItem to be Parcelable.
                        bundle.putParcelable("co.valrifen.android.add_account", item)

                        fragment.arguments = bundle

                        searchView?.isIconified = true

                        showFragment(fragment, 0)
                    }
                })

        // Both observers replace the same adapter data, so whichever LiveData changed last decides
        // what the grid shows.
        viewModel.accountsLiveData.observe(this, Observer { data ->
            addAccountsAdapter.data = data
        })

        viewModel.searchableLiveData.observe(this, Observer { data ->
            addAccountsAdapter.data = data
        })

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_account2, container, false)
        val binding = AddAccountBinding2.bind(view)
        this.binding = binding
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each Single runs its provider when subscribed. combineLatest emits only after both have
        // produced a value, so each load yields one pair, and an error from either source goes to
        // LoadErrorConsumer.
        val popularDomainsObservable = Single.create(PopularDomainsProvider()).toObservable()
        val topSitesObservable = Single.create(TopSiteList()).toObservable()

        val loadDataSubscription =
                Observable.combineLatest(popularDomainsObservable,
                        topSitesObservable,
                        ListPairCombiner)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AccountsLoadConsumer(viewModel),
                                LoadErrorConsumer(viewModel))

        // Stored so the view model's onCleared can dispose the load.
        viewModel.searchSubscription = loadDataSubscription

        binding?.let {

            it.recyclerView?.let {
                it.setAdapter(addAccountsAdapter)

                // Three columns per row.
                it.setLayoutManager(GridLayoutManager(
                        requireContext(),
                        3))
            }

            it.toolbar?.let {

                setupToolbar(it, 2131099876)

                it.inflateMenu(R.menu.add_account)

                // The filter action is hidden, so only search stays in the menu.
                it.menu.findItem(R.id.action_add_account_filter).isVisible = false

                val searchItem: MenuItem = it.menu.findItem(R.id.action_add_account_search)
                searchView = searchItem.actionView as SearchView

                setupSearchView(searchItem, null, SearchTimerCallback(this, 0))
            }
        }

    }

    /** Module instance handed to the component that injects this fragment. */
    class AddAccountModule

}
