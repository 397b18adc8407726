/*
 * Orders records by the shared folder's pinned value, reversed by passing b before a to
 * CompareUtils.
 */
package app.folder

import app.valrifen.model.RecordDetails
import app.core.util.CompareUtils

class DescendingItemComparator : Comparator<RecordDetails> {
  override fun compare(
    a: RecordDetails, b: RecordDetails
  ) = CompareUtils.compare(b.sharedFolder.pinned, a.sharedFolder.pinned)
}
