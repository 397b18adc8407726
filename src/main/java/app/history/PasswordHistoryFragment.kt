/*
 * Lists the password history of one user account and lets the user restore an old entry. onCreate
 * injects through a subcomponent, gets PasswordSyncViewModel and observes itemsLiveData with
 * DataObserverCallback type 0, which fills the adapter. onViewCreated builds the adapter only when
 * the EXTRA_USER_ACCOUNT_UUID argument is present, and then asks the view model to fetch that
 * account's history. Tapping an entry restores it through the view model and then goes back.
 */
package app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.ui.layouts.FragmentPasswordHistoryBinding
import app.viewutils.setupToolbar
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import dagger.Module
import javax.inject.Inject

class PasswordHistoryFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PasswordSyncViewModel
    /**
     * This is null until onCreateView, and DataObserverCallback reads it with safe calls.
     */
    var binding: FragmentPasswordHistoryBinding? = null
    /**
     * This is assigned only when the uuid argument is present. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PasswordHistoryAdapter

    private val entryClickListener = HistoryClickHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application: MykiApp = requireContext().applicationContext as MykiApp

        application.appComponent.plus(PasswordHistoryModule()).inject(this)

        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(PasswordSyncViewModel::class.java)
        viewModel.itemsLiveData.observe(this, DataObserverCallback(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPasswordHistoryBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.also {
            setupToolbar(this, it, R.color.toolbar_title_item_history)
        }

        val userAccountUUID = arguments?.getString("EXTRA_USER_ACCOUNT_UUID")

        if (userAccountUUID != null) {
            adapter = PasswordHistoryAdapter(userAccountUUID, entryClickListener)
            binding?.recyclerView?.let {
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(requireContext())
            }

            viewModel.fetchPassHistory(userAccountUUID)
        }
    }

    private inner class HistoryClickHandler : PasswordHistoryAdapter.EntryClickListener {
        override fun onEntryClick(uuid: String, entry: String?) {
            viewModel.restorePassword(uuid, entry)
            // Leaves the screen after the restore request, the same as pressing Back.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    @Module
    class PasswordHistoryModule

}
