/*
 * Dagger factory that builds a DeviceRepository from two injected values, a RealmConfiguration and
 * a RealmConfigurationFactory.
 */
package app.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

import app.realm.RealmConfigurationFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncSourceFactory implements Factory {
  public final Provider<RealmConfiguration> realmProvider;

  public final Provider<RealmConfigurationFactory> sourceProvider;

  public SyncSourceFactory(Provider<RealmConfiguration> realmProvider,
      Provider<RealmConfigurationFactory> sourceProvider) {
    this.realmProvider = realmProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object get() {
    // Both providers are read on every call and a new repository is created each time; nothing is
    // held between calls.
    return new DeviceRepository(realmProvider.get(), sourceProvider.get());
  }
}
