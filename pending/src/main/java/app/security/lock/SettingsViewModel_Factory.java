/*
 * Dagger-generated factory that builds a FingerprintSettingsViewModel from eight preference
 * dependencies. The constructor stores one provider per dependency, and each get call asks every
 * provider for a value and passes the eight results to the view model constructor in a fixed
 * order. Every get call constructs a new view model; whether the dependencies themselves are
 * shared depends on their providers.
 */
package app.security.lock;

import app.sync4.PreferencesBinder;
import preferences.PreferencesBinderFactory;
import app.sync4.PreferencesHolder;
import app.sync4.PreferencesHolder3;
import preferences.PreferencesHolder3Factory;
import preferences.PreferencesHolderFactory;
import app.sync4.PreferencesManagerHolder;
import app.sync4.PreferencesManagerHolder2;
import preferences.PreferencesManagerHolder2Factory;
import preferences.PreferencesManagerHolderFactory;
import app.sync4.PreferencesProvider;
import preferences.PreferencesProviderFactory;
import app.sync4.SecurePreferencesHolder;
import preferences.SecurePreferencesHolderFactory;
import app.sync4.SettingsPreferencesHolder;
import preferences.SettingsPreferencesHolderFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsViewModel_Factory implements Factory {
    /**
     * Field names do not match the types they hold; for example alarmProvider supplies the
     * PreferencesHolder passed fourth, so match fields to constructor arguments by type and
     * position, not by name.
     */
    public final Provider<PreferencesHolder> alarmProvider;
    public final Provider<SecurePreferencesHolder> clockProvider;
    public final Provider<PreferencesHolder3> fingerprintProvider;
    public final Provider<PreferencesBinder> lockProvider;
    public final Provider<SettingsPreferencesHolder> scheduleProvider;
    public final Provider<PreferencesManagerHolder2> settingsProvider;
    public final Provider<PreferencesProvider> timeoutProvider;
    public final Provider<PreferencesManagerHolder> useProvider;

    /**
     * Each call fetches all eight dependencies anew and returns a fresh view model; the local
     * variables are read in the view model constructor's parameter order.
     */
    @Override // javax.inject.Provider
    public Object get() {
        PreferencesManagerHolder2 settingsManagerHolder = this.settingsProvider.get();
        PreferencesHolder3 fingerprintPreferences = this.fingerprintProvider.get();
        PreferencesBinder lockPreferences = this.lockProvider.get();
        PreferencesHolder alarmManagerHolder = this.alarmProvider.get();
        PreferencesProvider timeoutPreferences = this.timeoutProvider.get();
        SettingsPreferencesHolder schedulePreferences = this.scheduleProvider.get();
        PreferencesManagerHolder useFingerprintHolder = this.useProvider.get();
        SecurePreferencesHolder clockPreferences = this.clockProvider.get();
        // Arguments follow the view model constructor's declared order, which differs from the
        // alphabetical order of the fields above.
        return new FingerprintSettingsViewModel(settingsManagerHolder, fingerprintPreferences, lockPreferences, alarmManagerHolder, timeoutPreferences, schedulePreferences, useFingerprintHolder, clockPreferences);
    }

    /**
     * Each factory argument is stored as the Provider of its dependency type, so every factory
     * passed here must itself implement Provider for that type.
     */
    public SettingsViewModel_Factory(PreferencesManagerHolder2Factory settingsManagerHolderProvider, PreferencesHolder3Factory fingerprintPreferencesProvider, PreferencesBinderFactory lockPreferencesProvider, PreferencesHolderFactory alarmManagerHolderProvider, PreferencesProviderFactory timeoutPreferencesProvider, SettingsPreferencesHolderFactory schedulePreferencesProvider, PreferencesManagerHolderFactory useFingerprintHolderProvider, SecurePreferencesHolderFactory clockPreferencesProvider) {
        this.settingsProvider = settingsManagerHolderProvider;
        this.fingerprintProvider = fingerprintPreferencesProvider;
        this.lockProvider = lockPreferencesProvider;
        this.alarmProvider = alarmManagerHolderProvider;
        this.timeoutProvider = timeoutPreferencesProvider;
        this.scheduleProvider = schedulePreferencesProvider;
        this.useProvider = useFingerprintHolderProvider;
        this.clockProvider = clockPreferencesProvider;
    }
}
