/*
 * Mutable holder of preferences and the current PIN-change step.
 */
package app.sync4

import app.preferences.UserPreferences

internal class PinEntryState {
    lateinit var preferencesManager: UserPreferences
    var step: String? = null
}
