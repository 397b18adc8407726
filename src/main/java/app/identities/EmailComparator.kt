/*
 * Orders Company records by their country field via CompareUtils.compareNullable;
 * IdentitiesFragment applies it for "Email".
 */
package app.identities

import app.core.util.CompareUtils
import app.model.Company

import java.util.Comparator

/**
 * Comparator for a Email item.
 */
class EmailComparator<T> : Comparator<Company>
{
    override fun compare(o1: Company, o2: Company): Int =
        CompareUtils.compareNullable(o1.country, o2.country)
}
