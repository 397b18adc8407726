package app.sort

/**
 * Exposes a [Comparator] that sorts by natural order.
 */
object NaturalOrderComparator : Comparator<Comparable<Any?>> {
  override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
    a.compareTo(b)

  /**
   * Reversing returns the shared reverse singleton rather than wrapping this comparator.
   */
  override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator
}
