/*
 * Bottom sheet that lists the accounts of one folder so the user can pick one to link. onCreate
 * injects dependencies, builds the view model and adapter, and observes the accounts LiveData.
 * Each emission replaces the adapter's items and clears the filter. onViewCreated attaches the
 * list, sends toolbar search text to the adapter's Filter, and starts the fetch whose result is
 * written into that LiveData. linkAccountListener must be assigned before onCreate, or the sheet
 * closes at once.
 */
package app.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ImageLoader
import app.model.Workspace
import app.ui.layouts.LinkAccountFragmentBinding
import app.viewutils.setupSearchView
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class LinkAccountFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; accessed with null checks afterwards.
     */
    private var binding: LinkAccountFragmentBinding? = null

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: LinkAccountViewModel

    lateinit var linkAccountAdapter: LinkAccountAdapter
    /**
     * Must be assigned by the creator before onCreate runs.
     */
    lateinit var linkAccountListener: LinkAccountListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as MykiApp).appComponent
            .plus(LinkAccountModule())
            .inject(this)

        // Applied in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        viewModel = ViewModelProvider(this, viewModelFactory).get(LinkAccountViewModel::class.java)

        // A sheet the fragment manager recreates has no listener: it closes.
        if (!::linkAccountListener.isInitialized) { dismiss(); return }
        linkAccountAdapter = LinkAccountAdapter(linkAccountListener, imageLoader)

        // The fragment is the lifecycle owner, so updates arrive while it is active, not tied to
        // the view. Filtering with "" shows the whole new list.
        viewModel.accounts.observe(this) { accounts ->
            linkAccountAdapter.items = accounts.toMutableList()
            linkAccountAdapter.filterAccounts("")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = LinkAccountFragmentBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If onCreate dismissed the sheet, no adapter exists and the view is left empty.
        if (!::linkAccountAdapter.isInitialized) return
        binding?.recyclerView?.run {
            adapter = linkAccountAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding?.toolbar?.apply {
            inflateMenu(R.menu.filter_menu)
            // The shared filter menu has a hidden-accounts toggle that this sheet does not use.
            menu.findItem(R.id.showHiddenAccountsButton).isVisible = false
            this@LinkAccountFragment.setupSearchView(menu.findItem(R.id.menuItemFilter)!!, null) { query ->
                linkAccountAdapter.filter.filter(query)
            }
        }

        // Without the argument, an empty string is passed to the use case.
        val folderUuid = arguments?.getString(EXTRA_FOLDER_UUID) ?: ""
        // Fetch the folder's accounts off the main thread and publish them to the view model
        with(viewModel) {
            // On error the list is set to empty, which clears any rows already shown.
            fetchUserAccountsUseCase.execute(folderUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ accounts.value = it }, { accounts.value = emptyList() })
        }
    }

    override fun dismiss() {
        // Avoids the IllegalStateException a normal dismiss throws after the state is saved.
        dismissAllowingStateLoss()
    }

    class LinkAccountModule

    interface LinkAccountListener {
        fun onAccountSelected(account: Workspace)
    }

    companion object {
        private const val EXTRA_FOLDER_UUID = "EXTRA_FOLDER_UUID"
    }
}
