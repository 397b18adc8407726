package useridcard

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import co.valrifen.android.R
import folder.select.SelectFolderViewModel
import picker.TextPicker

/** The ID types a new card's type is picked from (the ID-card edit's list); the pick goes to [listener]. */
class IdCardNamePickerDialog(
    val fragment: Fragment,
    val viewModel: SelectFolderViewModel,
    private val listener: TextPicker.TextListener,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = resources.getStringArray(R.array.id_card_type_array)
        return AlertDialog.Builder(requireContext())
            .setItems(names) { _, which -> listener.onNameChanged(names[which]) }
            .create()
    }
}
