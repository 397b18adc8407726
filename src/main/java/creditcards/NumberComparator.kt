/*
 * Orders Tags by value, the card number field, with nulls first.
 */
package creditcards

import app.model.Tag

class NumberComparator<T> : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return compareValues((a as Tag).value, (b as Tag).value)
    }
}
