/*
 * Supplies a RUM context with no real data, for use where no session is available. Every getter
 * returns blanks, zeros, nulls or empty maps, and attribute writes are discarded.
 */
package app.telemetry.rum

import java.util.LinkedHashMap

class EmptyRumContextProvider : RumContextProvider {
    /**
     * Always returns a new empty map, so anything passed to setRumAttributes is never read back.
     */
    override fun getRumAttributes(): Map<String?, Any?> {
        return emptyMap()
    }

    override fun setRumAttributes(attributes: LinkedHashMap<String?, Any?>) {
        // no-op
    }

    /**
     * Builds a fresh context on each call, with empty strings, zero timings, OTHER for the device
     * type and NOT_GRANTED for the consent field.
     */
    override fun getContext(): f5.a_2 {
        return f5.a_2(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            f5.f_2(0, 0, 0, 0),
            f5.e_2(
                0,
                true
            ),
            f5.d_2(
                12,
                null,
                null,
                null,
                null,
                null,
                null
            ),
            f5.b_2(
                "",
                "",
                "",
                f5.c_2.OTHER,
                "",
                "",
                "",
                "",
                ""
            ),
            f5.g_2(
                null,
                null,
                null,
                emptyMap()
            ),
            H4.a_2.NOT_GRANTED,
            emptyMap()
        )
    }
}
