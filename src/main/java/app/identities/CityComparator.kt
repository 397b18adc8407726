/*
 * Orders Company records by their city field, leaving null handling to
 * CompareUtils.compareNullable.
 */
package app.identities

import app.core.util.CompareUtils
import app.model.Company

import java.util.Comparator

/**
 * City comparator class.
 */
class CityComparator<T> : Comparator<Company>
{
    override fun compare(o1: Company, o2: Company): Int =
        CompareUtils.compareNullable(o1.city, o2.city)
}
