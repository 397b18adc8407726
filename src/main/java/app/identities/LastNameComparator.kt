/*
 * Orders Company records by lastName via CompareUtils.compareNullable; IdentitiesFragment uses it
 * for "Last Name".
 */
package app.identities

import app.core.util.CompareUtils
import app.model.Company

import java.util.Comparator

/**
 * Comparator for last Name field.
 */
class LastNameComparator<T> : Comparator<Company> {
    override fun compare(o1: Company, o2: Company): Int =
        CompareUtils.compareNullable(o1.lastName, o2.lastName)
}
