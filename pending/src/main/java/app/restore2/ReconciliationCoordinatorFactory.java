/*
 * Dagger factory for RestoreService. It holds six providers and, on each get(), builds a fresh
 * RestoreService from one value of each, in constructor order.
 */
package app.restore2;

import app.network2.SyncApi;
import app.preferences.UserPreferences;
import app.repository.FolderRepository;
import app.repository.ItemMetaDataRepository;
import app.repository.OperationScopeRepository;
import app.repository.UserRepository;
import app.repository.factory.ItemMetaDataRepositoryFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ReconciliationCoordinatorFactory implements Factory {
  public final Provider<UserPreferences> storeProvider;

  public final Provider<SyncApi> cacheProvider;

  public final Provider<FolderRepository> configProvider;

  public final Provider<OperationScopeRepository> networkProvider;

  public final Provider<ItemMetaDataRepository> scheduleProvider;

  public final Provider<UserRepository> logProvider;

  /**
   * Order is UserPreferences, SyncApi, FolderRepository, OperationScopeRepository, then the
   * ItemMetaDataRepositoryFactory, then UserRepository. The raw Provider parameters go into typed
   * fields unchecked.
   */
  public ReconciliationCoordinatorFactory(Provider storeProvider,
      Provider cacheProvider, Provider configProvider,
      Provider networkProvider,
      ItemMetaDataRepositoryFactory scheduleProvider,
      Provider logProvider) {
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.networkProvider = networkProvider;
    // The factory is cast through raw Provider to fit the typed field. That cast is checked only
    // at runtime, so the object must really be a Provider.
    this.scheduleProvider = (Provider<ItemMetaDataRepository>) (Provider) scheduleProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final Object get() {
    // No instance is cached here. Each call yields a new RestoreService, and providers are
    // re-queried every time.
    return new RestoreService(storeProvider.get(), cacheProvider.get(), configProvider.get(), networkProvider.get(), scheduleProvider.get(), logProvider.get());
  }
}
