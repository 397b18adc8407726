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
    val fragment: Fragment? = null,
    val viewModel: SelectFolderViewModel? = null,
    private val listener: TextPicker.TextListener? = null,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog the fragment manager recreates has no listener: it closes.
        if (listener == null) dismiss()
        val names = resources.getStringArray(R.array.id_card_type_array)
        return AlertDialog.Builder(requireContext())
            .setItems(names) { _, which -> listener?.onNameChanged(names[which]) }
            .create()
    }
}
