package app.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

/** Builds a new CopyAndSaveStore on each get() around the configuration the provider gives. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CopyAndSaveStore_Factory implements Factory<CopyAndSaveStore> {
  public final Provider<RealmConfiguration> configurationProvider;

  public CopyAndSaveStore_Factory(Provider<RealmConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CopyAndSaveStore get() {
    return new CopyAndSaveStore(configurationProvider.get());
  }
}
