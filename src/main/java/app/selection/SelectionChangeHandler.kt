/*
 * Reacts to a selection flag. True syncs the adapter with the view model's selected uuids and
 * starts, ends or retitles the action mode; false clears the fragment's selection.
 */
package app.selection

class SelectionChangeHandler(private val fragment: BaseSelectionFragment) : (Boolean) -> Unit {

    override fun invoke(selected: Boolean) {
        if (selected) {
            val vm = fragment.selectionViewModel
            val items = vm.selectedUuids
            // Keep adapter in sync with current selected ids
            fragment.getAdapter()?.selectedUuids = items
            if (items.isNotEmpty()) {
                // The action mode is started only once, so later changes just update its title
                // with the count; for example, three uuids give "3".
                if (fragment.actionMode == null) {
                    fragment.actionMode =
                        fragment.getToolbar()?.startActionMode(fragment)
                }
            } else {
                fragment.actionMode?.finish()
            }
            val count = items.size.toString()
            fragment.actionMode?.title = count
        } else {
            fragment.clearSelection()
        }
    }
}
