/*
 * Orders Company records by nickname; a null userItem passes a null nickname to
 * CompareUtils.compareNullable.
 */
package app.identities

import app.core.util.CompareUtils
import app.model.Company

import java.util.Comparator

/**
 * Comparator for nickname field.
 */
class NicknameComparator<T> : Comparator<Company>
{
    override fun compare(o1: Company, o2: Company): Int =
        CompareUtils.compareNullable(o1.userItem?.nickname, o2.userItem?.nickname)
}
