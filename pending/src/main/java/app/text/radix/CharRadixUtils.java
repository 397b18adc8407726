package app.text.radix;

/**
 * Utility functions for radix checks and characters.
 */
public final class CharRadixUtils {

    /**
     * Checks that the specified value lies in the valid radix range [2, 36].
     *
     * @throws IllegalArgumentException if the specified value is out of bounds.
     */
    public static void checkRadix(int radix) {
        // Upper bound is exclusive: 36 passes, 37 fails, matching Character.MIN_RADIX and
        // MAX_RADIX.
        if (2 <= radix && radix < 37) return;
        throw new IllegalArgumentException(K.k_2.c("radix ", radix, " was not in valid range ")
                .append(new oc.g_2(2, 36, 1)).toString());
    }

    /**
     * Compares two chars for equality, optionally ignoring case.
     */
    public static final boolean charsMatch(char c1, char c2, boolean ignoreCase) {
        if (c1 == c2) return true;
        if (!ignoreCase) return false;
        char upperCase1 = Character.toUpperCase(c1);
        char upperCase2 = Character.toUpperCase(c2);
        // Some pairs differ in upper case yet match in lower case, such as the Kelvin sign and
        // 'k', so both checks are needed.
        return upperCase1 == upperCase2 || Character.toLowerCase(upperCase1) == Character.toLowerCase(upperCase2);
    }

    /**
     * Checks if character is whitespace or space character.
     *
     * @return `true` if character is whitespace or space character.
     */
    public static boolean isWhitespaceOrSpace(char ch) {
        // isSpaceChar adds no-break spaces such as U+00A0, which isWhitespace excludes.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }
}
