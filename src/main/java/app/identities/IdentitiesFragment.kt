/*
 * Lists the user's identities with search, field sorting and an alternate mode that shows only
 * hidden items. onCreate injects dependencies, builds the adapter and subscribes to the view
 * model's identities LiveData. onViewCreated wires the views and calls refreshList, which fetches
 * on the io scheduler and writes the result into that LiveData. The observer caches the list and
 * calls showIdentities, which filters it by the loading flag and feeds the adapter. setLoading
 * re-runs that filter on the cached list without fetching again.
 */
package app.identities

import app.sync.CreditCard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model.Company
import app.selection.BaseSelectionFragment
import app.selection.ItemsAdapter
import app.sync4.IdentitiesFetchTask
import app.ui.layouts.FragmentIdentitiesBinding

import co.valrifen.android.MykiApp
import co.valrifen.android.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.identity.signup.AddUserIdentityFragment

class IdentitiesFragment : BaseSelectionFragment()
{
	private var binding: FragmentIdentitiesBinding? = null
	/**
	 * Created in injectViewModel; showIdentities and onFieldSelected cast it non-null, so they
	 * need onCreate to have run.
	 */
	private var adapter: IdentitiesAdapter? = null
	/**
	 * The last list delivered by the LiveData, kept so setLoading can re-render without a new
	 * fetch.
	 */
	private var identities: List<Company>? = null

	private lateinit var viewModel: IdentitiesViewModel

	/**
	 * Forwards the query to the adapter's filter and keeps the current selection.
	 */
	override fun setTitle(query: CharSequence)
	{
		adapter?.filterItems(query, false)
	}

    override fun getAdapter(): ItemsAdapter<CreditCard, RecyclerView.ViewHolder>?
    {
        // The base class is typed for CreditCard items; the cast only changes the static type of
        // the same adapter object.
        @Suppress("UNCHECKED_CAST")
        return adapter as ItemsAdapter<CreditCard, RecyclerView.ViewHolder>?
    }

    /**
     * Injects dependencies, creates the adapter and starts observing the identities.
     */
	private fun injectViewModel()
	{
		// Injection must come first: viewModelFactory, used below, is only set by inject.
		val currentActivity = requireContext()
		(currentActivity.applicationContext as MykiApp)
			.appComponent
			.plus(FragmentModule())
			.inject(this@IdentitiesFragment)

		// The base class's selectionCallback receives the row clicks.
		selectionCallback.let {
			adapter = IdentitiesAdapter(it, false)
		}

		viewModel = ViewModelProvider(this, viewModelFactory)
			.get(IdentitiesViewModel::class.java)

		// Bound to the fragment's lifecycle, so updates are delivered on the main thread while it
		// is active.
		viewModel.identities.observe(this) {
			identities = it
			showIdentities(it)
		}
	}

    override fun getToolbar(): Toolbar?
    {
        return binding?.toolbar
    }

    /**
     * The fetch runs on Schedulers.io and its result is delivered on the main thread, where
     * setting identities.value triggers the observer from injectViewModel. Errors go only to
     * FetchErrorLogger, and the list stays as it was.
     */
    override fun refreshList()
    {
        val identitiesViewModel = viewModel
        val folderUuid = identitiesViewModel.preferencesManager.selectedFolderUuid
        val fetchTask = IdentitiesFetchTask(identitiesViewModel.fetchUserIdentitiesUseCase, folderUuid)
        val subscribed = Single.create(fetchTask).subscribeOn(Schedulers.io())
        val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
        val observer = observed.subscribe(
            Consumer<List<Company>> { identitiesViewModel.identities.value = it },
            FetchErrorLogger<Throwable>(identitiesViewModel)
        )
        // Kept on the view model so onCleared can dispose it.
        identitiesViewModel.subscription = observer
    }

