package app.database;

import app.backup.UserAccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

/** Builds the login accounts' store (UserAccountsDao) on each get() around the given configuration. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserAccountsDaoProvider implements Factory<UserAccountRepository> {
  public final Provider<RealmConfiguration> configurationProvider;

  public UserAccountsDaoProvider(Provider<RealmConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public UserAccountRepository get() {
    return new UserAccountRepository(configurationProvider.get());
  }
}
