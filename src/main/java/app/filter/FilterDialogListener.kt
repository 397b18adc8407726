package app.filter

/**
 * Listener for filter dialog
 */
interface FilterDialogListener {
  /**
   * Called when field is selected
   * @param field String name of field
   */
  fun onFieldSelected(field: String)

  /**
   * Called when loading state changes
   * @param isLoading True when loading, false otherwise
   */
  fun setLoading(isLoading: Boolean)
}
