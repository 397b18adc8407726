/*
 * Dagger factory that builds a new ItemDaoFactory from the RealmConfiguration its provider yields,
 * reading the provider again on each get and caching nothing in this class.
 */
package app.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItemDaoFactoryFactory implements Factory {
  public final Provider<RealmConfiguration> realmProvider;

  public ItemDaoFactoryFactory(Provider<RealmConfiguration> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public final Object get() {
    return new ItemDaoFactory(realmProvider.get());
  }
}
