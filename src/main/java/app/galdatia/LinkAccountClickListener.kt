package app.galdatia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.BackStackRecord
import app.avatar.LinkAccountFragment

class LinkAccountClickListener(private val fragment: AddUserTwofaFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // selectedFolder is lateinit, so a click before any folder was set throws
        // UninitializedPropertyAccessException.
        val folderUuid = fragment.selectedFolder.uuid
        val args = Bundle()
        args.putString("EXTRA_FOLDER_UUID", folderUuid)
        val linkAccountFragment = LinkAccountFragment()
        linkAccountFragment.v0(args)
        // The chosen item comes back through bindPasswordItem on this fragment.
        linkAccountFragment.linkAccountListener = LinkAccountCallback(linkAccountFragment, fragment)
        val fragmentManager = fragment.I()
        val transaction = BackStackRecord(fragmentManager)
        transaction.doAddOp(0, linkAccountFragment, "Link Account Fragment", 1)
        transaction.h(true)
    }
}
