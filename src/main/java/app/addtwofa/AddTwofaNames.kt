@file:JvmName("AddTwofaNames")

package app.addtwofa

import android.view.View
import app.common.ImageLoader
import app.di2.AppComponentImpl
import app.model.Workspace
import appmodule.AppModule
import co.valrifen.android.R

// The names the add-2FA screen and its listeners call their parts under.

val AppComponentImpl.folderViewModelFactoryProvider get() = viewModelFactoryProvider
val AppComponentImpl.appModule: AppModule get() = AppModule(application())
fun AppModule.provideCommonService(): ImageLoader = settings()

val Workspace.baseName: String get() = accountName ?: ""
val Workspace.itemUuid: String get() = rawUuid ?: ""
val Workspace.user: app.model.UserItem? get() = account
val app.model.UserItem.date: java.util.Date? get() = createdAt

/** The password item the code is linked to (chosen in the link sheet or given by the caller). */
val AddUserTwofaFragment.linkedAccount: Workspace? get() = selectedItem

/** A code is saved only into a folder that may take it. */
fun AddUserTwofaFragment.canSave(): Boolean = getFolderViewModel().casbinManager.canModify(selectedFolder)

fun AddUserTwofaFragment.showValidationError(action: Runnable) = action.run()

/** A code needs a name. */
class NameRequiredAction(private val fragment: AddUserTwofaFragment) : Runnable {
    override fun run() {
        fragment.binding?.subtitleLayout?.error = fragment.getString(R.string.error_empty_nickname)
    }
}

/** A code needs its secret. */
class FieldRequiredAction(private val fragment: AddUserTwofaFragment) : Runnable {
    override fun run() {
        fragment.binding?.titleLayout?.error = fragment.getString(R.string.error_empty_secret)
    }
}

/** The folder field's box: opens the folder sheet. */
class SelectFolderClickListener(private val fragment: AddUserTwofaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.getFolderViewModel().loadFolders()
    }
}

/** The folder field's text: opens the folder sheet (the optimizer gave this listener a screen's name). */
class CardEditFragment(private val fragment: AddUserTwofaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.getFolderViewModel().loadFolders()
    }
}
