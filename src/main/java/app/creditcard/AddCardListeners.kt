package app.creditcard

import android.view.View
import app.model.FolderItem

/** The card form's folder field (its text, its box and its row): opens the folder sheet. */
class CardClickListener(private val fragment: AddCreditCardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.loadFolders()
    }
}

typealias ExpiryClickListener = CardClickListener
typealias HolderClickListener = CardClickListener

/** kind 0: the folder chosen for the new card; the folder field shows its name. */
class FolderDataCallback(private val fragment: AddCreditCardFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0 && value is FolderItem) {
            fragment.selectedFolder = value
            fragment.binding?.cardLayout?.setText(value.title)
        }
    }
}

/** kind 0: the card was saved; the form closes. */
class SaveSuccessCallback(private val fragment: AddCreditCardFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0 && value == true) {
            fragment.dismiss()
        }
    }
}
