/*
 * Value-compared event with a display flag, false unless given, and a required change flag.
 */
package event

data class DisplayPairExtensionInfoEvent(val display: Boolean = false, val changeValue: Boolean)
