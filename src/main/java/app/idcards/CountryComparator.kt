/*
 * Orders contacts by their subtitle through CompareUtils; both arguments must be Contact or the
 * cast throws.
 */
package app.idcards

import app.core.util.CompareUtils
import app.model.Contact
import java.util.Comparator

public class CountryComparator<T> : Comparator<Any?> {
    public override fun compare(obj1: Any?, obj2: Any?): Int {
        return CompareUtils.compare((obj1 as Contact).subtitle, (obj2 as Contact).subtitle)
    }
}
