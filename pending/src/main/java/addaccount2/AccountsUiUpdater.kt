/*
 * Updates one of three fragments when a value arrives, and kind picks both the fragment and the
 * value's type. Kind 0 puts an account list into AddAccountFragment's adapter and hides its
 * progress view. Kind 1 shows a Workspace's state on SwitchSettingsFragment's label and switch.
 * Any other kind hands a MoreItem list to HelpOptionsFragment's adapter. The fragment passed in
 * must match the kind, or the cast throws ClassCastException.
 */
package addaccount2

import androidx.core.content.ContextCompat

import android.view.View
import base.BaseFragment
import app.model.Workspace
import app.settings.SwitchSettingsFragment
import app.moreitems.MoreItem
import help.screen.HelpOptionsFragment

@Suppress("NAME_SHADOWING", "REDUNDANT_ELSE_IN_WHEN")
internal class AccountsUiUpdater(
    private val fragment: BaseFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Kind is a private val set at construction, so one instance always runs the same branch.
        when(this.kind) {
            0  -> {
                val accounts = p1 as List<AccountItem>
                val addAccountFragment = fragment as AddAccountFragment
                val adapter = addAccountFragment.addAccountsAdapter
                adapter.differ.submitList(accounts)
                val binding = addAccountFragment.binding
                // When binding is null the list is still submitted to the adapter; only hiding the
                // progress view is skipped.
                if(binding != null) {
                    val statusBinding = binding.progress
                    statusBinding.root.setVisibility(View.GONE)
                }
            }
            1 -> {
                val workspace = p1 as Workspace
                val switchSettingsFragment = fragment as SwitchSettingsFragment
                val label = switchSettingsFragment.binding?.labelView
                // A null label skips the whole update, so the switch is left alone too, even when
                // the switch itself exists.
                if(label != null) {
                    // isActive() is compared with true, so a null result takes the inactive
                    // branch: switch off, danger colour and the inactive message.
                    label.text = if (workspace.isActive() == true) {
                        switchSettingsFragment.binding?.enableSwitch?.isChecked = true
                        switchSettingsFragment.binding?.labelView?.setTextColor(
                            ContextCompat.getColor(
                                this.fragment.requireContext(),
                                R.color.colorPrimary
                            )
                        )
                        this.fragment.getString(R.string.message_workspace_active)
                    } else {
                        switchSettingsFragment.binding?.enableSwitch?.isChecked = false
                        switchSettingsFragment.binding?.labelView?.setTextColor(
                            ContextCompat.getColor(
                                this.fragment.requireContext(),
                                R.color.primary_danger
                            )
                        )
                        this.fragment.getString(R.string.message_workspace_inactive)
                    }
                }
            }
            else -> {
                val itemsLiveData = p1 as List<MoreItem>
                val helpOptionsFragment = fragment as HelpOptionsFragment
                val adapter = helpOptionsFragment.adapter
                // The adapter is read twice, and setting items and submitting to the differ each
                // happen only if it is non-null at that read.
                if(adapter != null) {
                    adapter.items = itemsLiveData
                }
                val adapter2 = helpOptionsFragment.adapter
                if(adapter2 != null) {
                    adapter2.differ.submitList(itemsLiveData)
                }
            }
        }
    }
}
