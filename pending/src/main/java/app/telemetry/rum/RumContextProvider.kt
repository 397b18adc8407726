/*
 * Declares how RUM attributes are read and replaced and how the full context is assembled.
 */
package app.telemetry.rum

import java.util.LinkedHashMap

interface RumContextProvider {
    fun getRumAttributes(): Map<String?, Any?>
    fun setRumAttributes(attributes: LinkedHashMap<String?, Any?>)
    fun getContext(): f5.a_2
}
