/*
 * Orders records by name through CompareUtils, the first sort applied in FoldersUpdateHandler.
 */
package app.folder

import app.valrifen.model.RecordDetails
import app.core.util.CompareUtils

class FolderTitleComparator : Comparator<RecordDetails> {
  override fun compare(
    a: RecordDetails,
    b: RecordDetails
  ) = CompareUtils.compare(a.name, b.name)
}
