/*
 * Orders Tags by nameOnCard using its natural ordering.
 */
package creditcards

import app.model.Tag

class NameOnCardComparator<T> : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return compareValues((a as Tag).nameOnCard, (b as Tag).nameOnCard)
    }
}
