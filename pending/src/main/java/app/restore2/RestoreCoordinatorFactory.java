/*
 * Dagger factory that creates a new RestoreDependencies on every get(). It passes the
 * UserPreferences, the RestoreMigrationChecker and the SocketClient, each fetched fresh from its
 * provider.
 */
package app.restore2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.preferences.UserPreferences;
import app.restore.RestoreMigrationChecker;
import app.restore.RestoreMigrationCheckerFactory;
import app.socket.SocketClient;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestoreCoordinatorFactory implements Factory {
  public final Provider<UserPreferences> storeProvider;

  public final Provider<RestoreMigrationChecker> stateProvider;

  public final Provider<SocketClient> clientProvider;

  public RestoreCoordinatorFactory(Provider storeProvider,
      RestoreMigrationCheckerFactory stateProvider, Provider clientProvider) {
    this.storeProvider = storeProvider;
    // Assigned without a cast, so RestoreMigrationCheckerFactory must itself be a subtype of
    // Provider for this to compile.
    this.stateProvider = stateProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    // Argument order is store, migration checker, client, matching the field order.
    return new RestoreDependencies(storeProvider.get(), stateProvider.get(), clientProvider.get());
  }
}
