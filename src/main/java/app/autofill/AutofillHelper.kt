/*
 * Forwards each call unchanged to the matching AutofillValue or ViewStructure member, so callers
 * can read a value's kind and text, or set a structure's id, hints and type, through one object.
 * No method keeps state or checks its input, so any exception from the platform call reaches the
 * caller.
 */
package app.autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

// Thin wrappers over autofill calls on ViewStructure and AutofillValue.
object AutofillHelper {

  fun isList(value: AutofillValue): Boolean {
    return value.isList
  }

  fun getTextValue(value: AutofillValue): CharSequence {
    return value.textValue
  }

  fun isDate(value: AutofillValue): Boolean {
    return value.isDate
  }

  fun isText(value: AutofillValue):Boolean{
    return value.isText
  }

  fun isToggle(value: AutofillValue): Boolean {
    return value.isToggle
  }

  fun getAutofillId(structure: ViewStructure): AutofillId? {
    return structure.autofillId
  }

  fun setAutofillHints(structure: ViewStructure, hints: Array<String>) {
    structure.setAutofillHints(hints)
  }

  fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) {
    structure.setAutofillId(
      parent,
      virtualId
    )
  }

  fun setAutofillType(structure: ViewStructure, type: Int) {
    structure.setAutofillType(type)
  }
}
