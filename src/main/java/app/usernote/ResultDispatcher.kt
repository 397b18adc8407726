package app.usernote

import app.addtwofa.AddUserTwofaFragment
import app.model.Workspace

/** kind 1: the password item chosen for a new code is shown and linked. */
class ResultDispatcher(private val fragment: AddUserTwofaFragment, private val kind: Int) : (Workspace?) -> Unit {
    override fun invoke(workspace: Workspace?) {
        if (kind == 1) fragment.bindPasswordItem(workspace)
    }
}
