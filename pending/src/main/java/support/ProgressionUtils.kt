@file:JvmName("c_2")

package support

import zc.h

// Combines both values, skipping whichever one is empty.
fun a(first: h, second: h): h =
        if (first.isEmpty()) second else if (second.isEmpty()) first else zc.l_2(first, second)

/**
 * Calculates the final element of a bounded arithmetic progression.
 *
 * @param start first element of the progression
 * @param end ending bound for the progression
 * @param step increment, or difference of successive elements in the progression
 * @return the final element of the progression
 *
 */
fun b(start: Int, end: Int, step: Int): Int = when {
    // For b(1, 9, 3), differenceModulo(9, 1, 3) is 2, so the last element is 7.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    // For b(9, 1, -3), differenceModulo(9, 1, 3) is 2, giving 3.
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

// Non-negative remainder of (a - b) modulo m.
private fun differenceModulo(a: Int, b: Int, m: Int): Int {
    // Reducing each operand before subtracting keeps a - b from overflowing Int.
    val am = a % m
    val bm = b % m
    val diff = ((if (am < 0) am + m else am) - (if (bm < 0) bm + m else bm)) % m
    return if (diff < 0) diff + m else diff
}
