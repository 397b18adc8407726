package app.flexbox;

// Attribute resource ids of the flexbox layout and flex item styleables
public final class StyleableIds {
    /**
     * Ids run in ascending numeric order, as they also do in FLEXBOX_ITEM.
     */
    public static final int[] FLEXBOX_LAYOUT = {
            2130968624, 2130968625, 2130968983, 2130968984, 2130968985, 2130969081, 2130969082,
            2130969227, 2130969415, 2130969653, 2130969654, 2130969655
    };

    public static final int[] FLEXBOX_ITEM = {
            2130969243, 2130969299, 2130969300, 2130969301, 2130969320, 2130969321, 2130969322,
            2130969323, 2130969325, 2130969330
    };
}
