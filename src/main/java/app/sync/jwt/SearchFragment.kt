/*
 * Shows a searchable list of stored items and opens a detail screen for the one tapped. onCreate
 * injects dependencies, loads items off the main thread and hands them to ResultHandler, which
 * fills SearchViewModel.items and starts a once-a-second tick. onViewCreated binds that LiveData
 * to the adapter through ListCallback, and each tick reaches SearchCallback to refresh visible
 * TOTP rows. The view model survives view recreation, while binding lives only between
 * onCreateView and onDestroyView.
 */
package app.sync.jwt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import account.detail.UserAccountDetailFragment
import app.common.ImageLoader
import app.creditcard2.CreditCardDetailFragment
import idcard.UserIdCardDetailsFragment
import app.images.ItemClickListener2
import app.images.ItemListAdapter
import app.images.ListItem
import app.twofa.TwofaInfoFragment
import base.BaseFragment
import app.ui.layouts.FragmentSearchBinding
import app.usernote.UserNoteFragment
import useridentity.UserIdentityDetailsFragment
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import app.viewutils.hideKeyboard
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SearchFragment : BaseFragment(), ItemClickListener2 {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Set in onCreate and read by ListCallback and SearchCallback, so those callbacks must not
     * fire before onCreate.
     */
    lateinit var itemsAdapter: ItemListAdapter

    /**
     * Non-null only between onCreateView and onDestroyView; callers use safe calls because ticks
     * can arrive while no view exists.
     */
    internal var binding: FragmentSearchBinding? = null

    internal lateinit var viewModel: SearchViewModel

    override fun onItemClick(listItem: ListItem) {
        val listItemInfo = listItem.name
        val extras = Bundle()

        // Each ListItem subtype picks a detail fragment and the extras key under which its name is
        // passed; e.g. a LoginItem opens TwofaInfoFragment with EXTRA_TWOFA_UUID.
        val fragment: BaseFragment =
            when (listItem) {
                is ListItem.HeaderItem -> {
                    extras.putString("EXTRA_USER_ACCOUNT_UUID", listItemInfo)
                    UserAccountDetailFragment()
                }
                is ListItem.LoginItem -> {
                    extras.putString("EXTRA_TWOFA_UUID", listItemInfo)
                    TwofaInfoFragment()
                }
                is ListItem.CodeItem -> {
                    extras.putString("EXTRA_USER_CREDIT_CARD_UUID", listItemInfo)
                    CreditCardDetailFragment()
                }
                is ListItem.FolderItem -> {
                    extras.putString("EXTRA_USER_NOTE_UUID", listItemInfo)
                    UserNoteFragment()
                }
                is ListItem.WebsiteItem -> {
                    extras.putString(
                        "EXTRA_USER_ID_CARD",
                        listItemInfo
                    )
                    UserIdCardDetailsFragment()
                }
                else -> {
                    extras.putString(
                        "EXTRA_USER_IDENTITY_UUID",
                        listItemInfo
                    )
                    UserIdentityDetailsFragment()
                }
            }

        fragment.arguments = extras
        startFragment(fragment, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as MykiApp).component.plus(SearchModule()).inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
        itemsAdapter = ItemListAdapter(
            imageLoader,
            this
        )

        val searchViewModel = viewModel
        val listItemMapper = searchViewModel.searchModel.listItemMapper
        // getItems runs on the io scheduler and its result is delivered on the main thread, where
        // LiveData.setValue in ResultHandler is allowed.
        val disposable = Single.fromCallable(listItemMapper::getItems)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultHandler(searchViewModel, 0), ErrorHandler(searchViewModel, 0))

        // Kept on the view model so that onCleared disposes the load if it is still running.
        searchViewModel.searchSubscription = disposable
        // Observed with the fragment as owner rather than the view lifecycle, so ticks can arrive
        // while binding is null; SearchCallback guards for this.
        viewModel.totpExpired.observe(this, CallbackObserver(SearchCallback(this, 0)))
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // i tracks the id currently being looked up, so the exception names the first missing
        // view.
        var i = R.id.button
        val button = ViewBindings.findChildViewById<ImageButton>(view, i)
        if (button != null) {
            i = R.id.list
            val list = ViewBindings.findChildViewById<RecyclerView>(view, i)
            if (list != null) {
                i = R.id.search_view
                val searchView = ViewBindings.findChildViewById<SearchView>(view, i)
                if (searchView != null) {
                    val layout = view as ConstraintLayout
                    this.binding =
                        FragmentSearchBinding(layout, button, list, searchView)
                    return layout
                }
            }
        }

        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        this.binding = null
    }

    override fun onPause() {
        // The keyboard is hidden and focus cleared on pause, and both are restored in onResume.
        hideKeyboard()
        binding?.searchView?.clearFocus()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.searchView?.requestFocus()
        val container = view
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null && container != null) {
            inputMethodManager.toggleSoftInput(1, 1)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.list?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemsAdapter
        }

        // Observed with viewLifecycleOwner, so ListCallback only runs while the list and adapter
        // are attached.
        viewModel.items.observe(viewLifecycleOwner, CallbackObserver(ListCallback(0, this)))
        binding?.button?.setOnClickListener { view: View ->
            activity?.onBackPressed()
        }

        binding?.searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The adapter is filtered on every keystroke; onQueryTextSubmit only returns true.
                itemsAdapter.filterItems(newText)
                return true
            }
        })
    }


    /**
     * Adapts a plain function to a LiveData Observer. Equality and hashing follow the wrapped
     * callback, and ListCallback and SearchCallback do not override equals, so two observers match
     * only when they share the same callback instance.
     */
    internal class CallbackObserver(internal val callback: (Any?) -> Any?) : Observer<Any?> {

        override fun onChanged(t: Any?) {
            callback(t)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is CallbackObserver && callback == other.callback
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }

    class SearchModule
}
