/*
 * Orders ListItem rows by title, lowercased in the root locale, through
 * CompareUtils.compareStrings; any other type throws ClassCastException.
 */
package app.images

import app.core.util.CompareUtils
import java.util.Locale

class NameComparator<T> : Comparator<T> {

    public override fun compare(item1: T, item2: T): Int {
        val name1 = (item1 as ListItem).title.lowercase(Locale.ROOT)
        val name2 = (item2 as ListItem).title.lowercase(Locale.ROOT)
        return CompareUtils.compareStrings(name1, name2)
    }
}
