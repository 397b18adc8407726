/*
 * Tells AsyncListDiffer when two accounts are the same row, matched by name, and when a row's
 * content changed.
 */
package addaccount2

import androidx.recyclerview.widget.DiffUtil

internal class AccountDiffCallback : DiffUtil.ItemCallback<AccountItem>() {

    override fun areItemsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean =
        oldItem.name == newItem.name

    /**
     * AccountItem defines no hashCode of its own, so this compares the default object hashes.
     */
    override fun areContentsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean =
        oldItem.hashCode() == newItem.hashCode()
}
