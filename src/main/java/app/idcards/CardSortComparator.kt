/*
 * Compares two items for sorting by sortKey: 0 compares contacts by linked account nickname, and
 * any other key compares record details by owner value.
 */
package app.idcards

import app.core.util.CompareUtils
import app.model.Contact
import app.valrifen.model.RecordDetails
import java.util.Comparator

class CardSortComparator constructor(private val sortKey: Int): Comparator<Any?> {
    public override fun compare(obj1: Any?, obj2: Any?): Int {
        if (sortKey == 0) {
            return CompareUtils.compare((obj1 as Contact).account?.nickname, (obj2 as Contact).account?.nickname)
        } else {
            // The operands are swapped here, so this ordering is descending.
            return CompareUtils.compare((obj2 as RecordDetails).owner.value, (obj1 as RecordDetails).owner.value)
        }
    }
}
