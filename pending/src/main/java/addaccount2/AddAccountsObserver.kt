/*
 * Feeds an account list into AddAccountFragment's adapter differ, then hides the progress view if
 * the fragment's binding exists.
 */
package addaccount2

internal class AddAccountsObserver(
    val owner: AddAccountFragment
) : (List<AccountItem>) -> Unit {
    override fun invoke(accounts: List<AccountItem>) {
        val adapter = this.owner.addAccountsAdapter
        adapter.differ.submitList(accounts as MutableList<AccountItem>?)
        val binding = this.owner.binding
        if (binding != null) {
            // 8 is View.GONE.
            binding.progress.root.visibility = 8
        }
    }
}
