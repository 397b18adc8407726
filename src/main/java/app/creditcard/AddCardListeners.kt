package app.creditcard

import android.view.View
import app.model.FolderItem
import app.ui.picker.MonthYearPickerDialog

/** The card form's folder field (its text and its row): opens the folder sheet. */
class CardClickListener(private val fragment: AddCreditCardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.loadFolders()
    }
}

typealias HolderClickListener = CardClickListener

/** The card form's expiry field: opens the month and year picker; the pick shows as "EXP. month/year", which the save reads. */
class ExpiryClickListener(private val fragment: AddCreditCardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        MonthYearPickerDialog().apply {
            onDateSetListener = { year, month -> fragment.binding?.expiryView?.text = "EXP. $month/$year" }
        }.show(fragment.childFragmentManager, "month year picker dialog")
    }
}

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
