/*
 * Dagger factory producing CopyAndSaveStore instances, each wrapping the F0_2 value that its
 * stored provider returns at the moment of the request.
 */
package app.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.F0_2;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CopyAndSaveStoreFactory implements Factory {
  public final Provider<F0_2> realmProvider;

  public CopyAndSaveStoreFactory(dagger.internal.Provider realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public final Object get() {
    // Each call pulls from the provider and builds a new store, so any sharing of instances
    // depends on the provider alone.
    return new CopyAndSaveStore(realmProvider.get());
  }
}
