/*
 * Dagger factory that builds a fresh PinEntryState on each get(), injecting preferences from the
 * provider and starting the step at STEP_INIT, the only step where PinEntryStepHandler checks the
 * stored PIN.
 */
package app.sync4

import app.preferences.UserPreferences
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
internal class PinEntryStateFactory(val preferencesManagerProvider: Provider<UserPreferences>) : Factory<PinEntryState> {
    override fun get(): PinEntryState {
        val preferencesManager = preferencesManagerProvider.get()
        return PinEntryState().apply {
            this.preferencesManager = preferencesManager
            step = "STEP_INIT"
        }
    }
}
