/*
 * Passes the account picked in the link dialog back to the add screen.
 */
package app.addtwofa

import app.avatar.LinkAccountFragment
import app.model.Workspace

class LinkAccountCallback(private val linkAccountFragment: LinkAccountFragment, private val fragment: AddUserTwofaFragment) : LinkAccountFragment.LinkAccountListener {
    override fun onAccountSelected(workspace: Workspace) {
        // The picker is dismissed first, whether or not bindPasswordItem then accepts the item's
        // folder.
        linkAccountFragment.dismiss()
        fragment.bindPasswordItem(workspace)
    }
}
