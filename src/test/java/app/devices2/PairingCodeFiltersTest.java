package app.devices2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The pairing-code field's filters: typed text is kept or dropped as a whole. */
public class PairingCodeFiltersTest {

    @Test
    public void letterOrDigitFilterDropsTextWithOtherCharacters() {
        LetterOrDigitFilter filter = new LetterOrDigitFilter();
        assertNull(filter.filter("a1B2", 0, 4, null, 0, 0));
        assertEquals("", filter.filter("ab-c", 0, 4, null, 0, 0).toString());
        // only the inserted range counts
        assertNull(filter.filter("-ab", 1, 3, null, 0, 0));
    }

    @Test
    public void whitespaceFilterDropsTextWithSpaces() {
        WhitespaceFilter filter = new WhitespaceFilter();
        assertNull(filter.filter("abc", 0, 3, null, 0, 0));
        assertEquals("", filter.filter("a c", 0, 3, null, 0, 0).toString());
    }
}
