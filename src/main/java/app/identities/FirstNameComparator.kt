/*
 * Orders Company records by firstName via CompareUtils.compareNullable; IdentitiesFragment uses it
 * for the "First Name" sort.
 */
package app.identities

import app.core.util.CompareUtils
import app.model.Company

import java.util.Comparator

/**
 * Comparator for a first name item.
 */
class FirstNameComparator<T> : Comparator<Company>
{
    override fun compare(o1: Company, o2: Company): Int =
        CompareUtils.compareNullable(o1.firstName, o2.firstName)
}
