/*
 * Orders Company records by phone via CompareUtils.compareNullable; IdentitiesFragment applies it
 * for "Number".
 */
package app.identities

import app.core.util.CompareUtils
import app.model.Company

import java.util.Comparator

/**
 * Comparator for a Number item.
 */
class NumberComparator<T> : Comparator<Company>
{
    override fun compare(o1: Company, o2: Company): Int =
        CompareUtils.compareNullable(o1.phone, o2.phone)
}
