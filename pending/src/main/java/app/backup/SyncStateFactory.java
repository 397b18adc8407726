package app.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.F0_2;

import javax.inject.Provider;

import app.sync.SyncSource;

/**
 * get() builds an OperationRepository and reads both providers on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncStateFactory implements Factory {
  public final Provider<F0_2> realmProvider;

  public final Provider<SyncSource> sourceProvider;

  public SyncStateFactory(Provider<F0_2> realmProvider,
      Provider<SyncSource> sourceProvider) {
    this.realmProvider = realmProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object get() {
    return new OperationRepository(realmProvider.get(), sourceProvider.get());
  }
}
