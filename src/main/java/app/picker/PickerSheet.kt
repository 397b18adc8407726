package app.picker

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.location.CountryResolver
import co.valrifen.android.R

/** A list of choices ([Type]: the gender or the title of an identity); the pick goes to [callback]. */
class PickerSheet(
    private val context: Context,
    private val activity: Activity?,
    private val callback: CountryResolver.FieldCallback,
    private val type: Type,
) {
    enum class Type(val choices: Int) {
        Gender(R.array.identity_gender_array),
        Title(R.array.in_card_verification_text_array),
    }

    fun show() {
        val choices = context.resources.getStringArray(type.choices)
        AlertDialog.Builder(activity ?: context)
            .setItems(choices) { dialog, which ->
                callback.setText(choices[which])
                dialog.dismiss()
            }
            .show()
    }
}
