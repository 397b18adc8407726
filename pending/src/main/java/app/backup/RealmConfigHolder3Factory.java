/*
 * Dagger factory building RealmConfigHolder3 objects around the F0_2 value its injected provider
 * supplies.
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
public final class RealmConfigHolder3Factory implements Factory {
  public final Provider<F0_2> realmProvider;

  public RealmConfigHolder3Factory(Provider<F0_2> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public final Object get() {
    // No instance is reused: each call queries the provider and constructs a separate holder.
    return new RealmConfigHolder3(realmProvider.get());
  }
}
