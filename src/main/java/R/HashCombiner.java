/*
 * Returns (i + i2) * i3, since Integer.hashCode(i) equals i; overflow wraps.
 */
package R;

public final class HashCombiner {
    public static int combineHash(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }
}
