package comparison

abstract class a_2 : Comparable<a_2> {

    abstract fun c()

    // Both sides always rank as ERROR, so any two instances compare as equal.
    override fun compareTo(other: a_2): Int {
        // c() runs on both instances before the result is returned, this one first.
        c()
        val error = b_2.ERROR
        other.c()
        return error.compareTo(error)
    }
}