	/**
	 * Injecting here ensures that viewModel and adapter exist before onViewCreated calls
	 * refreshList.
	 */
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		injectViewModel()
	}

	override fun onCreateView(inflater: LayoutInflater,
                    container: ViewGroup?,
                    savedInstanceState: Bundle?): View
	{
		val view = inflater.inflate(
			R.layout.fragment_identities, container, false
		)
		binding = FragmentIdentitiesBinding.bind(view)
		return view
	}

	override fun onDestroyView()
	{
		super.onDestroyView()
		// Released with the view; every later use goes through binding?. so it is skipped until
		// the view is recreated.
		binding = null
	}

	/**
	 * Re-filters the cached list, so a switch before the first fetch arrives only sets the flag.
	 */
	override fun setLoading(loading: Boolean)
	{
		this.loading = loading
		val list = identities
		if (list != null)
		{
			showIdentities(list)
		}
	}

	/**
	 * With loading set, only hidden items are shown; otherwise only visible ones. Entries with a
	 * null userItem are dropped in both modes, so a list with three visible items and one hidden
	 * one shows three, or one when loading is set.
	 */
	fun showIdentities(identities: List<Company>)
	{
        val items: List<Company>
        items = if (loading) {
            identities.filter {
                val userItem = it.userItem
                userItem != null && userItem.hidden
            }.toMutableList()
        } else {
            identities.filter {
                val userItem = it.userItem
                userItem != null && !userItem.hidden
            }.toMutableList()
        }

		// The empty-state title and button text depend on the mode, and match what the emptyAction
		// click does.
		if (items.isEmpty())
		{
			binding?.apply {

				emptyLayout?.visibility = View.VISIBLE
				contentLayout?.visibility = View.GONE

				if (loading)
				{
					emptyTitle?.text = resources.getText(R.string.no_shared_identities_label)
					emptyAction?.text = getString(R.string.btn_empty_exit_edit_mode)
				}
				else
				{
					emptyTitle?.text = resources.getText(R.string.no_identities_label)
					emptyAction?.text = getString(R.string.btn_empty_identity)
				}
			}
		}
		else
		{
			binding?.apply {

				emptyLayout?.visibility = View.GONE
				contentLayout?.visibility = View.VISIBLE

			}
		}

		// Items is replaced as well as the differ list, so filterItems later narrows this mode's
		// list, not the raw fetch.
		with(adapter as IdentitiesAdapter) {
			differ.submitList(items.toMutableList())
			this.items = items.toMutableList()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		selectionMode = 31

		binding?.apply {

			recyclerView?.adapter = adapter

			recyclerView?.layoutManager = LinearLayoutManager(requireContext())

			// In hidden-items mode the button returns to the normal list; otherwise it opens the
			// add-identity screen.
			emptyAction?.setOnClickListener {
                if (loading)
                    finishInputSelectionMode()
                else
                    openFragment(AddUserIdentityFragment(), 0)
			}

			toolbar?.let { setupToolbar(it) }
		}

        // Runs on every view creation, so returning to the fragment fetches again.
        refreshList()
	}

	/**
	 * Sorts currentItems, the possibly filtered list, so a search stays applied. A field name not
	 * listed leaves the order unchanged, though the tracker is still dismissed.
	 */
	override fun onFieldSelected(fieldName: String)
	{
		searchQuery = fieldName
		with(adapter as IdentitiesAdapter) {
			when (fieldName)
			{
				"Nickname" -> differ.submitList(
					currentItems.sortedWith(NicknameComparator<Company>()).toMutableList()
				)
				"First Name" -> differ.submitList(
					currentItems.sortedWith(FirstNameComparator<Company>()).toMutableList()
				)
				"Last Name" -> differ.submitList(
					currentItems.sortedWith(LastNameComparator<Company>()).toMutableList()
				)
				"Email" -> differ.submitList(
					currentItems.sortedWith(EmailComparator<Company>()).toMutableList()
				)
				"Number" -> differ.submitList(
					currentItems.sortedWith(NumberComparator<Company>()).toMutableList()
				)
				"City" -> differ.submitList(
					currentItems.sortedWith(CityComparator<Company>()).toMutableList()
				)
				"Country" -> differ.submitList(
					currentItems.sortedWith(CountryComparator<Company>()).toMutableList()
				)
			}
		}
        selectionTracker?.dismiss()
	}

	/** The empty archived list's button: back to the identities that are not archived. */
	fun finishInputSelectionMode() = setLoading(false)

	class FragmentModule
}
