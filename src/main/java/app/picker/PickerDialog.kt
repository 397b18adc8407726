package app.picker

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import app.location.CountryResolver
import co.valrifen.android.R

/** A list of choices of an item's edit screen ([Type]: the type of an ID card); the pick goes to [callback]. */
class PickerDialog(
    private val context: Context,
    private val viewModel: ViewModel,
    private val callback: CountryResolver.FieldCallback,
    private val type: Type,
) {
    enum class Type(val choices: Int) {
        IdType(R.array.id_card_type_array),
    }

    fun show() {
        val choices = context.resources.getStringArray(type.choices)
        AlertDialog.Builder(context)
            .setItems(choices) { dialog, which ->
                callback.setText(choices[which])
                dialog.dismiss()
            }
            .show()
    }
}
