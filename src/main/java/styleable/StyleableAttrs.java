/*
 * Exposes one fixed public int array that other code reads as a lookup table.
 */
package styleable;

public final class StyleableAttrs {
    public static final int[] styleableIds = {16842948, 16842987, 16842993, 2130969073, 2130969074, 2130969075,
            2130969076, 2130969077, 2130969242, 2130969613, 2130969678, 2130969694};
}
