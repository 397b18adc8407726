/*
 * Dagger factory that creates a RealmConfigHolder2 from the F0_2 instance handed out by the stored
 * provider.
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
public final class RealmConfigHolder2Factory implements Factory {
  public final Provider<F0_2> realmProvider;

  public RealmConfigHolder2Factory(dagger.internal.Provider realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public final Object get() {
    // Every get call reads the provider and constructs a new holder, so holders are not shared by
    // this class.
    return new RealmConfigHolder2(realmProvider.get());
  }
}
