@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.bufferutil

import okio.SegmentedByteString

/** Returns the index of the segment that contains the byte at `pos`.  */
internal fun SegmentedByteString.segmentIndexAt(pos: Int): Int {
    val posPlusOne = pos + 1
    val numberOfSegments = segments.size
    val directory = directory

    // The first segments.size directory entries are cumulative end offsets, so searching pos + 1
    // finds the first segment ending past pos. For ends [3, 7], pos 3 searches 4, which is absent,
    // and inv() gives 1.
    var index = directory.binarySearch(element = posPlusOne, fromIndex = 0, toIndex = numberOfSegments)
    if (index >= 0) {
        return index
    }
    return index.inv()
}
