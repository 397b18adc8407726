package otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TotpGeneratorTest {
    /** RFC 6238 appendix B, SHA1 key "12345678901234567890" in Base32; the codes are the last six of the eight digits. */
    private static final String RFC_SECRET = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";

    @Test
    public void codesMatchRfc6238TestVectors() {
        TotpGenerator generator = new TotpGenerator(RFC_SECRET);
        assertEquals("287082", generator.generateAt(59_000L));
        assertEquals("081804", generator.generateAt(1_111_111_109_000L));
        assertEquals("050471", generator.generateAt(1_111_111_111_000L));
        assertEquals("005924", generator.generateAt(1_234_567_890_000L));
        assertEquals("279037", generator.generateAt(2_000_000_000_000L));
        assertEquals("353130", generator.generateAt(20_000_000_000_000L));
        // typed secrets: lower case, spaces and padding read the same key
        assertEquals("287082", new TotpGenerator("gezd gnbv gy3t qojq gezd gnbv gy3t qojq====").generateAt(59_000L));
    }

    @Test
    public void missingOrInvalidSecretThrows() {
        assertThrows(IllegalArgumentException.class, () -> new TotpGenerator(null).generate());
        assertThrows(IllegalArgumentException.class, () -> new TotpGenerator("not-base32!").generate());
    }
}
