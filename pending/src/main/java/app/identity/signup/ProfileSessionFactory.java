/*
 * Dagger factory for CardUpdateErrorHandler. It keeps five providers and, on each get(), pulls one
 * value from every provider and passes them in a fixed order to a new CardUpdateErrorHandler.
 */
package app.identity.signup;

import app.sync3.PeerSyncCoordinator;
import app.sync4.IdentitiesRepositoryProvider;
import app.sync4.IdentitiesRepositoryProviderFactory;
import app.sync4.PasswordSecurityReporter;
import app.sync4.ProfileLoader;
import app.sync4.VaultExporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileSessionFactory implements Factory {
  public final Provider<ProfileLoader> repositoryProvider;

  public final Provider<IdentitiesRepositoryProvider> profileProvider;

  public final Provider<PeerSyncCoordinator> prefsProvider;

  public final Provider<VaultExporter> syncProvider;

  public final Provider<PasswordSecurityReporter> accountProvider;

  /**
   * Parameter order matches the constructor arguments in get(): ProfileLoader,
   * IdentitiesRepositoryProvider, PeerSyncCoordinator, VaultExporter, PasswordSecurityReporter.
   * Raw providers are stored into typed fields unchecked, so a provider of the wrong type only
   * fails when get() runs.
   */
  public ProfileSessionFactory(Provider repositoryProvider,
      IdentitiesRepositoryProviderFactory profileProvider,
      Provider prefsProvider, Provider syncProvider,
      Provider accountProvider) {
    this.repositoryProvider = repositoryProvider;
    this.profileProvider = profileProvider;
    this.prefsProvider = prefsProvider;
    this.syncProvider = syncProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public final Object get() {
    // Every call builds a new instance and queries all five providers again. Any sharing of
    // dependencies comes from the providers' own scopes.
    return new CardUpdateErrorHandler(repositoryProvider.get(), profileProvider.get(), prefsProvider.get(), syncProvider.get(), accountProvider.get());
  }
}
