/*
 * Dagger factory that builds a new DeviceRepository on each get call, from a Realm configuration,
 * user preferences and the database model. ScreenModelFactory uses it as its repository source.
 * ClearStaleRecordCallback reads a repository's Realm configuration, preferences manager and
 * database model when deleting a device.
 */
package app.editdevice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.preferences.UserPreferences;
import app.sync.tasks.DatabaseModel;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SyncModelFactory implements Factory {

  public final Provider<RealmConfiguration> realmConfigurationProvider;

  public final Provider<UserPreferences> preferencesManagerProvider;

  public final Provider<DatabaseModel> databaseModelProvider;

  public SyncModelFactory(final Provider<RealmConfiguration> realmConfigurationProvider,
      final Provider<UserPreferences> preferencesManagerProvider,
      final Provider<DatabaseModel> databaseModelProvider) {
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public final Object get() {
    return new DeviceRepository(realmConfigurationProvider.get(), preferencesManagerProvider.get(), databaseModelProvider.get());
  }
}
