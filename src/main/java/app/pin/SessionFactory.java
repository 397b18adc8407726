/*
 * Dagger factory that builds a new PinViewModel on every get() from four injected providers. Each
 * call asks every provider again, so whether dependencies are shared depends on the providers' own
 * scopes, not on this class.
 */
package app.pin;

import org.greenrobot.eventbus.EventBus;
import app.preferences.UserPreferences;
import app.sync4.RealmConfigPreferencesHolder;

import app.backup.DeviceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SessionFactory implements Factory {
   /**
    * Go by the type parameters: clockProvider yields the EventBus, encryptorProvider the
    * DeviceRepository, prefsProvider the RealmConfigPreferencesHolder and storeProvider the
    * UserPreferences.
    */
   public final Provider<EventBus> clockProvider;
   public final Provider<DeviceRepository> encryptorProvider;
   public final Provider<RealmConfigPreferencesHolder> prefsProvider;
   public final Provider<UserPreferences> storeProvider;

   public SessionFactory(Provider<UserPreferences> storeProvider, Provider<EventBus> provider, Provider<DeviceRepository> encryptorProvider, Provider<RealmConfigPreferencesHolder> prefsProvider) {
      this.storeProvider = storeProvider;
      this.clockProvider = provider;
      this.encryptorProvider = encryptorProvider;
      this.prefsProvider = prefsProvider;
   }

   @Override
   public final Object get() {
      // Providers are resolved in this fixed order on each call, and none of the results is cached
      // here.
      UserPreferences store = this.storeProvider.get();
      EventBus clock = this.clockProvider.get();
      DeviceRepository encryptor = this.encryptorProvider.get();
      RealmConfigPreferencesHolder prefs = this.prefsProvider.get();

      // The argument order must match PinViewModel's constructor: UserPreferences, EventBus,
      // DeviceRepository, RealmConfigPreferencesHolder.
      PinViewModel pinViewModel = new PinViewModel(store, clock, encryptor, prefs);

      return pinViewModel;
   }
}
