/*
 * Orders Tags by account nickname, and a missing account or nickname sorts first.
 */
package creditcards

import app.model.Tag

class NicknameComparator<T> : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return compareValues((a as Tag).account?.nickname, (b as Tag).account?.nickname)
    }
}
