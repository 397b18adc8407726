/*
 * Converts the first character of a string to title case and keeps the rest unchanged.
 */
package text;

import java.util.regex.Pattern;

public final class TextCapitalizer {
    static {
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    }

    public static String capitalize(String str) {
        int length;
        if (str != null) {
            length = str.length();
        } else {
            length = 0;
        }
        // Null and empty input come back as given, and so does a string whose first character is
        // already title case.
        if (length == 0) {
            return str;
        }
        int firstCodePoint = str.codePointAt(0);
        int titleCase = Character.toTitleCase(firstCodePoint);
        if (firstCodePoint == titleCase) {
            return str;
        }
        // One slot per char is enough, since each code point takes at least one char; count tracks
        // slots used. Example: "hello" becomes "Hello".
        int[] codePoints = new int[length];
        codePoints[0] = titleCase;
        int charIndex = Character.charCount(firstCodePoint);
        int count = 1;
        while (charIndex < length) {
            int codePoint = str.codePointAt(charIndex);
            codePoints[count] = codePoint;
            charIndex += Character.charCount(codePoint);
            count++;
        }
        return new String(codePoints, 0, count);
    }
}
