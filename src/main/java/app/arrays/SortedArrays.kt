/*
 * Binary searches over the first size elements of ascending int and long arrays. Each returns the
 * index of a match, or the bitwise complement of the insertion point.
 */
package app.arrays

val EMPTY_INTS = IntArray(0)
val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        // ushr(1) halves the sum as unsigned, so the midpoint stays non-negative even when lo + hi
        // overflows Int.
        val mid = (lo + hi).ushr(1)
        val midVal = array[mid]
        if (midVal < value)
            lo = mid + 1
        else if (midVal > value)
            hi = mid - 1
        else
            return mid // key found
    }
    // Searching for 5 in [1, 3, 7]: lo ends at 2, so the result is -3, and inv() on that gives
    // back 2.
    return lo.inv() // key not found
}

fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi).ushr(1)
        val midVal = array[mid]
        if (midVal < key)
            lo = mid + 1
        else if (midVal > key)
            hi = mid - 1
        else
            return mid // key found
    }
    return lo.inv() // key not found
}
