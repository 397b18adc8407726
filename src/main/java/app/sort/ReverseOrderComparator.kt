package app.sort

/**
 * Exposes a [Comparator] that sorts by reverse natural order.
 */
object ReverseOrderComparator : Comparator<Comparable<Any?>> {
  /**
   * Arguments are swapped: compare(1, 2) is positive, so larger values sort first.
   */
  override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
    b.compareTo(a)

  override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
