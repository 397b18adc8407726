/*
 * Sorts each published folder list and hands it to the picker, both as its folders field and as
 * the adapter's new list.
 */
package app.folder

import app.idcards.CardSortComparator
import app.valrifen.model.RecordDetails

class FoldersUpdateHandler(private val fragment: FolderPickerFragment) : Function1<List<RecordDetails>, Unit> {

  override fun invoke(details: List<RecordDetails>) {
    // sortedWith is stable, so records that tie under CardSortComparator(1) keep their title
    // order.
    val result =
      details.sortedWith(FolderTitleComparator()).sortedWith(CardSortComparator(1)).toMutableList() as ArrayList<RecordDetails>

    fragment.folders = result

    fragment.updateFolderAdapter.differ.submitList(result)
  }
}
