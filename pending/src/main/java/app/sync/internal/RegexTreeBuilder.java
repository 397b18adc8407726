/*
 * Turns the packed per-entry lower and upper values in the inherited int array a into an array of
 * Da.s_2 segments, then wraps them into a Da.a_2 through the creator found in the matcher's
 * options. E0 is the entry point. It builds the result once under double-checked locking, caches
 * it in a volatile field and then drops a, so buildResult depends on a still being present.
 * buildResult sizes the segment array from H, G, f and F, splits values into bytes, pads missing
 * positions with 0..255 segments and throws K_2 for ranges it cannot split. createSpan picks the
 * generator call for each segment.
 */
package app.sync.internal;

import Aa.a_2;
import Aa.e_2;
import Aa.f_2;
import va.K_2;
import va.M_2;

/**
 * Builds the {@code Da.a_2} value from the parsed segment data and caches it.
 */
public final class RegexTreeBuilder extends e_2 implements f_2 {

    /**
     * The cached result, built on first access.
     */
    public volatile Da.a_2 cachedRoot;

    /**
     * Source object; its options supply the creator, and it is set on the result.
     */
    public final M_2 matcher;

    /**
     * Constructor for regex tree builder.
     *
     * @param matcher source object
     * @param input   input character sequence
     */
    public RegexTreeBuilder(M_2 matcher, CharSequence input) {
        super(input);
        this.matcher = matcher;
    }

    /**
     * Creates a segment for the given value range.
     *
     * @param input     input character sequence
     * @param start     lower value
     * @param end       upper value
     * @param finalized {@code false} to create the segment from the values alone
     * @param parseData parse data holding the flags and indices
     * @param index     segment index within the parse data
     * @param generator creator of the segment
     * @return the created segment.
     */
    public static Da.s_2 createSpan(CharSequence input, int start, int end, boolean finalized, a_2 parseData, int index, Da.b_2.a_2 generator) {
        // There are four cases. When finalized is false, only generator.d is called, with end
        // collapsed to start when the bounds match. When finalized is true, a range goes to o with
        // the masks 0x40000 and 0x80000 and fields 6, 7 and 15 of the entry, and a single value
        // goes to P with one mask and fields 6 and 7.
        return (start != end ?
                (!finalized
                        ? generator.d(start, end, null)
                        : (Da.s_2) generator.o(start, end, null, input, start, end,
                        parseData.b(index, 65536 << 2),
                        parseData.b(index, 65536 << 3),
                        a_2.c(index, 6, parseData.a),
                        a_2.c(index, 7, parseData.a),
                        a_2.c(index, 15, parseData.a)))
                : (!finalized
                ? generator.d(start, start, null)
                : (Da.s_2) generator.P(start, null, input, start,
                parseData.b(index, 65536 << 2),
                a_2.c(index, 6, parseData.a),
                a_2.c(index, 7, parseData.a))));
    }

    /**
     * Returns the result, building it once and then dropping the parse values.
     *
     * @return the cached result.
     */
    @Override
    public final Da.a_2 E0() {
        // The volatile read lets callers skip the lock once the result exists, and the second null
        // check inside the lock stops two threads from both building it.
        if (cachedRoot == null) {
            synchronized (this) {
                if (cachedRoot == null) {
                    cachedRoot = buildResult();
                    // The parse array is dropped only after the result is stored; buildResult
                    // reads a, so it cannot run again after this point.
                    a = null;
                }
            }
        }
        return cachedRoot;
    }

