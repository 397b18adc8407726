/*
 * Base for list screens where a row tap either opens an item or, once something is selected, adds
 * it to or removes it from a multi-selection for bulk delete. Taps arrive through
 * selectionCallback and consult the fragment-scoped ItemSelectionViewModel. A delete from the
 * action mode opens a confirmation bottom sheet whose answer returns through onResult. onCreate
 * must inject and build the view model before onViewCreated observes selectionActive and registers
 * for sticky ListUpdateEvents, which trigger the subclass's refreshList.
 */
package app.selection

import app.sync.CreditCard
import base.BaseFragment
import base.ResultFragment
import account.detail.UserAccountDetailFragment
import app.creditcard2.CreditCardDetailFragment
import app.common.ImageLoader
import app.filter.FilterDialogListener
import app.filter.SelectionTracker
import app.items.ItemDetailsBottomSheet
import app.model.UserItem
import app.model.Workspace
import app.twofa.TwofaInfoFragment
import app.usernote.UserNoteFragment
import app.viewutils.setupSearchView
import app.viewutils.setupToolbar
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import event.ListUpdateEvent
import idcard.UserIdCardDetailsFragment
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import useridentity.UserIdentityDetailsFragment
import androidx.lifecycle.Observer

abstract class BaseSelectionFragment : BaseFragment(),
    ActionMode.Callback,
    ItemDetailsBottomSheet.ResultCallback,
    FilterDialogListener {
    abstract fun setTitle(title: CharSequence)
    abstract fun getToolbar(): Toolbar?
    abstract fun refreshList()
    /**
     * The adapter keeps its own selectedUuids set, separate from the view model's. clearSelection
     * resets both, and the delete message counts the adapter's copy.
     */
    abstract fun getAdapter(): ItemsAdapter<CreditCard, RecyclerView.ViewHolder>?

    val selectionCallback = object : ItemsAdapter.ItemClickListener {
        // Returns toggleSelection's pair while a selection exists. Otherwise it returns (false,
        // false) whether or not anything was opened.
        override fun onItemClick(workspace: Workspace?, userItem: UserItem): Pair<Boolean, Boolean> {
            // With at least one uuid selected, a tap grows or shrinks the selection instead of
            // opening the item. A selection therefore only starts from onItemLongClick.
            val result = if (viewModel.selectedUuids.size > 0) {
                viewModel.toggleSelection(userItem)
            } else {
                val folderUuid = userItem.folderItem?.folderUuid
                // Items without a folder uuid are neither opened nor selected; the tap just yields
                // (false, false).
                if (folderUuid != null) {
                    val uuid = userItem.uuid
                    // Dismiss the search view when the user selects a result
                    searchView.setIconified(true)
                    // Each detail screen gets the uuid under its own argument key. Any other
                    // selectionMode, including the default -1, opens nothing.
                    when (selectionMode) {
                        1 -> navigate(
                            UserAccountDetailFragment().apply {
                                this.arguments = Bundle().apply {
                                    putString("EXTRA_USER_ACCOUNT_UUID", uuid)
                                }
                            },
                            0
                        )
                        11 -> navigate(
                            CreditCardDetailFragment().apply {
                                this.arguments = Bundle().apply {
                                    putString("EXTRA_USER_CREDIT_CARD_UUID", uuid)
                                }
                            },
                            0
                        )
                        21 -> navigate(
                            UserIdCardDetailsFragment().apply {
                                this.arguments = Bundle().apply {
                                    putString("EXTRA_USER_ID_CARD", uuid)
                                }
                            },
                            0
                        )
                        31 -> navigate(
                            UserIdentityDetailsFragment().apply {
                                this.arguments = Bundle().apply {
                                    putString("EXTRA_USER_IDENTITY_UUID", uuid)
                                }
                            },
                            0
                        )
                        41 -> navigate(
                            UserNoteFragment().apply {
                                this.arguments = Bundle().apply {
                                    putString("EXTRA_USER_NOTE_UUID", uuid)
                                }
                            },
                            0
                        )
                        51 -> navigate(
                            TwofaInfoFragment().apply {
                                this.arguments = Bundle().apply {
                                    putString("EXTRA_TWOFA_UUID", uuid)
                                }
                            },
                            0
                        )
                    }
                }
                Pair(false, false)
            }
            return result
        }

        // A long press toggles regardless of current state, so it is the only way into
        // multi-select.
        override fun onItemLongClick(userItem: UserItem): Pair<Boolean, Boolean> {
            return viewModel.toggleSelection(userItem)
        }
    }

    /**
     * Any result other than "ERROR" counts as done. clearSelection then empties both sets and
     * finishes the action mode.
     */
    override fun onResult(result: String) {
        if ("ERROR" == result) {
            showError(Throwable())
        } else {
            clearSelection()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Finishing here runs onDestroyActionMode, so the selection is cleared before the bus
        // registration is dropped.
        actionMode?.finish()
        eventBus.unregister(this)
    }

    /**
     * Only action_delete does anything, but every click ends the action mode.
     */
    override fun onActionItemClicked(context: ActionMode?, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_delete -> {
                if (serverUp()) {
                    // The else branch covers accounts (1) and the default -1. For example, with
                    // mode 21 and three selected rows, the ID-card message is formatted with 3.
                    val message = when (selectionMode) {
                        11 -> getString(R.string.dialog_delete_selected_credit_card_message, getAdapter()?.selectedUuids?.size)
                        21 -> getString(R.string.dialog_delete_selected_id_card_message, getAdapter()?.selectedUuids?.size)
                        31 -> getString(R.string.dialog_delete_selected_identity_message, getAdapter()?.selectedUuids?.size)
                        41 -> getString(R.string.dialog_delete_selected_user_note_message, getAdapter()?.selectedUuids?.size)
                        51 -> getString(R.string.dialog_delete_selected_twofa_message, getAdapter()?.selectedUuids?.size)
                        else -> getString(R.string.dialog_delete_selected_account_message, getAdapter()?.selectedUuids?.size)
                    }
                    // The uuids are copied into an array here because the finish call below ends
                    // the mode and clears viewModel.selectedUuids. Passing the live set would hand
                    // the sheet an emptied selection.
                    val dialog = ItemDetailsBottomSheet.ArgsFactory.newInstance(
                        message,
                        getString(R.string.dialog_delete_title),
                        "EVENT_BULK_DELETE",
                        "",
                        selectionMode,
                        null,
                        "",
                        -1,
                        2131230978,
                        getString(R.string.button_delete),
                        R.drawable.ic_delete_white_base_24dp,
                        getString(R.string.button_cancel),
                        R.drawable.ic_close_white_base_24dp,
                        null,
                        viewModel.selectedUuids.toTypedArray(),
                        cancelable
                    )
                    // Routes the sheet's outcome back to onResult.
                    dialog.resultCallback = this
                    // commitAllowingStateLoss lets the sheet be added even after state was saved,
                    // at the cost of it not being restored.
                    childFragmentManager.beginTransaction()
                        .add(dialog, "DialogFragment")
                        .commitAllowingStateLoss()
                } else {
                    showError(ResultFragment())
                }
            }
        }

        context?.finish()

        return true
    }
    override fun onCreateActionMode(context: ActionMode?, menu: Menu?): Boolean {
        // Returning true lets the action mode start with the menu_selection items.
        context?.menuInflater?.inflate(R.menu.menu_selection, menu)
        return true
    }

    fun clearSelection() {
        viewModel.selectedUuids.clear()
        getAdapter()?.apply {
            // A fresh set plus notifyDataSetChanged makes every row rebind without a selected
            // state.
            this.selectedUuids = linkedSetOf()
            this.notifyDataSetChanged()
        }
        actionMode?.finish()
    }

    /**
     * Runs however the mode ends (back, done or finish()), so a selection never outlives the
     * action bar. Nulling actionMode makes later clearSelection calls skip finishing.
     */
    override fun onDestroyActionMode(context: ActionMode?) {
        clearSelection()
        actionMode = null
    }

    override fun onPrepareActionMode(context: ActionMode?, menu: Menu?): Boolean {
        // False tells the framework the menu needs no update after creation.
        return false
    }

    fun setupToolbar(toolbar: Toolbar) {
        setupToolbar(this, toolbar, R.color.white_base)
        // Menu clicks go to MenuItemClickHandler and search text to SearchQueryHandler, both
        // holding this fragment.
        toolbar.inflateMenu(R.menu.menu_filter_search)
        toolbar.setOnMenuItemClickListener(MenuItemClickHandler(this))
        toolbar.menu.findItem(R.id.search).let {
            // This is the only assignment of searchView, which the tap handler needs.
            searchView = it.actionView as SearchView
            setupSearchView(
                this,
                it,
                toolbar.menu.findItem(R.id.filter),
                SearchQueryHandler(this)
            )
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built in onCreate. Touching selection state before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ItemSelectionViewModel
    /** The selection state (each list screen has a view model of its own named viewModel). */
    val selectionViewModel: ItemSelectionViewModel get() = viewModel

    var selectionTracker: SelectionTracker? = null
    /**
     * Every use is null-safe, since it is null whenever no mode is active.
     */
    var actionMode: ActionMode? = null
    lateinit var searchView: SearchView
    @Inject
    lateinit var eventBus: org.greenrobot.eventbus.EventBus

    // Item type shown: 1 accounts, 11 credit cards, 21 ID cards, 31 identities, 41 notes, 51 two-factor entries
    var selectionMode = -1
    var searchQuery = ""

    /**
     * Passed as the last argument of the delete sheet and mirrored by loading and isLoading.
     */
    var cancelable = false

    // The names the list screens give the archived-items switch ([cancelable]), the image loader
    // ([navigator]) and the row tap handler ([selectionCallback]).
    var loading: Boolean
        /**
         * Without the JvmName pairs, loading and isLoading would both compile to setLoading and
         * clash on the JVM. Both properties read and write cancelable, so they can never disagree.
         */
        @JvmName("isLoadingFlag") get() = cancelable
        @JvmName("setLoadingFlag") set(value) { cancelable = value }
    var isLoading: Boolean
        @JvmName("isLoadingState") get() = cancelable
        @JvmName("setLoadingState") set(value) { cancelable = value }
    /**
     * These aliases return the same injected loader and the same listener object, not copies.
     */
    val imageLoader: ImageLoader get() = navigator
    val itemClickListener: ItemsAdapter.ItemClickListener get() = selectionCallback
    val itemsClickListener: ItemsAdapter.ItemClickListener get() = selectionCallback
    @Inject
    lateinit var navigator: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with((requireContext().applicationContext as MykiApp).appComponent) {
            plus(SelectionModule())
                .inject(this@BaseSelectionFragment)
        }

        // Scoping to this fragment keeps the selection across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ItemSelectionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add a second observer.
        viewModel.selectionActive.observe(
            viewLifecycleOwner,
            Observer(SelectionChangeHandler(this))
        )
        // This is paired with eventBus.unregister(this) in onDestroy.
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    /**
     * Sticky delivery hands over the last posted update as soon as this fragment registers.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true)
    fun onListUpdateEvent(event: ListUpdateEvent) {
        // Removing the event consumes it, so it is not replayed to the next registration.
        eventBus.removeStickyEvent(event)
        refreshList()
    }

    // Module handed to the app component when injecting this fragment
    class SelectionModule
}
