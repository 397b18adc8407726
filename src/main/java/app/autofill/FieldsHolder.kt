/*
 * Has no fields, so any two instances are equal and share one hash code.
 */
package app.autofill

class FieldsHolder {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FieldsHolder) return false

    return true
  }

  override fun hashCode(): Int {
    return javaClass.hashCode()
  }
}
