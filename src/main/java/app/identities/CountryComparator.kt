/*
 * Orders Company records by companyNameWithAmpersand through CompareUtils.compareNullable;
 * IdentitiesFragment applies it for the "Country" field.
 */
package app.identities

import app.core.util.CompareUtils
import app.model.Company

import java.util.Comparator

/**
 * Comparator for Country field.
 */
class CountryComparator<T> : Comparator<Company>
{
    override fun compare(o1: Company, o2: Company): Int =
        CompareUtils.compareNullable(o1.companyNameWithAmpersand, o2.companyNameWithAmpersand)
}
