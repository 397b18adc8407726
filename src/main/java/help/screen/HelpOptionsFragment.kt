/*
 * Shows help options in a two-column grid with a search field, and on a tap opens the matching
 * screen or the password generator dialog. onCreate injects dependencies, gets HelpViewModel and
 * creates an adapter that receives each list the view model's items LiveData emits. onViewCreated
 * wires the toolbar search to CopyRequestHandler, attaches the adapter to the grid and then writes
 * the option list into that LiveData, which pushes it to the adapter. onMoreClick turns the value
 * it gets from the adapter into a destination.
 */
package help.screen

import app.account.DeviceInfoFragment
import app.pairing.ScanQrFragment
import app.accounts.AccountsFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.backup3.CloudBackupFragment
import app.restore.RestoreFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import autofill3.AutofillFragment
import base.BaseFragment
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import app.ui.layouts.ListToolbarBinding
import app.moreitems.MoreItem
import app.moreitems.MoreItemAdapter
import app.moreitems.MoreItemClickListener
import app.passwordgen.PasswordDialog
import app.security.lock.SecuritySettingsFragment
import utils.DrawableUtils
import app.viewutils.setupSearchView
import javax.inject.Inject

class HelpOptionsFragment : BaseFragment(), MoreItemClickListener {
    /**
     * Set by the inject call in onCreate, which must run before ViewModelProvider reads it, or the
     * lateinit read throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: HelpViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
     * outside that window do nothing.
     */
    @JvmField var binding: ListToolbarBinding? = null
    /**
     * Created once in onCreate and kept across view rebuilds, so onViewCreated attaches it to each
     * new list; public so CopyRequestHandler can filter it.
     */
    var adapter: MoreItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        (context.applicationContext as MykiApp).appComponent.plus(HelpOptionsModule()).inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(HelpViewModel::class.java)

        adapter = MoreItemAdapter(this)
        // The fragment, not its view, is the owner, so this observer is added once per fragment
        // and lasts until the fragment is destroyed; each emitted list replaces the adapter's
        // list.
        viewModel.items.observe(this, Observer { items -> adapter?.submitList(items) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.list_toolbar, container, false)
        binding = ListToolbarBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        // Detaching the adapter unregisters the old RecyclerView from it, so the retained adapter
        // does not keep the destroyed view alive.
        binding?.listView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.apply {
            inflateMenu(R.menu.search)
            // The shared search menu has a feedback entry that this screen hides.
            menu.findItem(R.id.feedback).isVisible = false
            // The !! throws if the menu lacks the search item.
            setupSearchView(menu.findItem(R.id.search_action_button)!!, null, CopyRequestHandler(this@HelpOptionsFragment))
        }

        binding?.listView?.apply {
            adapter = this@HelpOptionsFragment.adapter
            // Two columns per row.
            layoutManager = GridLayoutManager(requireContext(), 2)
        }

        val context = requireContext()
        val helpOptions = arrayOf(
            MoreItem(0, context.getString(R.string.help_button1_title), context.getString(R.string.help_button1_description), DrawableUtils.getDrawable(context, R.drawable.ic_profiles)),
            MoreItem(1, context.getString(R.string.help_button2_title), context.getString(R.string.help_button2_description), DrawableUtils.getDrawable(context, R.drawable.ic_lock)),
            MoreItem(2, context.getString(R.string.help_button3_title), context.getString(R.string.help_button3_description), DrawableUtils.getDrawable(context, R.drawable.ic_cloud)),
            MoreItem(3, context.getString(R.string.help_button4_title), context.getString(R.string.help_button4_description), DrawableUtils.getDrawable(context, R.drawable.ic_restore)),
            MoreItem(4, context.getString(R.string.help_button5_title), context.getString(R.string.help_button5_description), DrawableUtils.getDrawable(context, R.drawable.ic_generate_password)),
            MoreItem(6, context.getString(R.string.help_button7_title), context.getString(R.string.help_button7_description), DrawableUtils.getDrawable(context, R.drawable.ic_autofill)),
            MoreItem(5, context.getString(R.string.help_button6_title), context.getString(R.string.help_button6_description), DrawableUtils.getDrawable(context, R.drawable.ic_devices)),
            MoreItem(7, context.getString(R.string.device_info), context.getString(R.string.device_info_description), DrawableUtils.getDrawable(context, R.drawable.ic_phone)))

        // setValue must run on the main thread; through the observer from onCreate it submits the
        // list to the adapter. It runs on each view creation, so the list is rebuilt and
        // resubmitted every time.
        viewModel.items.setValue(helpOptions.filterNotNull())
    }

    /**
     * Values other than 0 to 7 match no branch and do nothing.
     */
    override fun onMoreClick(position: Int) {
        when (position) {
            0 -> navigateTo(AccountsFragment(), 3)
            1 -> navigateTo(SecuritySettingsFragment(), 0)
            2 -> navigateTo(CloudBackupFragment(), 0)
            3 -> navigateTo(RestoreFragment(), 0)
            4 -> {
                // looked up but not passed on
                getString(2131951840)
                // Shown through childFragmentManager so the dialog is owned by this fragment;
                // ClipboardCopier copies the generated string and dismisses it.
                val passwordDialog = PasswordDialog()
                passwordDialog.onGenerate = ClipboardCopier(this)
                passwordDialog.show(childFragmentManager, "generate pass dialog")
            }
            5 -> navigateTo(ScanQrFragment().apply { arguments = bundleOf("co.valrifen.android.scan_qr_onboarding" to false, "co.valrifen.android.scan_qr_skip" to false, "co.valrifen.android.scan_qr_never_show" to false) }, 3)
            6 -> navigateTo(AutofillFragment().apply { arguments = Bundle().apply { putBoolean("isAutofill", true) } }, 3)
            7 -> navigateTo(DeviceInfoFragment(), 0)
        }
    }

    /**
     * Empty class passed to appComponent.plus in onCreate.
     */
    class HelpOptionsModule
}