    /**
     * Creates the segments from the parse data and builds the result from them.
     *
     * @return the built result.
     */
    public final Da.a_2 buildResult() {
        M_2 source = matcher;
        Da.b_2 creator = source.a.E;
        // When the options hold no creator, va.a_2.g() is used instead; the same lookup is
        // repeated for creatorGenerator2 below.
        Da.b_2.a_2 creatorGenerator = (creator == null ? va.a_2.g() : creator).a;
        int resolvedLen = b;
        Da.b_2 creator2 = source.a.E;
        Da.b_2.a_2 creatorGenerator2 = (creator2 == null ? va.a_2.g() : creator2).a;
        int format = H;
        int expectedLen = 8;
        int fullLen = 6;
        // expectedLen is the number of positions the input should cover and fullLen is the array
        // size. Example: format 3 with G false and resolvedLen 2 gives expectedLen 3 and fullLen
        // 6, because each position in that format takes two segments.
        if (format == 0) {
            if (!G) {
                expectedLen = 6;
            }
            fullLen = expectedLen;
        } else if (format == 3) {
            boolean extended = G;
            expectedLen = extended ? 4 : 3;
            if (resolvedLen > 3 || extended) {
                fullLen = 8;
            }
        } else {
            if (!f && !F ? resolvedLen <= 6 && !G : !G) {
                expectedLen = 6;
            }
            fullLen = expectedLen;
        }
        // A positive missingLen counts the positions still to be supplied, either by extra bytes
        // of the last entry or by 0..255 fill segments.
        int missingLen = expectedLen - resolvedLen;
        boolean expansionDone = missingLen <= 0;
        creatorGenerator2.getClass();
        Da.s_2[] segments = fullLen == 0 ? Da.b_2.b : new Da.s_2[fullLen];
        int k = 0;
        for (int index = 0; index < resolvedLen; index++) {
            int[] values = a;
            int byteIndex = 2;
            long lower = a_2.e(index, 2, values);
            long upper = a_2.e(index, 10, a);
            CharSequence input = E;
            // Format 3 splits each value into a high byte and a low byte and writes two segments.
            // Example: 0x0A00..0x0BFF gives 10..11 and 0..255, while 0x0A05..0x0BFF throws, since
            // differing high bytes need the full low range.
            if (format == 3) {
                int lowerValue = (int) lower;
                int lowerHigh = lowerValue >>> 8;
                int upperValue = (int) upper;
                int upperHigh = upperValue >>> 8;
                int lowerLow = lowerValue & 0xff;
                int upperLow = upperValue & 0xff;
                if (lowerHigh != upperHigh && upperLow - lowerLow != 255) {
                    throw new K_2(input);
                }
                int next = k + 1;
                segments[k] = createSpan(input, lowerHigh, upperHigh, false, this, index, creatorGenerator2);
                segments[next] = createSpan(input, lowerLow, upperLow, false, this, index, creatorGenerator2);
                // k ends on the second segment of the pair; the k++ at the end of the loop moves
                // past it.
                k = next;
            } else {
                if (f || F) {
                    // Each entry except the last gives three byte segments, and the last takes all
                    // remaining missingLen positions. Example: expectedLen 6 with resolvedLen 2
                    // gives missingLen 4; index 0 uses byteIndex 2 and leaves 2, then index 1 uses
                    // 2, for six segments.
                    if (index == resolvedLen - 1) {
                        byteIndex = missingLen;
                    }
                    missingLen -= byteIndex;
                    boolean useWildcard = lower != upper;
                    boolean prevHasRange = false;
                    boolean finalized = true;
                    for (; byteIndex >= 0; byteIndex--) {
                        int currentUpper;
                        int current;
                        if (useWildcard) {
                            int shift = byteIndex << 3;
                            current = (int) (lower >>> shift) & 0xff;
                            currentUpper = (int) (upper >>> shift) & 0xff;
                            // Once a higher byte holds a range, every lower byte must span the
                            // full 0..255, otherwise the value range cannot be written as byte
                            // ranges.
                            if (prevHasRange && currentUpper - current != 255) {
                                throw new K_2(input);
                            }
                            prevHasRange = current != currentUpper;
                            // finalized stays true only when the loop starts at byteIndex 0 and
                            // the whole value fits in that byte; any higher byte clears it for the
                            // rest of the entry.
                            if (byteIndex == 0 && current == lower) {
                                if (currentUpper != upper) {
                                    // 0x80000 equals the 65536 << 3 mask that createSpan passes to
                                    // parseData.b, and this write changes the shared array a.
                                    a[index << 4] &= ~0x80000;
                                }
                            } else {
                                finalized = false;
                            }
                        } else {
                            current = (int) (lower >> (byteIndex << 3)) & 0xff;
                            if (byteIndex == 0 && current == lower) {
                                currentUpper = current;
                            } else {
                                currentUpper = current;
                                finalized = false;
                            }
                        }
                        segments[k] = createSpan(input, current, currentUpper, finalized, this, index, creatorGenerator2);
                        k++;
                    }
                    // Skips the fill step and the shared k++, since k was already advanced for
                    // each byte and the last entry took up missingLen.
                    continue;
                }
                segments[k] = createSpan(input, (int) lower, (int) upper, true, this, index, creatorGenerator2);
            }
            // Fill in the missing segments once, after the last flagged segment.
            if (!expansionDone && b(index, 65536)) {
                int next = index + 1;
                // Stops as soon as a later entry carries the 65536 flag, so the fill is written
                // only while handling the last flagged entry.
                while (true) {
                    if (next >= resolvedLen) {
                        int remaining = missingLen;
                        while (true) {
                            int nextRemaining = remaining - 1;
                            if (remaining <= 0) {
                                break;
                            }
                            if (format == 3) {
                                // Format 3 stores the same fill segment in both slots of a pair
                                // and advances k by two.
                                Da.s_2 fill = createSpan(input, 0, 255, false, this, index, creatorGenerator2);
                                segments[k + 1] = fill;
                                k += 2;
                                segments[k] = fill;
                            } else {
                                k++;
                                segments[k] = createSpan(input, 0, 255, false, this, index, creatorGenerator2);
                            }
                            remaining = nextRemaining;
                        }
                        expansionDone = true;
                        break;
                    }
                    if (b(next, 65536)) {
                        break;
                    }
                    next++;
                }
            }
            k++;
        }
        Da.o_2 section = creatorGenerator2.H(segments);
        creatorGenerator.getClass();
        Da.a_2 result = Da.b_2.a_2.r(section);
        // An M_2 left in result.b is replaced with this builder's matcher.
        if (result.b instanceof M_2) {
            result.b = source;
        }
        return result;
    }
}
