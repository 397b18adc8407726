package appcomponent;

import apimodule.ApiModule;

import app.backup.CopyAndSaveStore_Factory;
import app.backup.OperationRepository;
import app.backup.RealmConfigHolder2_Factory;
import app.backup.RealmConfigHolder3_Factory;
import app.backup.SyncSourceFactory;
import app.backup.SyncStateFactory;
import app.common.ImageCache;
import app.common.SharedDependencies;
import app.database.UserAccountsDaoProvider;
import app.di2.AppComponentImpl;
import app.preferences.PreferencesModule;
import app.preferences.UserPreferences;
import app.preferences.UserPreferencesFactory;
import app.realm.RealmConfigurationFactory;
import app.realm.migration.MigrationModule;
import app.realm.migration.MigrationSet;
import app.repository.CachedRepositoryFactory;
import app.repository.LocalRepositoryFactory;
import app.repository.RemoteRepositoryFactory;
import app.repository.UserRepositoryImpl_Factory;
import app.socket.SocketClient;
import app.socket.SocketListeners;
import app.sync.MapperModule;
import app.sync.UserAccountsFactory;

import appmodule.AppModule;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.Collections;

import listeners.AuthSession;
import listeners.CloudBackupHolder;
import app.sync.CloudBackupRestorer;
import listeners.PeerConnectContext;
import listeners.PreferencesHolder;
import listeners.UserItemTag;

/**
 * Builds the one app component from its two modules. Every provider of AppComponentImpl is
 * assigned here; the app-wide objects (preferences file, event bus, Realm configuration, HTTP
 * client, REST adapter, socket and its listeners) through DoubleCheck, so the whole app shares one
 * instance of each.
 */
public final class AppComponentBuilder {
  public AppModule appModule;
  public ApiModule apiModule;

  public AppComponentImpl build() {
    Preconditions.checkBuilderRequirement(appModule, AppModule.class);
    if (apiModule == null) {
      apiModule = new ApiModule();
    }
    final AppModule appModule = this.appModule;
    final ApiModule apiModule = this.apiModule;
    final AppComponentImpl c = new AppComponentImpl();
    c.setApplicationProvider(appModule::application);
    c.setContextProvider(appModule::context);
    c.setPreferencesModule(new PreferencesModule());
    c.setSharedPreferencesProvider(DoubleCheck.provider(() -> c.getPreferencesModule().sharedPreferences(c.getContextProvider().get())));
    c.setEventBusProvider(DoubleCheck.provider(appModule::eventBus));
    c.setSettingsProvider(DoubleCheck.provider(appModule::settings));
    c.setImageCacheProvider(DoubleCheck.provider(ImageCache::new));
    c.setSharedDependenciesProvider(DoubleCheck.provider(SharedDependencies::new));
    c.setMapProviderFactory(MapProviderFactory.builder(0).build());
    c.setMapperModule(new MapperModule());

    // Realm: the files' configurations, the personal (default) one, and the stores on it.
    c.setAnalyticsProvider(DoubleCheck.provider(() -> new RealmConfigurationFactory(
        new MigrationSet(MigrationModule.steps(), new UserPreferences(c.getSharedPreferencesProvider().get())))));
    c.setRealmConfigurationProvider(DoubleCheck.provider(() -> c.getAnalyticsProvider().get().personal()));
    c.setRealmInstanceProvider(() -> Realm.getInstance(c.getRealmConfigurationProvider().get()));
    c.setRealmStoreFactory(new CopyAndSaveStore_Factory(c.getRealmConfigurationProvider()));
    c.setRealmObjectFactory(new RealmConfigHolder2_Factory(c.getRealmConfigurationProvider()));
    c.setRealmRecordFactory(new RealmConfigHolder3_Factory(c.getRealmConfigurationProvider()));
    c.setSyncSourceFactory(new SyncSourceFactory(c.getRealmConfigurationProvider(), c.getAnalyticsProvider()));
    c.setSyncStateFactory(new SyncStateFactory(c.getRealmConfigurationProvider(), c.getAnalyticsProvider()));
    c.setUserAccountsFactory(new UserAccountsFactory(new UserAccountsDaoProvider(c.getRealmConfigurationProvider())));
    c.setUserRepositoryFactory(new UserRepositoryImpl_Factory(c.getRealmConfigurationProvider(), c.getRealmStoreFactory(),
        c.getRealmObjectFactory(), c.getSyncSourceFactory(), c.getSyncStateFactory(), c.getRealmRecordFactory(),
        new UserPreferencesFactory(c.getSharedPreferencesProvider()), c.getUserAccountsFactory()));

    // Network: the server of the region (or app.server.url), its REST calls and the socket.
    c.setRegionProvider(() -> ApiModule.region(c.getContextProvider().get()));
    c.setInterceptorsProvider(Collections::emptyList);
    c.setHttpClientProvider(DoubleCheck.provider(() -> apiModule.provideHttpClient(c.getInterceptorsProvider().get())));
    c.setCachedRepositoryFactory(new CachedRepositoryFactory(apiModule, c.getRegionProvider(), c.getHttpClientProvider()));
    c.setRestAdapterProvider(DoubleCheck.provider(c.getCachedRepositoryFactory()));
    c.setSecondRestAdapterProvider(c.getRestAdapterProvider());
    c.setRemoteRepositoryFactory(new RemoteRepositoryFactory(apiModule, c.getRestAdapterProvider()));
    c.setLocalRepositoryFactory(new LocalRepositoryFactory(apiModule, c.getSecondRestAdapterProvider()));
    c.setRemoteDataSourceProvider(DoubleCheck.provider(c.getRemoteRepositoryFactory()));
    c.setLocalDataSourceProvider(DoubleCheck.provider(c.getLocalRepositoryFactory()));
    c.setTokenStoreProvider(DoubleCheck.provider(() -> new SocketClient(
        c.getContextProvider().get(), c.getEventBusProvider().get(), c.realmRepository())));
    c.setSessionManagerProvider(DoubleCheck.provider(() -> {
      UserPreferences preferences = c.apiClient();
      return new SocketListeners(c.getTokenStoreProvider().get(), new PeerConnectContext(preferences),
          new AuthSession(preferences), new PreferencesHolder(preferences), new CloudBackupHolder(
          new CloudBackupRestorer(c.getRealmConfigurationProvider().get(), preferences)),
          new UserItemTag(preferences));
    }));
    return c;
  }
}
