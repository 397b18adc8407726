package text;

import java.util.regex.Pattern;

public final class TextCapitalizer {
    static {
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    }

    /**
     * Title-cases the first code point only; null, empty and strings already starting in title
     * case come back as the same instance.
     */
    public static String capitalize(String str) {
        int i;
        if (str != null) {
            i = str.length();
        } else {
            i = 0;
        }
        if (i == 0) {
            return str;
        }
        int codePointAt = str.codePointAt(0);
        int titleCase = Character.toTitleCase(codePointAt);
        if (codePointAt == titleCase) {
            return str;
        }
        // Code points never outnumber chars, so the char length is enough room; a surrogate pair
        // uses two chars but one slot.
        int[] iArr = new int[i];
        iArr[0] = titleCase;
        int charCount = Character.charCount(codePointAt);
        int i3 = 1;
        while (charCount < i) {
            int codePointAt2 = str.codePointAt(charCount);
            iArr[i3] = codePointAt2;
            charCount += Character.charCount(codePointAt2);
            i3++;
        }
        return new String(iArr, 0, i3);
    }
}
