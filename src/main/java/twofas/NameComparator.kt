package twofas

import app.model.UserTwofa

/** Sort the items list based on name */
class NameComparator<T> : Comparator<Any?> {

    override fun compare(left: Any?, right: Any?): Int {
        val leftName = (left as UserTwofa).user?.nickname
        val rightName = (right as UserTwofa).user?.nickname
        // compareValues puts null nicknames first. Other names use case-sensitive String ordering.
        return compareValues(leftName, rightName)
    }
}
