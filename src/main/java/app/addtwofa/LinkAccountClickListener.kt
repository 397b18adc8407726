/*
 * Opens the link-account picker for the folder currently set on the add screen and routes its
 * choice back through LinkAccountCallback.
 */
package app.addtwofa

import android.os.Bundle
import android.view.View
import app.avatar.LinkAccountFragment

class LinkAccountClickListener(private val fragment: AddUserTwofaFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Needs selectedFolder to be set; before the first folder arrives, this throws
        // UninitializedPropertyAccessException.
        val folderUuid = fragment.selectedFolder.uuid
        val args = Bundle()
        args.putString("EXTRA_FOLDER_UUID", folderUuid)
        val linkAccountFragment = LinkAccountFragment()
        linkAccountFragment.arguments = args
        linkAccountFragment.linkAccountListener = LinkAccountCallback(linkAccountFragment, fragment)
        val fragmentManager = fragment.childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Added under a tag to the child manager without a container view.
        transaction.add(linkAccountFragment, "Link Account Fragment")
        // If state has already been saved, the transaction can be lost on recreation instead of
        // throwing.
        transaction.commitAllowingStateLoss()
    }
}
