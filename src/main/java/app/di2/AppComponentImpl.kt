/*
 * Implements AppComponent by reading each binding from a lateinit provider field, and adds lazily
 * built objects, Provider objects for screens and services, and more subcomponent factories. Plain
 * accessors call their provider's get() on every call. realmRepository() and apiClient() construct
 * new objects each time, built from the Realm configuration and shared-preferences providers.
 * syncComponent and the autofill request handler are created once, on first use. The presenter
 * providers, the push-service injection and the autofill handler reach through syncComponent, so
 * the first of them to run builds it.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.realm.RealmConfigurationFactory as Analytics
import app.backup.CopyAndSaveStore
import app.backup.DeviceRepository
import app.backup.OperationRepository
import app.backup.RealmConfigHolder2
import app.backup.RealmConfigHolder3
import app.backup.RealmConfigHolder2_Factory as RealmObjectFactory
import app.backup.RealmConfigHolder3_Factory as RealmRecordFactory
import app.backup.CopyAndSaveStore_Factory as RealmStoreFactory
import app.backup.SyncSourceFactory
import app.backup.SyncStateFactory
import app.common.ImageCache
import app.common.ImageLoader
import app.common.SharedDependencies
import org.greenrobot.eventbus.EventBus
import app.net.RestAdapter
import app.network2.ApiService
import app.network2.SyncApi
import app.preferences.PreferencesModule
import app.preferences.UserPreferences
import app.repository.CachedRepositoryFactory
import app.repository.LocalRepositoryFactory
import app.repository.RemoteRepositoryFactory
import app.pin.ChangePinFragment
import app.pin.PinComponent
import help.screen.HelpOptionsFragment
import mainscreen.MainScreenComponent
import ui.ActionsFragment
import app.pinunlock.PinUnlockComponent
import app.pinunlock.PinUnlockFragment
import app.repository.UserRepository
import app.repository.UserRepositoryImpl_Factory as UserRepositoryFactory
import app.socket.SocketClient
import app.socket.SocketListeners
import app.sync.GetSecurityScoreUseCase
import app.sync.MapperModule
import app.sync.UserAccountsFactory
import com.selrovel.core.data.local.Region
import dagger.internal.MapProviderFactory
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Provider
import io.realm.Realm
import io.realm.RealmConfiguration
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class AppComponentImpl : AppComponent {
    /**
     * Reading a lateinit field before it is set throws UninitializedPropertyAccessException, so
     * each provider must be assigned before any accessor that uses it runs.
     */
    lateinit var regionProvider: Provider<Region>
    lateinit var restAdapterProvider: Provider<RestAdapter>
    lateinit var remoteDataSourceProvider: Provider<SyncApi>
    lateinit var secondRestAdapterProvider: Provider<RestAdapter>
    lateinit var localDataSourceProvider: Provider<ApiService>
    lateinit var realmInstanceProvider: Provider<Realm>
    lateinit var sharedDependenciesProvider: Provider<SharedDependencies>
    lateinit var contextProvider: Provider<Context>
    lateinit var applicationProvider: Provider<Application>
    /**
     * Backs every UserPreferences this graph hands out, since each one comes from apiClient().
     */
    lateinit var sharedPreferencesProvider: Provider<SharedPreferences>
    lateinit var mapProviderFactory: MapProviderFactory<*, *>
    lateinit var preferencesModule: PreferencesModule
    /**
     * Read by realmRepository(), appInitializer(), realmConfiguration() and, through that, the
     * autofill objects.
     */
    lateinit var realmConfigurationProvider: Provider<RealmConfiguration>
    lateinit var syncStateFactory: SyncStateFactory
    lateinit var syncSourceFactory: SyncSourceFactory
    /**
     * Read by analytics() and passed to the device and operation repositories inside
     * realmRepository().
     */
    lateinit var analyticsProvider: Provider<Analytics>
    lateinit var realmStoreFactory: RealmStoreFactory
    lateinit var realmObjectFactory: RealmObjectFactory
    lateinit var realmRecordFactory: RealmRecordFactory
    lateinit var userAccountsFactory: UserAccountsFactory
    lateinit var userRepositoryFactory: UserRepositoryFactory
    lateinit var eventBusProvider: Provider<EventBus>
    lateinit var mapperModule: MapperModule
    lateinit var sessionManagerProvider: Provider<SocketListeners>
    lateinit var localRepositoryFactory: LocalRepositoryFactory
    lateinit var remoteRepositoryFactory: RemoteRepositoryFactory
    lateinit var cachedRepositoryFactory: CachedRepositoryFactory
    lateinit var tokenStoreProvider: Provider<SocketClient>
    lateinit var imageCacheProvider: Provider<ImageCache>
    lateinit var settingsProvider: Provider<ImageLoader>
    lateinit var interceptorsProvider: Provider<List<Interceptor>>
    lateinit var httpClientProvider: Provider<OkHttpClient>

    /**
     * Like the accessors below, this returns whatever the provider gives; any caching is up to the
     * provider.
     */
    override fun context(): Context {
        return this.contextProvider.get()
    }

    override fun settings(): ImageLoader {
        return this.settingsProvider.get()
    }

    override fun eventBus(): EventBus {
        return this.eventBusProvider.get()
    }

    override fun localDataSource(): ApiService {
        return this.localDataSourceProvider.get()
    }

    override fun sessionManager(): SocketListeners {
        return this.sessionManagerProvider.get()
    }

    override fun analytics(): Analytics {
        return this.analyticsProvider.get()
    }

    override fun httpClient(): OkHttpClient {
        return this.httpClientProvider.get()
    }

    override fun tokenStore(): SocketClient {
        return this.tokenStoreProvider.get()
    }

    override fun realmProvider(): Realm {
        return this.realmInstanceProvider.get()
    }

    override fun realmConfiguration(): RealmConfiguration {
        return this.realmConfigurationProvider.get()
    }

    override fun application(): Application {
        return this.applicationProvider.get()
    }

    override fun remoteDataSource(): SyncApi {
        return this.remoteDataSourceProvider.get()
    }

    override fun realmRepository(): UserRepository {
        // Builds a new UserRepository on every call. Its collaborators are built here: six
        // realmConfigurationProvider.get() results, two analyticsProvider.get() results and a new
        // UserPreferences from apiClient(). Aliases such as getSMSListener() and accountStorage()
        // land here too.
        return UserRepository(
            realmConfigurationProvider.get(),
            CopyAndSaveStore(realmConfigurationProvider.get()),
            RealmConfigHolder2(realmConfigurationProvider.get()),
            DeviceRepository(realmConfigurationProvider.get(), analyticsProvider.get()),
            OperationRepository(realmConfigurationProvider.get(), analyticsProvider.get()),
            RealmConfigHolder3(realmConfigurationProvider.get()),
            apiClient(),
            GetSecurityScoreUseCase()
        )
    }

    override fun apiClient(): UserPreferences {
        // Wraps the current SharedPreferences in a new UserPreferences each call, so two calls
        // give two distinct objects.
        return UserPreferences(this.sharedPreferencesProvider.get())
    }

    fun sharedDependencies(): SharedDependencies {
        // Not part of AppComponent; loggerProvider() is a second name for it.
        return this.sharedDependenciesProvider.get()
    }

    fun userPreferences(): UserPreferences = apiClient()

    /** The holder of the app's lazily built logger. */
    fun loggerProvider(): SharedDependencies = sharedDependencies()

    /** What the app sets up once its graph is built: the default Realm configuration. */
    fun appInitializer(): AppInitializer = AppInitializer(realmConfigurationProvider.get())

    /** The component that screens' own components depend on: this graph. */
    val dependencies: AppComponent
        get() = this

    /** The sync stack (peer sync, access lists, scopes), one for the app. */
    val syncComponent: SyncComponent by lazy { SyncComponent(this) }

    /**
     * The one presenter (app.valrifen.presenter.MykiPresenter) under the names its callers read:
     * the background service's toastProvider, the notification receiver's mykiPresenterProvider.
     */
    @JvmField val mykiPresenterProvider: Provider<app.valrifen.presenter.MykiPresenter> = Provider { syncComponent.presenter }
    /**
     * Both names hold the same Provider object. Each get() reads syncComponent.presenter, so the
     * first call on either name builds the lazy SyncComponent.
     */
    @JvmField val toastProvider: Provider<app.valrifen.presenter.MykiPresenter> = mykiPresenterProvider

    /** The graph as the services read its bindings (appComponent.getSettings(), baseComponent.eventBus()). */
    @JvmField val appComponent: AppComponent = this
    /**
     * appComponent and baseComponent are this object, typed as the interface.
     */
    @JvmField val baseComponent: AppComponent = this

    /** The push service's fields. */
    fun inject(service: co.valrifen.android.base.notifications.MykiFcmListenerService) {
        // Getting the presenter first builds syncComponent if nothing has yet; dataRepository then
        // reads databaseModel from that same instance.
        service.presenter = mykiPresenterProvider.get()
        service.imageLoader = settings()
        service.preferences = apiClient()
        service.dataRepository = syncComponent.databaseModel
    }

    /** The unlock screen's subcomponent. */
    fun plus(module: ChangePinFragment.PinModule): PinComponent = PinComponent(this)

    /** The graph itself, as the main screen reaches it. */
    val appComponentImpl: AppComponentImpl
        get() = this

    /** The preferences as the add screens' injectors read them. */
    val preferenceManagerProvider: Provider<UserPreferences> = Provider { apiClient() }

    /** The main screen's view-model factory. */
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = Provider {
        // Each get() builds new AddItemComponent and MainScreenComponent instances. It passes the
        // main screen's view-model factory to withAddScreens and returns that result.
        folder.select.AddItemComponent(this).withAddScreens(MainScreenComponent(this).mainViewModelFactory())
    }

    /** The categories screen's subcomponent. */
    fun plus(module: app.folders2.CategoriesFragment.CategoriesModule): MainScreenComponent = MainScreenComponent(this)

    /** The quick-actions panel's subcomponent. */
    fun plus(module: ActionsFragment.FragmentModule): MainScreenComponent = MainScreenComponent(this)

    /** The help menu's subcomponent. */
    fun plus(module: HelpOptionsFragment.HelpOptionsModule): MainScreenComponent = MainScreenComponent(this)

    /** The service the item screens get injected beside their view models (the image loader). */
    val injectedServiceProvider: Provider<app.common.ImageLoader> = Provider { settings() }
    /**
     * handlerProvider, itemDetailDelegateProvider and userActivityHandlerProvider all return this
     * same Provider object, so each get() ends in settings().
     */
    val handlerProvider get() = injectedServiceProvider
    val itemDetailDelegateProvider get() = injectedServiceProvider
    /** The graph and its image loader, as the edit screens reach them. */
    val parentComponent: AppComponentImpl get() = this
    val userActivityHandlerProvider get() = injectedServiceProvider

    /** The graph, as the ID-card detail reaches it. */
    val root: AppComponentImpl
        get() = this

    /** The folder picker's subcomponent (moving an item to another folder). */
    fun plus(module: app.folder.FolderPickerFragment.FolderPickerModule): app.folder.FolderPickerComponent = app.folder.FolderPickerComponent(this)

    /** The identity detail's subcomponent (its view model factory). */
    fun plus(module: useridentity.UserIdentityDetailsFragment.UserIdentityDetailsModule): MainScreenComponent = MainScreenComponent(this)

    /** The account-link sheet's subcomponent. */
    fun plus(module: app.avatar.LinkAccountFragment.LinkAccountModule): MainScreenComponent = MainScreenComponent(this)

    /** The password health audit's subcomponent. */
    fun plus(module: app.accounts.AccountsFragment.FragmentModule): app.accounts.AccountsComponent = app.accounts.AccountsComponent(this)

    /** The password history's subcomponent. */
    fun plus(module: app.history.PasswordHistoryFragment.PasswordHistoryModule): app.ui.EditScreensComponent = app.ui.EditScreensComponent(this)

    /** The autofill service's request handler, one for the app. */
    val streamProvider: Provider<app.autofill.processor.AutofillRequestHandler> = Provider { autofillRequestHandler }
    /**
     * Built on the first streamProvider.get() and reused after that. The UserPreferences and
     * repositories captured here are the ones made at that moment. Building it also forces
     * syncComponent, whose casbinManager the cipher provider takes.
     */
    private val autofillRequestHandler by lazy {
        val ciphers = app.autofill3.AutofillCipherProviderImpl(apiClient(),
            app.repository.UserAccountRepository(app.backup.UserAccountRepository(realmConfiguration())), syncComponent.casbinManager)
        // The processor is assembled from a filled-data builder over those ciphers, plus new
        // fill-response and save-info builders.
        app.autofill.processor.AutofillProcessorImpl(autofill.response.FilledDataBuilderImpl(ciphers),
            autofill.response.FillResponseBuilderImpl(), autofill.response.SaveInfoProviderImpl())
    }

    /** The autofill screens' view models (AutofillCopyActivity2 and the screens built on it, AutofillFragment). */
    val mapFactoryProvider: Provider<ViewModelProvider.Factory> = Provider {
        // Each get() makes a new MultiProviderViewModelFactory whose map ties each view-model
        // class to a Provider. Those Providers construct a new view model on every call, each with
        // a new apiClient() result. The copy view model also gets a new repository chain over
        // realmConfiguration().
        app.sync2.MultiProviderViewModelFactory(mapOf(co.valrifen.android.autofillkt.ui.AutofillCopyViewModel::class.java to javax.inject.Provider<androidx.lifecycle.ViewModel> {
            co.valrifen.android.autofillkt.ui.AutofillCopyViewModel(apiClient(),
                app.repository.UserAccountRepository(app.backup.UserAccountRepository(realmConfiguration())))
        }, autofill3.AutofillViewModel::class.java to javax.inject.Provider<androidx.lifecycle.ViewModel> {
            autofill3.AutofillViewModel(eventBus(), apiClient())
        }))
    }

    /** The change-PIN screen's subcomponent. */
    fun plus(module: PinUnlockFragment.ComponentBuilder): PinUnlockComponent = PinUnlockComponent(this)

    /** The extension onboarding's prompt: it has no injected members. */
    fun inject(fragment: app.pairing.ExtensionOnboardingFragment) = Unit
}
