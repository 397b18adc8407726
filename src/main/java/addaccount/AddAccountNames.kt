@file:JvmName("AddAccountNames")

package addaccount

import android.view.View
import androidx.lifecycle.Observer
import app.model.FolderItem
import co.valrifen.android.R
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider

// The names the add-login form and its listeners call its parts under.

val AddAccountFragment.imageLoader get() = accountManager

/** The folder the login goes to (the folder sheet's pick, else the chosen or personal folder). */
val AddAccountFragment.selectedFolder: FolderItem get() = rootFolder!!

/** The form can save once its folder is known; until then a save opens the folder sheet. */
fun AddAccountFragment.isFormValid(): Boolean = rootFolder != null

fun AddAccountFragment.clearErrors() {
    binding?.nicknameLayout?.error = null
    binding?.usernameLayout?.error = null
    binding?.websiteLayout?.error = null
}

fun AddAccountFragment.showNicknameError(action: Runnable) = action.run()

/** The profile a new login belongs to. */
val AddUserAccountViewModel.profile: Provider<Single<app.model.DocumentMetadata>> get() = Provider { getProfileUseCase.execute() }

/** kind 0: a login needs a nickname. */
class AddAccountCallback(private val fragment: AddAccountFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) fragment.binding?.nicknameLayout?.error = fragment.getString(R.string.error_empty_nickname)
    }
}

/** The form's folder: the selection of the folder sheet, shown in the folder field. */
class AccountLoadedHandler(private val fragment: AddAccountFragment) : (FolderItem) -> Unit {
    override fun invoke(folder: FolderItem) {
        fragment.rootFolder = folder
        fragment.binding?.folderInput?.setText(folder.title)
    }
}

/** A saved login closes the form. */
class AccountSavedObserver(private val fragment: AddAccountFragment) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        if (saved) fragment.dismiss()
    }
}

/** The folder field's box: opens the folder sheet. */
class BackClickListener(private val fragment: AddAccountFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.loadFolders()
    }
}

/** The generator's result handler under the form's name for it. */
var app.passwordgen.PasswordDialog.onGenerateListener: (com.google.android.material.bottomsheet.BottomSheetDialogFragment, String) -> Unit
    get() = onGenerate
    set(value) {
        onGenerate = value
    }
