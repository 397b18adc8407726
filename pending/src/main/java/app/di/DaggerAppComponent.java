/*
 * Builds the application's object graph in one constructor from a parent AppComponent and four
 * other arguments. Nine nested Provider classes turn the parent's getters into providers that ask
 * the parent only when get() is called. The constructor feeds them into data-source, repository,
 * use-case and view-model factories in dependency order, so each factory receives objects that
 * already exist. Shared bindings are wrapped in DoubleCheck, which builds on the first get() and
 * then returns that same instance. Finally 52 view-model factories go into a map keyed by
 * view-model class, and a chain of memoized providers assembles the autofill processor.
 */
package app.di;

import accounts.AccountsFactory;
import accounts.AccountsViewModel;

import account.AccountFactory;
import account.AccountViewModel;

import accountsetup.AddAccountFactory;
import addaccount2.AddAccountViewModel;

import addaccount.AddUserAccountFactory;
import addaccount.AddUserAccountViewModel;

import addcreditcard.AddUserCreditCardFactory;
import app.creditcard.AddUserCreditCardViewModel;

import addidcard.AddUserIdCardFactory;
import useridcard.AddUserIdCardViewModel;

import app.identity.signup.AddUserIdentityViewModel;
import app.identity.signup.ProfileSessionFactory;

import addtwofa.AddUserTwofaFactory;
import app.addtwofa.AddUserTwofaViewModel;

import android.content.Context;
import android.os.Handler;

import autofill.AutofillCopyFactory;

import autofillprovider.AutofillProvider;
import autofillprovider.AutofillProviderFactory;

import autofillsettings.AutofillSettingsFactory;
import autofillsettings.AutofillSettingsViewModel;

import backup.BackupFactory;
import app.backup3.BackupViewModel;
import app.backup3.DeviceFactory;

import cipher.AutofillCipherFactory;
import app.autofill3.AutofillCipherProviderImpl;

import clock.ClockSource;

import autofill3.AutofillViewModel;

import com.selrovel.core.utils.DisposableManager;
import com.selrovel.core.utils.casbin.CasbinManager;

import app.common.DisposableManagerFactory;

import app.di2.AppComponent;

import connection.ConnectionFactory;

import creditcard.CreditCardDetailFactory;
import creditcard.CreditCardDetailViewModel;

import creditcarddetails.CreditCardDetailHelperFactory;
import creditcarddetails.CreditCardDetailsViewModel;

import creditcards.CreditCardsFactory;
import creditcards.CreditCardsViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import datasource.BackupSourceFactory;
import datasource.CacheSourceFactory;
import datasource.FileSourceFactory;
import datasource.ItemsSourceFactory;
import datasource.LogSourceFactory;
import datasource.MailSourceFactory;
import datasource.NotificationSourceFactory;
import datasource.PinSourceFactory;
import datasource.PrefsSourceFactory;
import datasource.ScreenSourceFactory;
import datasource.SharedStateSourceFactory;
import datasource.StorageSourceFactory;
import datasource.SyncItemSourceFactory;
import app.backup.SyncSourceFactory;
import app.backup.SyncStateFactory;
import datasource.TokenSourceFactory;
import datasource.TransformerSourceFactory;

import deviceinfo.DeviceInfoFactory;
import app.account.DeviceInfoViewModel;

import devices.DevicesFactory;
import devices.DevicesModelFactory;
import app.devices2.DevicesViewModel;

import dispatch.DispatcherFactory;
import inject.dispatch.DispatcherProviderImpl;

import app.editdevice.EditDeviceViewModel;
import app.editdevice.ScreenModelFactory;
import app.editdevice.SyncModelFactory;

import org.greenrobot.eventbus.EventBus;

import folder.FolderFactory;
import app.folder.FolderViewModel;

import folderlist.FolderListFactory;
import app.ui.folders.FolderListViewModel;

import folders.FoldersFactory;
import folders.FoldersProviderFactory;
import app.folders2.FoldersViewModel;

import gesture.GestureFactory;

import help.HelpFactory;
import help.screen.HelpViewModel;

import history.HistoryFactory;
import history.HistoryViewModel;

import app.ui.ControllerFactory;
import app.ui.UserIdCardViewModel;

import idcard.UserIdCardDetailsViewModel;
import idcarddetails.UserIdCardFactory;

import idcards.IdCardsFactory;
import app.idcards.IdCardsViewModel;

import identities.IdentitiesFactory;
import app.identities.IdentitiesViewModel;

import identity.UserIdentityFactory;
import app.identity.UserIdentityViewModel;

import identitydetails.UserIdentityDetailsFactory;
import useridentity.UserIdentityDetailsViewModel;

import app.images.RealmPresenterFactory;

import itemlist.ItemListFactory;
import itemlist.ItemListViewModel;

import items.ItemsPresenterFactory;
import app.items.ItemsViewModel;

import app.avatar.LinkAccountViewModel;
import app.avatar.ViewHolderFactory;

import main.MainActionsViewModel;
import app.main.actions.MainViewModelFactory;

import module.CasbinManagerFactory;
import module.DatabaseModelFactory;
import module.ItemScopeRepositoryFactory;
import app.sync2.MultiProviderViewModelFactory;
import module.SyncModule;
import module.SyncRepositoryFactory;
import module.ViewModelMapFactory;

import app.network2.ApiService;
import app.network2.SyncApi;

import notes.NotesFactory;
import app.usernote.NotesViewModel;
import notes.UserNoteFactory;
import app.usernote.UserNoteViewModel;

import notification.NotificationFactory;
import app.notification.NotificationViewModel;

import app.pairing.DevicePairingViewModel;
import pairing.PairingFactory;

import peripheral.PeripheralFactory;
import peripheral.PeripheralModelFactory;
import app.peripheral.PeripheralViewModel;

import app.pin.PinViewModel;
import pin.SessionFactory;

import pinunlock.PinUnlockFactory;
import app.pinunlock.PinUnlockViewModel;

import app.preferences.UserPreferences;

import prefscreen.PreferencesFactory;
import ui.PreferencesViewModel;

import app.valrifen.presenter.DelegatedTypeChecker;
import presenter.MainPresenter;
import presenter.MainPresenter_Factory;

import processor.AutofillProcessor;
import processor.AutofillProcessorFactory;

import recent.RecentFactory;
import recent.RecentModelFactory;
import recent.RecentViewModel;

import app.restore2.ReconciliationCoordinatorFactory;
import app.restore2.RestoreCoordinatorFactory;
import app.restore2.RestoreSessionFactory;

import registration.DeviceRegistrationFactory;
import registration.DeviceRegistrationViewModel;

import repository.AlarmRepositoryFactory;
import repository.AllItemsRepositoryFactory;
import repository.BackupRepositoryFactory;
import repository.ClientRepositoryFactory;
import repository.CredentialRepositoryFactory;
import repository.CryptoRepositoryFactory;
import repository.FileStoreRepositoryFactory;
import repository.KeyRepositoryFactory;
import repository.MetricsRepositoryFactory;
import repository.NetworkStateRepositoryFactory;
import app.repository.PeerSyncRepositoryImpl;
import repository.PeerSyncRepositoryImpl_Factory;
import repository.PreferencesRepositoryFactory;
import repository.SchedulerRepositoryFactory;
import repository.ScreenRepositoryFactory;
import repository.SharedStateRepositoryFactory;
import repository.SyncItemRepositoryFactory;
import repository.UserRepositoryFactory;
import repository.VaultRepositoryFactory;

import response.FillResponseBuilderFactory;
import autofill.response.FillResponseBuilderImpl;
import response.FilledDataBuilderFactory;
import autofill.response.FilledDataBuilderImpl;
import response.SaveInfoProviderFactory;
import autofill.response.SaveInfoProviderImpl;

import restore.RestoreModelFactory;
import restore.RestoreRepositoryFactory;
import app.restore.RestoreViewModel;

import search.SearchFactory;
import search.SearchModelFactory;
import app.sync.jwt.SearchViewModel;

import app.accounts.SecurityViewModel;
import security.ViewModelFactory;

import selectfolder.SelectFolderFactory;
import folder.select.SelectFolderViewModel;

import app.selection.ItemSelectionViewModel;
import selection.SelectionFactory;

import app.sync3.DisposableCasbinFactory;
import app.sync3.SessionStateFactory;
import app.sync3.UseCaseFactory;

import settings.SettingsViewModel;
import app.security.lock.SettingsViewModel_Factory;

import app.socket.SocketClient;

import sync.SyncDeviceFactory;
import sync.SyncEventHandler_Factory;
import sync.SyncFolderFactory;
import sync.SyncHandlerFactory;
import sync.SyncItemFactory;
import sync.SyncItemStateFactory;
import sync.SyncListenerFactory;
import sync.SyncPeerFactory;
import sync.SyncRequestFactory;
import sync.SyncTwofaFactory;
import app.sync.UserAccountsFactory;

import app.sync.tasks.DatabaseModel;
import app.sync.tasks.ItemScopeRepository;
import app.sync.tasks.SyncRepository;

import app.tracing.Tracer;
import tracer.TracerFactory;

import twofa.TwofaFactory;
import app.twofa2.TwofaViewModel;

import twofadetails.TwofaDetailsFactory;
import app.twofa.TwofaDetailsViewModel;

import twofas.TwofasFactory;
import twofas.TwofasViewModel;

import upload.VaultUploadFactory;

import usecase.AllItemsUseCaseFactory;
import usecase.AllTypesUseCaseFactory;
import usecase.AutofillSettingsUseCaseFactory;
import usecase.BackupDeviceUseCaseFactory;
import usecase.BackupSettingsUseCaseFactory;
import usecase.BiometricUseCaseFactory;
import app.sync4.CardRecordFactory;
import usecase.ClipboardSettingsUseCaseFactory;
import app.sync4.CompositeFactory;
import usecase.CreditCardDao_Factory;
import app.sync4.CreditCardFactory;
import usecase.CreditCardsListUseCaseFactory;
import usecase.DialogUseCaseFactory;
import usecase.DisplaySettingsUseCaseFactory;
import usecase.GeneralSettingsUseCaseFactory;
import usecase.IdCardItemUseCaseFactory;
import usecase.IdCardsListUseCaseFactory;
import usecase.IdentitiesListUseCaseFactory;
import usecase.IdentityItemUseCaseFactory;
import usecase.ItemsByTypeUseCaseFactory;
import usecase.ItemsCountByTypeUseCaseFactory;
import usecase.ItemsWithScreenUseCaseFactory;
import usecase.KeyStoreUseCaseFactory;
import app.sync4.MainFactory;
import usecase.MenuUseCaseFactory;
import usecase.NetworkStateUseCaseFactory;
import usecase.NoteItemUseCaseFactory;
import usecase.NotesListUseCaseFactory;
import usecase.NotificationSettingsUseCaseFactory;
import usecase.PinSettingsUseCaseFactory;
import usecase.PreferencesUseCaseFactory;
import usecase.PrivacySettingsUseCaseFactory;
import app.sync4.RealmWrapperFactory;
import usecase.SaveCreditCardUseCaseFactory;
import usecase.SaveIdCardUseCaseFactory;
import usecase.SaveIdentityUseCaseFactory;
import usecase.SaveNoteUseCaseFactory;
import usecase.SaveTwofaUseCaseFactory;
import usecase.SaveVaultItemUseCaseFactory;
import usecase.ScreenItemsUseCaseFactory;
import usecase.ScreenUpdatesUseCaseFactory;
import usecase.SecuritySettingsUseCaseFactory;
import usecase.SyncSettingsUseCaseFactory;
import app.sync4.TokenFactory;
import usecase.TwofaDetailsUseCaseFactory;
import usecase.TwofaItemUseCaseFactory;
import usecase.TwofasListUseCaseFactory;
import usecase.UpdateCreditCardUseCaseFactory;
import usecase.UpdateIdCardUseCaseFactory;
import usecase.UpdateIdentityUseCaseFactory;
import usecase.UpdateTwofaUseCaseFactory;
import usecase.UpdateVaultItemUseCaseFactory;
import usecase.UserFoldersUseCaseFactory;
import usecase.UserItemsUseCaseFactory;
import usecase.VaultCountUseCaseFactory;
import usecase.VaultFilterUseCaseFactory;
import usecase.VaultItemListUseCaseFactory;
import usecase.VaultItemUseCaseFactory;
import usecase.VaultItemsUseCaseFactory;
import usecase.VaultMetricsUseCaseFactory;
import usecase.VaultSearchUseCaseFactory;
import usecase.VaultSecurityUseCaseFactory;
import usecase.VaultSortUseCaseFactory;

import user.UserRepository;

import useraccount.UserAccountFactory;
import account.detail.UserAccountViewModel;

import util.TracerModule;

/**
 * The component keeps every factory it builds in a public final field, so code holding the
 * component can reach any binding without rebuilding it. Fields typed Provider<T> are all
 * DoubleCheck-wrapped and so memoized. Fields typed as a concrete factory class get no caching
 * from this class.
 */
public final class DaggerAppComponent {
    /**
     * Refers back to this same component instance.
     */
    public final DaggerAppComponent self = this;
    /**
     * The parent component. Each nested adapter below keeps this object and calls one of its
     * getters every time its own get() runs.
     */
    public final AppComponent appComponent;
    /**
     * Adapts getRealmConfiguration() and is the root input of every data-source factory built in
     * the constructor, for example the file, cache, mail, pin, token and log sources.
     */
    public final RealmProvider realmProvider;
    /**
     * Adapts getApiClient(), typed here as UserPreferences. It is passed to a large share of the
     * factories below, including all eight settings use cases and the list screens.
     */
    public final ConfigProvider configProvider;
    /**
     * Adapts getTokenStore(), typed as SocketClient, and feeds the Casbin manager, database model,
     * sync repository, gesture and sync event handler factories among others.
     */
    public final KeyStoreProvider keyStoreProvider;
    /**
     * DoubleCheck makes every consumer wired here share the one CasbinManager that
     * CasbinManagerFactory builds from syncModule on first use.
     */
    public final Provider<CasbinManager> casbinManagerProvider;
    /**
     * One memoized Tracer built from tracerModule. Among the factories in this constructor, only
     * MainPresenter_Factory receives it.
     */
    public final Provider<Tracer> sessionProvider;
    public final EventBusProvider eventBusProvider;
    public final ContextProvider contextProvider;
    public final DataStoreProvider dataStoreProvider;
    /**
     * One memoized DatabaseModel from syncModule. It depends on the Casbin manager, so
     * casbinManagerProvider has to be assigned before it.
     */
    public final Provider<DatabaseModel> repositoryProvider;
    public final ClockProvider clockProvider;
    /**
     * One memoized SyncRepository from syncModule, built from realm, clock, token store, config
     * and remote data source.
     */
    public final Provider<SyncRepository> workerProvider;
    public final NetworkProvider networkProvider;
    /**
     * Built on a SyncSourceFactory that is only a local, so this factory is the sole holder of
     * that source.
     */
    public final CryptoRepositoryFactory cryptoProvider;
    /**
     * Combines config, the NetworkProvider adapter, cryptoProvider and a SyncStateFactory. The
     * same SyncStateFactory object is also handed to sharedStateProvider.
     */
    public final ClientRepositoryFactory clientProvider;
    public final SharedStateRepositoryFactory sharedStateProvider;
    /**
     * One memoized ItemScopeRepository. It reads the memoized DatabaseModel and SyncRepository, so
     * both share their single instances with it.
     */
    public final Provider<ItemScopeRepository> appRepositoryProvider;
    /**
     * One memoized PeerSyncRepositoryImpl, built on clientProvider together with the event bus,
     * config, token store and remote data source.
     */
    public final Provider<PeerSyncRepositoryImpl> sessionRepositoryProvider;
    /**
     * SessionStateFactory that many view-model factories below receive. It is built from the
     * peer-sync and item-scope repositories plus client, shared state, config, token store, Casbin
     * manager and event bus.
     */
    public final SessionStateFactory syncHelper;
    /**
     * One DisposableManager per component instance, memoized by DoubleCheck.
     */
    public final Provider<DisposableManager> disposableManagerProvider;
    /**
     * Takes syncHelper as its last input, so it must be created after syncHelper.
     */
    public final DisposableCasbinFactory dispatcherHelper;
    public final TransformerSourceFactory transformerFactory;
    public final PreferencesRepositoryFactory preferencesFactory;
    public final StorageSourceFactory storageFactory;
    public final CacheSourceFactory cacheFactory;
    /**
     * Gathers preferences, storage, the local UserAccountsFactory and config. Feature factories
     * such as deviceFactory, tabFactory and the folder use cases depend on it.
     */
    public final UserRepositoryFactory userRepository;
    /**
     * Holds a SyncPeerFactory built on the local ApiService adapter, the config and the shared
     * state.
     */
    public final SyncPeerFactory authRepository;
    /**
     * Holds a SyncItemFactory over the NetworkProvider adapter, preferences, shared state and
     * event bus.
     */
    public final SyncItemFactory syncRepository;
    /**
     * Holds a UseCaseFactory. It is the largest consumer of the sync layer and takes eleven inputs
     * ending with the peer, item and device sync factories.
     */
    public final UseCaseFactory settingsRepository;
    public final FileSourceFactory fileFactory;
    public final FileStoreRepositoryFactory fileStoreFactory;
    public final VaultRepositoryFactory vaultFactory;
    public final NotificationSourceFactory notificationFactory;
    public final AlarmRepositoryFactory alarmFactory;
    public final MailSourceFactory mailFactory;
    public final SchedulerRepositoryFactory schedulerFactory;
    public final PinSourceFactory pinFactory;
    public final KeyRepositoryFactory keyFactory;
    public final TokenSourceFactory tokenFactory;
    public final CredentialRepositoryFactory credentialFactory;
    public final LogSourceFactory logFactory;
    public final MetricsRepositoryFactory metricsFactory;
    /**
     * Holds a DeviceFactory, the join point where config, remote data source, token store, users,
     * client and eight repository factories meet. The biometric and backup use cases are built on
     * it.
     */
    public final DeviceFactory deviceFactory;
    public final BiometricUseCaseFactory biometricFactory;
    public final DialogUseCaseFactory dialogFactory;
    /**
     * Supplies the single memoized MainPresenter. DeviceRegistrationFactory and ScreenModelFactory
     * both receive this provider, so they share that presenter.
     */
    public final Provider<MainPresenter> toastProvider;
    /**
     * One memoized Handler. It is the only binding in this component built from the cursorColumns
     * argument.
     */
    public final Provider<Handler> handlerProvider;
    /**
     * One memoized AutofillProvider built from config. It is stored here and is also one of the
     * five inputs of the autofill processor at the end of the constructor.
     */
    public final Provider<AutofillProvider> clipboardProvider;
    public final FoldersProviderFactory widgetFactory;
    public final SelectionFactory jobFactory;
    public final PrefsSourceFactory prefsFactory;
    public final NetworkStateRepositoryFactory networkStateFactory;
    public final SearchFactory exportFactory;
    public final RecentFactory importFactory;
    public final SyncEventHandler_Factory syncEventHandlerFactory;
    public final DevicesFactory reminderFactory;
    public final DeviceRegistrationFactory searchFactory;
    public final ScreenModelFactory fingerprintFactory;
    public final PeripheralFactory backupFactory;
    public final MenuUseCaseFactory menuFactory;
    public final ScreenRepositoryFactory screenFactory;
    public final NotificationFactory localeFactory;
    /**
     * MainFactory over token store, config, Casbin manager and six repository factories. It is
     * passed to most add, edit and detail view-model factories as routerFactory.
     */
    public final MainFactory routerFactory;
    /**
     * CardRecordFactory over config, the all-items repository, vault and remote data source. It is
     * shared as navigatorFactory by the same view-model factories that take routerFactory.
     */
    public final CardRecordFactory navigatorFactory;
    public final ItemsPresenterFactory presenterFactory;
    public final RestoreModelFactory viewFactory;
    public final RestoreCoordinatorFactory dialogPresenterFactory;
    public final ReconciliationCoordinatorFactory themeFactory;
    public final RealmWrapperFactory animationFactory;
    public final MainViewModelFactory activityFactory;
    public final PreferencesUseCaseFactory helperFactory;
    public final AllTypesUseCaseFactory tabFactory;
    public final FolderListFactory statusFactory;
    public final VaultSortUseCaseFactory sortFactory;
    public final ViewModelFactory filterFactory;
    public final SettingsViewModel_Factory viewModelFactory;
    public final PinUnlockFactory adapterFactory;
    public final BackupFactory listFactory;
    public final DeviceInfoFactory itemFactory;
    public final GestureFactory gestureFactory;
    public final PairingFactory drawerFactory;
    public final RestoreRepositoryFactory headerFactory;
    public final AutofillSettingsFactory footerFactory;
    public final VaultItemsUseCaseFactory toolbarFactory;
    public final AccountsFactory tooltipFactory;
    public final TwofasFactory pagerFactory;
    public final CreditCardsFactory tabBarFactory;
    public final NotesFactory scrollFactory;
    public final IdCardsFactory dragFactory;
    public final IdentitiesFactory dropFactory;
    public final SaveVaultItemUseCaseFactory selectorFactory;
    public final AddUserAccountFactory pickerFactory;
    public final UserItemsUseCaseFactory observerFactory;
    public final SelectFolderFactory cursorFactory;
    public final AddUserCreditCardFactory sliderFactory;
    public final VaultItemUseCaseFactory valueFactory;
    public final AddUserTwofaFactory chartFactory;
    public final ViewHolderFactory graphFactory;
    public final AddAccountFactory gridFactory;
    public final UserNoteFactory tableFactory;
    public final ProfileSessionFactory calendarFactory;
    public final AddUserIdCardFactory timerFactory;
    public final UpdateVaultItemUseCaseFactory stopwatchFactory;
    public final AccountFactory notifierFactory;
    public final TwofaItemUseCaseFactory badgeFactory;
    public final TwofaFactory bannerFactory;
    public final CreditCardFactory snackbarFactory;
    public final UpdateCreditCardUseCaseFactory progressFactory;
    public final CreditCardDetailFactory spinnerFactory;
    public final ControllerFactory rateFactory;
    public final UserIdentityFactory ratingFactory;
    public final FolderFactory sheetFactory;
    public final UserAccountFactory menuItemFactory;
    public final ItemListFactory toggleFactory;
    public final TwofaDetailsFactory checkboxFactory;
    public final CreditCardDetailHelperFactory radioFactory;
    public final UserIdCardFactory switchFactory;
    public final UserIdentityDetailsFactory inputFactory;
    public final PreferencesFactory textFactory;
    public final SessionFactory themeLabelFactory;
    public final HistoryFactory iconFactory;
    public final AutofillCopyFactory imageFactory;
    /**
     * Memoized provider of the class-keyed view-model factory map built at the end of the
     * constructor.
     */
    public final Provider<MultiProviderViewModelFactory> mapFactoryProvider;
    /**
     * Memoized dispatcher provider. It is the first input of the autofill processor.
     */
    public final Provider<DispatcherProviderImpl> pluginProvider;
    /**
     * Memoized AutofillCipherProviderImpl that reads config, vault and the Casbin manager. The
     * filled-data builder depends on it.
     */
    public final Provider<AutofillCipherProviderImpl> hubProvider;
    /**
     * Memoized FilledDataBuilderImpl built on hubProvider.
     */
    public final Provider<FilledDataBuilderImpl> bridgeProvider;
    /**
     * Memoized FillResponseBuilderImpl from a shared static factory instance.
     */
    public final Provider<FillResponseBuilderImpl> sinkProvider;
    /**
     * Memoized SaveInfoProviderImpl from a shared static factory instance.
     */
    public final Provider<SaveInfoProviderImpl> sourceProvider;
    /**
     * Memoized AutofillProcessor that combines the dispatcher, filled-data builder, fill-response
     * builder, AutofillProvider and save-info provider.
     */
    public final Provider<AutofillProcessor> streamProvider;

    /**
     * The constructor checks none of its arguments for null and calls no get() itself; it only
     * builds factory objects. Each statement hands already-assigned fields or locals to a new
     * factory, so a step cannot move above the steps that produce its inputs. syncModule feeds the
     * four module-based bindings (Casbin manager, database model, sync repository, item-scope
     * repository). tracerModule feeds only the Tracer, delegatedTypeChecker only
     * MainPresenter_Factory, and cursorColumns only the Handler.
     */
    public DaggerAppComponent(CursorColumns cursorColumns, DelegatedTypeChecker delegatedTypeChecker, TracerModule tracerModule, SyncModule syncModule, AppComponent appComponent) {
        // Stored first because the nine adapters below keep this reference and call it on every
        // get().
        this.appComponent = appComponent;
        this.realmProvider = new RealmProvider(appComponent);
        this.configProvider = new ConfigProvider(appComponent);
        this.keyStoreProvider = new KeyStoreProvider(appComponent);
        // The first DoubleCheck binding. It takes realm, config and token store, so those three
        // adapters are created first.
        this.casbinManagerProvider = DoubleCheck.provider(new CasbinManagerFactory(syncModule, this.realmProvider, this.configProvider, this.keyStoreProvider));
        // Depends only on tracerModule, so it could sit anywhere before MainPresenter_Factory, its
        // one consumer here.
        this.sessionProvider = DoubleCheck.provider(new TracerFactory(tracerModule));
        this.eventBusProvider = new EventBusProvider(appComponent);
        this.contextProvider = new ContextProvider(appComponent);
        this.dataStoreProvider = new DataStoreProvider(appComponent);
        // The Casbin manager passed here is the memoized provider, so the DatabaseModel and every
        // other consumer see the same manager.
        this.repositoryProvider = DoubleCheck.provider(new DatabaseModelFactory(syncModule, this.contextProvider, this.realmProvider, this.configProvider, this.keyStoreProvider, this.casbinManagerProvider, this.dataStoreProvider));
        this.clockProvider = new ClockProvider(appComponent);
        // Uses clockProvider, which is assigned one line above.
        this.workerProvider = DoubleCheck.provider(new SyncRepositoryFactory(syncModule, this.realmProvider, this.clockProvider, this.keyStoreProvider, this.configProvider, this.dataStoreProvider));
        this.networkProvider = new NetworkProvider(appComponent);
        // Kept as a local because only cryptoProvider needs it.
        SyncSourceFactory syncSourceFactory = new SyncSourceFactory(this.realmProvider, this.clockProvider);
        this.cryptoProvider = new CryptoRepositoryFactory(syncSourceFactory);
        // Local shared by two consumers: clientProvider on the next line and sharedStateProvider
        // two lines later.
        SyncStateFactory syncStateFactory = new SyncStateFactory(this.realmProvider, this.clockProvider);
        // Takes cryptoProvider, so it must follow the line that creates it.
        this.clientProvider = new ClientRepositoryFactory(this.configProvider, this.networkProvider, this.cryptoProvider, syncStateFactory);
        SharedStateSourceFactory sharedStateSourceFactory = new SharedStateSourceFactory(this.realmProvider);
        // The shared-state source is a local; only this repository factory reads it.
        this.sharedStateProvider = new SharedStateRepositoryFactory(sharedStateSourceFactory, syncStateFactory, this.configProvider, this.keyStoreProvider);
        // Reads the memoized DatabaseModel and SyncRepository, so the item-scope repository reuses
        // their single instances instead of building its own.
        this.appRepositoryProvider = DoubleCheck.provider(new ItemScopeRepositoryFactory(syncModule, this.realmProvider, this.clockProvider, this.configProvider, this.repositoryProvider, this.workerProvider, this.eventBusProvider));
        // Depends on clientProvider. The resulting singleton is in turn an input to both
        // syncHelper and dispatcherHelper.
        this.sessionRepositoryProvider = DoubleCheck.provider(new PeerSyncRepositoryImpl_Factory(this.eventBusProvider, this.configProvider, this.keyStoreProvider, this.dataStoreProvider, this.clientProvider));
        // Eight inputs, all created above. This factory is then referenced by dispatcherHelper,
        // settingsRepository and many view-model factories.
        this.syncHelper = new SessionStateFactory(this.sessionRepositoryProvider, this.appRepositoryProvider, this.sharedStateProvider, this.clientProvider, this.configProvider, this.keyStoreProvider, this.casbinManagerProvider, this.eventBusProvider);
        // The static InstanceHolder gives a shared factory object. Wrapping it in DoubleCheck is
        // what guarantees one DisposableManager per component.
        this.disposableManagerProvider = DoubleCheck.provider(DisposableManagerFactory.InstanceHolder.INSTANCE);
        // Must come after syncHelper and disposableManagerProvider, its last two inputs besides
        // the event bus.
        this.dispatcherHelper = new DisposableCasbinFactory(this.configProvider, this.sessionRepositoryProvider, this.clientProvider, this.sharedStateProvider, this.casbinManagerProvider, this.disposableManagerProvider, this.appRepositoryProvider, this.eventBusProvider, this.syncHelper);
        this.transformerFactory = new TransformerSourceFactory(this.realmProvider);
        this.preferencesFactory = new PreferencesRepositoryFactory(this.transformerFactory);
        this.storageFactory = new StorageSourceFactory(this.realmProvider);
        this.cacheFactory = new CacheSourceFactory(this.realmProvider);
        // Local because only userRepository uses it. It reads the same cacheFactory that
        // vaultFactory later wraps.
        UserAccountsFactory userAccountsFactory = new UserAccountsFactory(this.cacheFactory);
        // Combines preferences, storage, user accounts and config into the user repository used by
        // deviceFactory, tabFactory and the folder use cases.
        this.userRepository = new UserRepositoryFactory(this.preferencesFactory, this.storageFactory, userAccountsFactory, this.configProvider);
        // Adapter over getLocalDataSource(), kept only as a local. Its consumers are
        // SyncPeerFactory here and SyncDeviceFactory three lines below.
        SessionProvider apiServiceProvider = new SessionProvider(appComponent);
        // Peer sync needs the ApiService adapter, config and shared state, all available at this
        // point.
        this.authRepository = new SyncPeerFactory(apiServiceProvider, this.configProvider, this.sharedStateProvider);
        // Item sync combines the NetworkProvider adapter, preferences, shared state and event bus.
        this.syncRepository = new SyncItemFactory(this.networkProvider, this.preferencesFactory, this.sharedStateProvider, this.eventBusProvider);
        // Device sync is a local because only settingsRepository receives it.
        SyncDeviceFactory syncDeviceFactory = new SyncDeviceFactory(apiServiceProvider, this.cryptoProvider, this.configProvider);
        // Every one of its eleven inputs is created above. dispatcherHelper, userRepository,
        // authRepository, syncRepository and syncDeviceFactory are the most recent, which fixes
        // this line's position.
        this.settingsRepository = new UseCaseFactory(this.dataStoreProvider, this.configProvider, this.syncHelper, this.sharedStateProvider, this.clientProvider, this.cryptoProvider, this.dispatcherHelper, this.userRepository, this.authRepository, this.syncRepository, syncDeviceFactory);
        // From here to the metrics factory, each pair follows one pattern: a source factory over
        // realmProvider, then a repository factory that wraps only that source. For example,
        // fileFactory becomes fileStoreFactory and mailFactory becomes schedulerFactory.
        this.fileFactory = new FileSourceFactory(this.realmProvider);
        this.fileStoreFactory = new FileStoreRepositoryFactory(this.fileFactory);
        // Unlike the neighbouring pairs, the vault repository reuses the cacheFactory created
        // earlier instead of a new source.
        this.vaultFactory = new VaultRepositoryFactory(this.cacheFactory);
        this.notificationFactory = new NotificationSourceFactory(this.realmProvider);
        this.alarmFactory = new AlarmRepositoryFactory(this.notificationFactory);
        this.mailFactory = new MailSourceFactory(this.realmProvider);
        this.schedulerFactory = new SchedulerRepositoryFactory(this.mailFactory);
        this.pinFactory = new PinSourceFactory(this.realmProvider);
        this.keyFactory = new KeyRepositoryFactory(this.pinFactory);
        this.tokenFactory = new TokenSourceFactory(this.realmProvider);
        this.credentialFactory = new CredentialRepositoryFactory(this.tokenFactory);
        this.logFactory = new LogSourceFactory(this.realmProvider);
        this.metricsFactory = new MetricsRepositoryFactory(this.logFactory);
        // Twelve inputs. The six repository factories just above (vault, alarm, scheduler, key,
        // credential, metrics) plus user, file store and client must all exist first.
        this.deviceFactory = new DeviceFactory(this.configProvider, this.dataStoreProvider, this.keyStoreProvider, this.userRepository, this.vaultFactory, this.alarmFactory, this.schedulerFactory, this.keyFactory, this.credentialFactory, this.metricsFactory, this.fileStoreFactory, this.clientProvider);
        // Wraps only deviceFactory. The dialog, main-actions and backup factories reuse it.
        this.biometricFactory = new BiometricUseCaseFactory(this.deviceFactory);
        // Needs file store and biometric use cases. It is created before MainPresenter_Factory,
        // which takes it as its last argument.
        this.dialogFactory = new DialogUseCaseFactory(this.fileStoreFactory, this.biometricFactory);
        // Nineteen inputs covering the sync layer, settings use cases and dialog factory, which is
        // why it is built only after all of them. DoubleCheck keeps one MainPresenter for the
        // whole component.
        this.toastProvider = DoubleCheck.provider(new MainPresenter_Factory(delegatedTypeChecker, this.keyStoreProvider, this.eventBusProvider, this.contextProvider, this.configProvider, this.repositoryProvider, this.workerProvider, this.clientProvider, this.cryptoProvider, this.sharedStateProvider, this.sessionProvider, this.appRepositoryProvider, this.dataStoreProvider, this.keyStoreProvider, this.casbinManagerProvider, this.settingsRepository, this.dispatcherHelper, this.syncHelper, this.dialogFactory));
        // The cursorColumns argument is used here only, to build the memoized Handler.
        this.handlerProvider = DoubleCheck.provider(new MainHandlerFactory(cursorColumns));
        // The AutofillProvider depends on config alone, so it is built early. It is read again
        // when the autofill processor is assembled.
        this.clipboardProvider = DoubleCheck.provider(new AutofillProviderFactory(this.configProvider));
        // Local folder source over realm, config and the memoized DatabaseModel. Only
        // widgetFactory uses it.
        FoldersFactory foldersFactory = new FoldersFactory(this.realmProvider, this.configProvider, this.repositoryProvider);
        this.widgetFactory = new FoldersProviderFactory(foldersFactory, this.eventBusProvider);
        // The selection factory depends only on the Casbin manager provider.
        this.jobFactory = new SelectionFactory(this.casbinManagerProvider);
        this.prefsFactory = new PrefsSourceFactory(this.realmProvider);
        // Network-state repository over the prefs source. Its users include the realm presenter,
        // several item use cases, tabFactory and the network-state use case.
        this.networkStateFactory = new NetworkStateRepositoryFactory(this.prefsFactory);
        // Shared by the search and recent model factories on the next lines, so both read through
        // the same presenter factory object.
        RealmPresenterFactory realmPresenterFactory = new RealmPresenterFactory(this.realmProvider, this.networkStateFactory);
        SearchModelFactory searchModelFactory = new SearchModelFactory(realmPresenterFactory);
        this.exportFactory = new SearchFactory(searchModelFactory);
        RecentModelFactory recentModelFactory = new RecentModelFactory(this.realmProvider, realmPresenterFactory);
        this.importFactory = new RecentFactory(recentModelFactory, this.eventBusProvider);
        DevicesModelFactory devicesModelFactory = new DevicesModelFactory(this.realmProvider, this.configProvider, this.repositoryProvider);
        // Kept as a field because both DevicesFactory and the later PairingFactory take it.
        this.syncEventHandlerFactory = new SyncEventHandler_Factory(this.keyStoreProvider);
        // Devices view-model factory: combines the local model factory with token store, event
        // bus, remote data source and the sync event handler.
        this.reminderFactory = new DevicesFactory(devicesModelFactory, this.keyStoreProvider, this.eventBusProvider, this.dataStoreProvider, this.syncEventHandlerFactory);
        // Receives toastProvider, so it shares the one memoized MainPresenter with
        // ScreenModelFactory.
        this.searchFactory = new DeviceRegistrationFactory(this.keyStoreProvider, this.configProvider, this.repositoryProvider, this.appRepositoryProvider, this.toastProvider, this.syncHelper);
        SyncModelFactory syncModelFactory = new SyncModelFactory(this.realmProvider, this.configProvider, this.repositoryProvider);
        this.fingerprintFactory = new ScreenModelFactory(syncModelFactory, this.toastProvider, this.syncHelper, this.eventBusProvider);
        PeripheralModelFactory peripheralModelFactory = new PeripheralModelFactory(this.realmProvider, this.configProvider);
        this.backupFactory = new PeripheralFactory(peripheralModelFactory, this.keyStoreProvider, this.eventBusProvider);
        // Reads five sources (file, cache, mail, pin, log). Its only consumer is menuFactory.
        VaultUploadFactory vaultUploadFactory = new VaultUploadFactory(this.fileFactory, this.cacheFactory, this.mailFactory, this.pinFactory, this.logFactory);
        this.menuFactory = new MenuUseCaseFactory(vaultUploadFactory);
        // Screen source and repository follow the same source-to-repository pattern as above.
        // screenFactory is later reused by item and sync listener factories.
        ScreenSourceFactory screenSourceFactory = new ScreenSourceFactory(this.realmProvider);
        this.screenFactory = new ScreenRepositoryFactory(screenSourceFactory);
        ScreenItemsUseCaseFactory screenItemsUseCaseFactory = new ScreenItemsUseCaseFactory(this.screenFactory);
        // Shared with ItemsPresenterFactory below, as is screenUpdatesUseCaseFactory.
        KeyStoreUseCaseFactory keyStoreUseCaseFactory = new KeyStoreUseCaseFactory(this.keyStoreProvider);
        ScreenUpdatesUseCaseFactory screenUpdatesUseCaseFactory = new ScreenUpdatesUseCaseFactory(this.screenFactory);
        this.localeFactory = new NotificationFactory(this.menuFactory, screenItemsUseCaseFactory, keyStoreUseCaseFactory, screenUpdatesUseCaseFactory);
        VaultMetricsUseCaseFactory vaultMetricsUseCaseFactory = new VaultMetricsUseCaseFactory(this.keyStoreProvider, this.vaultFactory, this.metricsFactory, this.fileStoreFactory);
        // ItemsByType and ItemsCountByType take the same seven inputs in the same order: network
        // state plus six repository factories.
        ItemsByTypeUseCaseFactory itemsByTypeUseCaseFactory = new ItemsByTypeUseCaseFactory(this.networkStateFactory, this.vaultFactory, this.alarmFactory, this.schedulerFactory, this.keyFactory, this.credentialFactory, this.metricsFactory);
        ItemsCountByTypeUseCaseFactory itemsCountByTypeUseCaseFactory = new ItemsCountByTypeUseCaseFactory(this.networkStateFactory, this.vaultFactory, this.alarmFactory, this.schedulerFactory, this.keyFactory, this.credentialFactory, this.metricsFactory);
        ItemsSourceFactory itemsSourceFactory = new ItemsSourceFactory(this.realmProvider);
        // Eleven inputs: a new items source, nine of the sources created above and realmProvider.
        // The all-items use case, CardRecordFactory and the reconciliation coordinator all reuse
        // this one local.
        AllItemsRepositoryFactory allItemsRepositoryFactory = new AllItemsRepositoryFactory(itemsSourceFactory, this.cacheFactory, this.notificationFactory, this.mailFactory, this.pinFactory, this.tokenFactory, this.logFactory, this.prefsFactory, this.storageFactory, this.transformerFactory, this.realmProvider);
        AllItemsUseCaseFactory allItemsUseCaseFactory = new AllItemsUseCaseFactory(allItemsRepositoryFactory);
        // Must exist before ItemsPresenterFactory, which receives it together with
        // navigatorFactory.
        this.routerFactory = new MainFactory(this.keyStoreProvider, this.configProvider, this.casbinManagerProvider, this.fileStoreFactory, this.preferencesFactory, this.vaultFactory, this.schedulerFactory, this.keyFactory, this.metricsFactory);
        this.navigatorFactory = new CardRecordFactory(this.configProvider, allItemsRepositoryFactory, this.vaultFactory, this.dataStoreProvider);
        // Twelve inputs. routerFactory and navigatorFactory, created on the two lines above, are
        // the last prerequisites.
        this.presenterFactory = new ItemsPresenterFactory(this.menuFactory, keyStoreUseCaseFactory, screenUpdatesUseCaseFactory, vaultMetricsUseCaseFactory, this.configProvider, itemsByTypeUseCaseFactory, itemsCountByTypeUseCaseFactory, allItemsUseCaseFactory, this.eventBusProvider, this.syncHelper, this.routerFactory, this.navigatorFactory);
        ItemsWithScreenUseCaseFactory itemsWithScreenUseCaseFactory = new ItemsWithScreenUseCaseFactory(this.vaultFactory, this.schedulerFactory, this.keyFactory, this.metricsFactory, this.screenFactory);
        // A token use case over the file store. It is a local and is passed only to
        // MainViewModelFactory.
        TokenFactory tokenUseCaseFactory = new TokenFactory(this.fileStoreFactory);
        // The restore model factory depends only on config. The restore coordinator and
        // RestoreRepositoryFactory both take it.
        this.viewFactory = new RestoreModelFactory(this.configProvider);
        this.dialogPresenterFactory = new RestoreCoordinatorFactory(this.configProvider, this.viewFactory, this.keyStoreProvider);
        // The reconciliation coordinator reads user, shared state, the all-items repository and
        // the NetworkProvider adapter. Both the main-actions and restore view-model factories use
        // it.
        this.themeFactory = new ReconciliationCoordinatorFactory(this.configProvider, this.dataStoreProvider, this.userRepository, this.sharedStateProvider, allItemsRepositoryFactory, this.networkProvider);
        // RealmWrapperFactory over config and realm. DeviceInfoFactory and SessionFactory reuse it
        // as animationFactory.
        this.animationFactory = new RealmWrapperFactory(this.configProvider, this.realmProvider);
        // Fifteen inputs, including the restore coordinators from the lines above, so it must
        // follow them.
        this.activityFactory = new MainViewModelFactory(this.settingsRepository, this.authRepository, this.syncRepository, itemsWithScreenUseCaseFactory, tokenUseCaseFactory, this.biometricFactory, this.dialogPresenterFactory, this.themeFactory, this.animationFactory, this.eventBusProvider, this.configProvider, this.syncHelper, this.routerFactory, this.navigatorFactory, this.dialogFactory);
        // Built on the user repository. Only FolderListFactory uses it.
        CreditCardDao_Factory creditCardDaoFactory = new CreditCardDao_Factory(this.userRepository);
        this.helperFactory = new PreferencesUseCaseFactory(this.preferencesFactory);
        // Ten inputs. It is kept as a field because FolderListFactory and UserNoteFactory both
        // take it.
        this.tabFactory = new AllTypesUseCaseFactory(this.configProvider, this.clientProvider, this.userRepository, this.networkStateFactory, this.vaultFactory, this.alarmFactory, this.schedulerFactory, this.keyFactory, this.credentialFactory, this.metricsFactory);
        this.statusFactory = new FolderListFactory(this.eventBusProvider, this.casbinManagerProvider, creditCardDaoFactory, this.helperFactory, this.tabFactory, this.syncHelper, this.routerFactory, this.navigatorFactory);
        this.sortFactory = new VaultSortUseCaseFactory(this.vaultFactory);
        VaultFilterUseCaseFactory vaultFilterUseCaseFactory = new VaultFilterUseCaseFactory(this.vaultFactory);
        VaultSearchUseCaseFactory vaultSearchUseCaseFactory = new VaultSearchUseCaseFactory(this.vaultFactory);
        VaultCountUseCaseFactory vaultCountUseCaseFactory = new VaultCountUseCaseFactory(this.vaultFactory);
        VaultSecurityUseCaseFactory vaultSecurityUseCaseFactory = new VaultSecurityUseCaseFactory(this.vaultFactory);
        // Five vault use cases, sort, filter, search, count and security, each built on
        // vaultFactory alone.
        this.filterFactory = new ViewModelFactory(this.sortFactory, vaultFilterUseCaseFactory, vaultSearchUseCaseFactory, vaultCountUseCaseFactory, vaultSecurityUseCaseFactory);
        GeneralSettingsUseCaseFactory generalSettingsUseCaseFactory = new GeneralSettingsUseCaseFactory(this.configProvider);
        SecuritySettingsUseCaseFactory securitySettingsUseCaseFactory = new SecuritySettingsUseCaseFactory(this.configProvider);
        DisplaySettingsUseCaseFactory displaySettingsUseCaseFactory = new DisplaySettingsUseCaseFactory(this.configProvider);
        ClipboardSettingsUseCaseFactory clipboardSettingsUseCaseFactory = new ClipboardSettingsUseCaseFactory(this.configProvider);
        AutofillSettingsUseCaseFactory autofillSettingsUseCaseFactory = new AutofillSettingsUseCaseFactory(this.configProvider);
        NotificationSettingsUseCaseFactory notificationSettingsUseCaseFactory = new NotificationSettingsUseCaseFactory(this.configProvider);
        PrivacySettingsUseCaseFactory privacySettingsUseCaseFactory = new PrivacySettingsUseCaseFactory(this.configProvider);
        SyncSettingsUseCaseFactory syncSettingsUseCaseFactory = new SyncSettingsUseCaseFactory(this.configProvider);
        // Eight settings use cases, each built on configProvider alone, passed in the order
        // general, security, display, clipboard, autofill, notification, privacy, sync.
        this.viewModelFactory = new SettingsViewModel_Factory(generalSettingsUseCaseFactory, securitySettingsUseCaseFactory, displaySettingsUseCaseFactory, clipboardSettingsUseCaseFactory, autofillSettingsUseCaseFactory, notificationSettingsUseCaseFactory, privacySettingsUseCaseFactory, syncSettingsUseCaseFactory);
        PinSettingsUseCaseFactory pinSettingsUseCaseFactory = new PinSettingsUseCaseFactory(this.configProvider);
        // Takes the pin-settings use case and config directly.
        this.adapterFactory = new PinUnlockFactory(pinSettingsUseCaseFactory, this.configProvider);
        BackupDeviceUseCaseFactory backupDeviceUseCaseFactory = new BackupDeviceUseCaseFactory(this.deviceFactory);
        BackupSettingsUseCaseFactory backupSettingsUseCaseFactory = new BackupSettingsUseCaseFactory(this.configProvider);
        BackupSourceFactory backupSourceFactory = new BackupSourceFactory(this.realmProvider);
        BackupRepositoryFactory backupRepositoryFactory = new BackupRepositoryFactory(backupSourceFactory);
        // Combines deviceFactory with config and a backup repository over its own backup source.
        CompositeFactory compositeFactory = new CompositeFactory(this.deviceFactory, this.configProvider, backupRepositoryFactory);
        // Backup view-model factory built from the device, biometric and settings use cases plus
        // the composite factory.
        this.listFactory = new BackupFactory(backupDeviceUseCaseFactory, this.biometricFactory, backupSettingsUseCaseFactory, compositeFactory);
        // Connection factory over token store, config, shared state and client. Only
        // DeviceInfoFactory uses it.
        ConnectionFactory connectionFactory = new ConnectionFactory(this.keyStoreProvider, this.configProvider, this.sharedStateProvider, this.clientProvider);
        this.itemFactory = new DeviceInfoFactory(this.authRepository, this.syncRepository, connectionFactory, this.configProvider, this.animationFactory, this.keyStoreProvider, this.eventBusProvider);
        this.gestureFactory = new GestureFactory(this.keyStoreProvider);
        // Start of the sync tree. A sync-item source feeds a sync-item repository, which three of
        // the four Sync*Factory locals below share.
        SyncItemSourceFactory syncItemSourceFactory = new SyncItemSourceFactory(this.realmProvider);
        SyncItemRepositoryFactory syncItemRepositoryFactory = new SyncItemRepositoryFactory(syncItemSourceFactory);
        SyncFolderFactory syncFolderFactory = new SyncFolderFactory(syncItemRepositoryFactory, this.vaultFactory, this.casbinManagerProvider);
        SyncTwofaFactory syncTwofaFactory = new SyncTwofaFactory(syncItemRepositoryFactory, this.schedulerFactory, this.casbinManagerProvider);
        SyncItemStateFactory syncItemStateFactory = new SyncItemStateFactory(syncItemRepositoryFactory, this.keyFactory, this.casbinManagerProvider);
        SyncRequestFactory syncRequestFactory = new SyncRequestFactory(this.metricsFactory, this.casbinManagerProvider);
        // Collects the folder, two-factor, item-state and request factories with five repository
        // inputs into one handler.
        SyncHandlerFactory syncHandlerFactory = new SyncHandlerFactory(this.vaultFactory, this.schedulerFactory, this.keyFactory, this.metricsFactory, this.configProvider, syncFolderFactory, syncTwofaFactory, syncItemStateFactory, syncRequestFactory);
        // Wraps the handler with token store, event bus, preferences, file store and screen
        // repository. Its only consumer is PairingFactory.
        SyncListenerFactory syncListenerFactory = new SyncListenerFactory(this.keyStoreProvider, this.eventBusProvider, this.preferencesFactory, this.fileStoreFactory, this.screenFactory, syncHandlerFactory);
        // Pairing view-model factory that receives the whole sync tree through
        // syncListenerFactory, together with gestures and the sync event handler.
        this.drawerFactory = new PairingFactory(this.keyStoreProvider, this.gestureFactory, this.syncEventHandlerFactory, syncListenerFactory, this.fileStoreFactory, this.configProvider, this.eventBusProvider);
        RestoreSessionFactory restoreSessionFactory = new RestoreSessionFactory(this.configProvider, this.keyStoreProvider);
        // Reuses the restore coordinator, reconciliation coordinator and restore model built
        // earlier, plus a restore session over config and token store.
        this.headerFactory = new RestoreRepositoryFactory(this.dialogPresenterFactory, restoreSessionFactory, this.themeFactory, this.configProvider, this.viewFactory, this.dialogFactory, this.navigatorFactory, this.syncHelper, this.routerFactory);
        this.footerFactory = new AutofillSettingsFactory(this.eventBusProvider, this.configProvider);
        // Vault-items use case shared by AccountsFactory and ViewHolderFactory.
        this.toolbarFactory = new VaultItemsUseCaseFactory(this.vaultFactory);
        this.tooltipFactory = new AccountsFactory(this.configProvider, this.toolbarFactory, this.casbinManagerProvider);
        // Each list screen below gets one list use case over one repository: two-factor over
        // alarm, credit cards over scheduler, notes over key, ID cards over credential, identities
        // over metrics.
        TwofasListUseCaseFactory twofasListUseCaseFactory = new TwofasListUseCaseFactory(this.alarmFactory);
        this.pagerFactory = new TwofasFactory(this.configProvider, twofasListUseCaseFactory);
        CreditCardsListUseCaseFactory creditCardsListUseCaseFactory = new CreditCardsListUseCaseFactory(this.schedulerFactory);
        this.tabBarFactory = new CreditCardsFactory(this.configProvider, creditCardsListUseCaseFactory);
        NotesListUseCaseFactory notesListUseCaseFactory = new NotesListUseCaseFactory(this.keyFactory);
        this.scrollFactory = new NotesFactory(this.configProvider, notesListUseCaseFactory);
        IdCardsListUseCaseFactory idCardsListUseCaseFactory = new IdCardsListUseCaseFactory(this.credentialFactory);
        this.dragFactory = new IdCardsFactory(this.configProvider, idCardsListUseCaseFactory);
        IdentitiesListUseCaseFactory identitiesListUseCaseFactory = new IdentitiesListUseCaseFactory(this.metricsFactory);
        this.dropFactory = new IdentitiesFactory(this.configProvider, identitiesListUseCaseFactory);
        // Save use case over vaultFactory alone. Only the add-account factory uses it.
        this.selectorFactory = new SaveVaultItemUseCaseFactory(this.vaultFactory);
        // Add-account factory built from preferences and the save use case, plus the session,
        // navigator and router factories.
        this.pickerFactory = new AddUserAccountFactory(this.helperFactory, this.selectorFactory, this.syncHelper, this.navigatorFactory, this.routerFactory);
        UserFoldersUseCaseFactory userFoldersUseCaseFactory = new UserFoldersUseCaseFactory(this.configProvider, this.userRepository);
        this.observerFactory = new UserItemsUseCaseFactory(this.userRepository);
        // Folder selection factory. It combines user folders, user items, the Casbin manager and
        // config.
        this.cursorFactory = new SelectFolderFactory(userFoldersUseCaseFactory, this.observerFactory, this.casbinManagerProvider, this.configProvider);
        SaveCreditCardUseCaseFactory saveCreditCardUseCaseFactory = new SaveCreditCardUseCaseFactory(this.schedulerFactory);
        this.sliderFactory = new AddUserCreditCardFactory(this.helperFactory, saveCreditCardUseCaseFactory, this.syncHelper, this.routerFactory, this.navigatorFactory);
        // Single vault-item use case reused by the two-factor editor, account, two-factor,
        // user-account, item-list, details and history factories.
        this.valueFactory = new VaultItemUseCaseFactory(this.vaultFactory);
        SaveTwofaUseCaseFactory saveTwofaUseCaseFactory = new SaveTwofaUseCaseFactory(this.alarmFactory, this.vaultFactory);
        // Add-two-factor factory; it reads the vault item through valueFactory as well as saving
        // through its own use case.
        this.chartFactory = new AddUserTwofaFactory(this.helperFactory, this.valueFactory, saveTwofaUseCaseFactory, this.syncHelper, this.navigatorFactory, this.routerFactory);
        this.graphFactory = new ViewHolderFactory(this.toolbarFactory);
        // Takes no dependencies.
        this.gridFactory = new AddAccountFactory();
        SaveNoteUseCaseFactory saveNoteUseCaseFactory = new SaveNoteUseCaseFactory(this.keyFactory);
        NoteItemUseCaseFactory noteItemUseCaseFactory = new NoteItemUseCaseFactory(this.keyFactory);
        // Note editor factory; besides the usual session, router and navigator factories, it
        // reuses tabFactory and the Casbin manager.
        this.tableFactory = new UserNoteFactory(this.helperFactory, saveNoteUseCaseFactory, this.tabFactory, this.syncHelper, this.routerFactory, this.navigatorFactory, noteItemUseCaseFactory, this.casbinManagerProvider);
        SaveIdentityUseCaseFactory saveIdentityUseCaseFactory = new SaveIdentityUseCaseFactory(this.metricsFactory);
        this.calendarFactory = new ProfileSessionFactory(this.helperFactory, saveIdentityUseCaseFactory, this.syncHelper, this.routerFactory, this.navigatorFactory);
        SaveIdCardUseCaseFactory saveIdCardUseCaseFactory = new SaveIdCardUseCaseFactory(this.credentialFactory);
        this.timerFactory = new AddUserIdCardFactory(this.helperFactory, saveIdCardUseCaseFactory, this.syncHelper, this.routerFactory, this.navigatorFactory);
        // Kept as a field because AccountFactory and HistoryFactory both use it.
        this.stopwatchFactory = new UpdateVaultItemUseCaseFactory(this.vaultFactory);
        this.notifierFactory = new AccountFactory(this.valueFactory, this.stopwatchFactory, this.syncHelper, this.navigatorFactory, this.routerFactory);
        // Two-factor item use case, shared by the two-factor editor and two-factor details
        // factories.
        this.badgeFactory = new TwofaItemUseCaseFactory(this.alarmFactory);
        UpdateTwofaUseCaseFactory updateTwofaUseCaseFactory = new UpdateTwofaUseCaseFactory(this.alarmFactory, this.vaultFactory);
        this.bannerFactory = new TwofaFactory(this.badgeFactory, updateTwofaUseCaseFactory, this.syncHelper, this.navigatorFactory, this.routerFactory, this.valueFactory);
        // Kept as a field because CreditCardDetailFactory and CreditCardDetailHelperFactory both
        // read it.
        this.snackbarFactory = new CreditCardFactory(this.schedulerFactory);
        this.progressFactory = new UpdateCreditCardUseCaseFactory(this.schedulerFactory);
        this.spinnerFactory = new CreditCardDetailFactory(this.snackbarFactory, this.progressFactory, this.syncHelper, this.navigatorFactory, this.routerFactory);
        // Reused by ControllerFactory and UserIdCardFactory, as identityItemUseCaseFactory later
        // is by the two identity factories.
        IdCardItemUseCaseFactory idCardItemUseCaseFactory = new IdCardItemUseCaseFactory(this.credentialFactory);
        UpdateIdCardUseCaseFactory updateIdCardUseCaseFactory = new UpdateIdCardUseCaseFactory(this.credentialFactory);
        this.rateFactory = new ControllerFactory(idCardItemUseCaseFactory, updateIdCardUseCaseFactory, this.syncHelper, this.routerFactory, this.navigatorFactory);
        IdentityItemUseCaseFactory identityItemUseCaseFactory = new IdentityItemUseCaseFactory(this.metricsFactory);
        UpdateIdentityUseCaseFactory updateIdentityUseCaseFactory = new UpdateIdentityUseCaseFactory(this.metricsFactory);
        this.ratingFactory = new UserIdentityFactory(identityItemUseCaseFactory, updateIdentityUseCaseFactory, this.syncHelper, this.routerFactory, this.navigatorFactory);
        // Folder view-model factory; it reads user items through observerFactory and the Casbin
        // manager.
        this.sheetFactory = new FolderFactory(this.casbinManagerProvider, this.observerFactory);
        // Network-state use case shared by five factories: user account, two-factor details,
        // credit-card details, ID-card details and identity details.
        NetworkStateUseCaseFactory networkStateUseCaseFactory = new NetworkStateUseCaseFactory(this.networkStateFactory);
        this.menuItemFactory = new UserAccountFactory(networkStateUseCaseFactory, this.valueFactory, this.casbinManagerProvider, this.navigatorFactory, this.syncHelper, this.routerFactory);
        VaultItemListUseCaseFactory vaultItemListUseCaseFactory = new VaultItemListUseCaseFactory(this.vaultFactory);
        this.toggleFactory = new ItemListFactory(vaultItemListUseCaseFactory, this.valueFactory);
        TwofaDetailsUseCaseFactory twofaDetailsUseCaseFactory = new TwofaDetailsUseCaseFactory(this.alarmFactory, this.vaultFactory);
        this.checkboxFactory = new TwofaDetailsFactory(this.badgeFactory, this.valueFactory, twofaDetailsUseCaseFactory, this.navigatorFactory, this.syncHelper, this.routerFactory, networkStateUseCaseFactory, this.casbinManagerProvider);
        this.radioFactory = new CreditCardDetailHelperFactory(networkStateUseCaseFactory, this.snackbarFactory, this.syncHelper, this.routerFactory, this.navigatorFactory, this.casbinManagerProvider);
        this.switchFactory = new UserIdCardFactory(idCardItemUseCaseFactory, networkStateUseCaseFactory, this.casbinManagerProvider, this.syncHelper, this.routerFactory, this.navigatorFactory);
        this.inputFactory = new UserIdentityDetailsFactory(identityItemUseCaseFactory, this.casbinManagerProvider, networkStateUseCaseFactory, this.syncHelper, this.routerFactory, this.navigatorFactory);
        // The preferences screen factory needs only config.
        this.textFactory = new PreferencesFactory(this.configProvider);
        // Session factory combining config, event bus, crypto and the realm wrapper factory.
        this.themeLabelFactory = new SessionFactory(this.configProvider, this.eventBusProvider, this.cryptoProvider, this.animationFactory);
        this.iconFactory = new HistoryFactory(this.stopwatchFactory, this.valueFactory, this.syncHelper, this.routerFactory, this.navigatorFactory, this.dialogFactory);
        // The last view-model factory. After this line, every field put into the map below has
        // been assigned.
        this.imageFactory = new AutofillCopyFactory(this.configProvider, this.vaultFactory);
        // view model factories keyed by view model class
        MapProviderFactory factory = MapProviderFactory.builder(52).put(FoldersViewModel.class, this.widgetFactory).put(ItemSelectionViewModel.class, this.jobFactory)
                .put(SearchViewModel.class, this.exportFactory).put(RecentViewModel.class, this.importFactory).put(HelpViewModel.class, HelpFactory.InstanceHolder.INSTANCE).put(DevicesViewModel.class, this.reminderFactory)
                .put(DeviceRegistrationViewModel.class, this.searchFactory).put(EditDeviceViewModel.class, this.fingerprintFactory).put(PeripheralViewModel.class, this.backupFactory).put(NotificationViewModel.class, this.localeFactory)
                .put(ItemsViewModel.class, this.presenterFactory).put(MainActionsViewModel.class, this.activityFactory).put(FolderListViewModel.class, this.statusFactory).put(SecurityViewModel.class, this.filterFactory)
                .put(SettingsViewModel.class, this.viewModelFactory).put(PinUnlockViewModel.class, this.adapterFactory).put(BackupViewModel.class, this.listFactory).put(DeviceInfoViewModel.class, this.itemFactory)
                .put(DevicePairingViewModel.class, this.drawerFactory).put(RestoreViewModel.class, this.headerFactory).put(AutofillSettingsViewModel.class, this.footerFactory).put(AccountsViewModel.class, this.tooltipFactory)
                .put(TwofasViewModel.class, this.pagerFactory).put(CreditCardsViewModel.class, this.tabBarFactory).put(NotesViewModel.class, this.scrollFactory).put(IdCardsViewModel.class, this.dragFactory)
                .put(IdentitiesViewModel.class, this.dropFactory).put(AddUserAccountViewModel.class, this.pickerFactory).put(SelectFolderViewModel.class, this.cursorFactory).put(AddUserCreditCardViewModel.class, this.sliderFactory)
                .put(AddUserTwofaViewModel.class, this.chartFactory).put(LinkAccountViewModel.class, this.graphFactory).put(AddAccountViewModel.class, this.gridFactory).put(UserNoteViewModel.class, this.tableFactory)
                .put(AddUserIdentityViewModel.class, this.calendarFactory).put(AddUserIdCardViewModel.class, this.timerFactory).put(AccountViewModel.class, this.notifierFactory).put(TwofaViewModel.class, this.bannerFactory)
                .put(CreditCardDetailViewModel.class, this.spinnerFactory).put(UserIdCardViewModel.class, this.rateFactory).put(UserIdentityViewModel.class, this.ratingFactory).put(FolderViewModel.class, this.sheetFactory)
                .put(UserAccountViewModel.class, this.menuItemFactory).put(ItemListViewModel.class, this.toggleFactory).put(TwofaDetailsViewModel.class, this.checkboxFactory).put(CreditCardDetailsViewModel.class, this.radioFactory)
                .put(UserIdCardDetailsViewModel.class, this.switchFactory).put(UserIdentityDetailsViewModel.class, this.inputFactory).put(PreferencesViewModel.class, this.textFactory).put(PinViewModel.class, this.themeLabelFactory)
                .put(HistoryViewModel.class, this.iconFactory).put(AutofillViewModel.class, this.imageFactory).build();
        // The builder above holds 52 entries (2 + 12 × 4 + 2 puts), which matches builder(52). It
        // stores factories, not view models, so nothing is instantiated here. DoubleCheck keeps
        // the first map that ViewModelMapFactory produces.
        this.mapFactoryProvider = DoubleCheck.provider(new ViewModelMapFactory(factory));
        // A shared static dispatcher factory. DoubleCheck gives one instance per component.
        this.pluginProvider = DoubleCheck.provider(DispatcherFactory.Holder.INSTANCE);
        // Must precede the filled-data builder, which reads hubProvider.
        this.hubProvider = DoubleCheck.provider(new AutofillCipherFactory(this.configProvider, this.vaultFactory, this.casbinManagerProvider));
        // Built from the memoized cipher provider, so every filled-data builder request shares one
        // cipher provider.
        this.bridgeProvider = DoubleCheck.provider(new FilledDataBuilderFactory(this.hubProvider));
        this.sinkProvider = DoubleCheck.provider(FillResponseBuilderFactory.Holder.INSTANCE);
        this.sourceProvider = DoubleCheck.provider(SaveInfoProviderFactory.Holder.INSTANCE);
        // The final step, because it reads four providers assigned just above and
        // clipboardProvider assigned earlier. One memoized AutofillProcessor results.
        this.streamProvider = DoubleCheck.provider(new AutofillProcessorFactory(this.pluginProvider, this.bridgeProvider, this.sinkProvider, this.clipboardProvider, this.sourceProvider));
    }

    /**
     * Adapter with no cache of its own: each get() asks the parent again, so any sharing of the
     * realm configuration depends on the parent.
     */
    public static final class RealmProvider implements Provider {
        public final AppComponent component;

        public RealmProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            // checkNotNullFromComponent throws NullPointerException when the parent returns null,
            // so a missing binding shows up at the first get() rather than at construction. The
            // cast gives the raw Provider result its type.
            return (io.realm.F0_2) Preconditions.checkNotNullFromComponent(this.component.getRealmConfiguration());
        }
    }

    /**
     * Adapter for the parent's getApiClient().
     */
    public static final class ConfigProvider implements Provider {
        public final AppComponent component;

        public ConfigProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            // A null from the parent throws here on each call. The UserPreferences cast is what
            // downstream factories expect from this provider.
            return (UserPreferences) Preconditions.checkNotNullFromComponent(this.component.getApiClient());
        }
    }

    /**
     * Adapter for the parent's getTokenStore(), read by many factories in the constructor.
     */
    public static final class KeyStoreProvider implements Provider {
        public final AppComponent component;

        public KeyStoreProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            // Returns the parent's value as SocketClient after the same null check.
            return (SocketClient) Preconditions.checkNotNullFromComponent(this.component.getTokenStore());
        }
    }

    /**
     * Adapter for the parent's event bus. Many repository and view-model factories in the
     * constructor take it.
     */
    public static final class EventBusProvider implements Provider {
        public final AppComponent component;

        public EventBusProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            // Each call goes to the parent again; a null result throws instead of reaching a
            // subscriber.
            return (EventBus) Preconditions.checkNotNullFromComponent(this.component.getEventBus());
        }
    }

    /**
     * Adapter for the parent's Context. Among the factories built here, only DatabaseModelFactory
     * and MainPresenter_Factory use it.
     */
    public static final class ContextProvider implements Provider {
        public final AppComponent component;

        public ContextProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            // Returns the parent's Context after the null check.
            return (Context) Preconditions.checkNotNullFromComponent(this.component.getContext());
        }
    }

    /**
     * Adapter for the parent's getRemoteDataSource(), typed as SyncApi.
     */
    public static final class DataStoreProvider implements Provider {
        public final AppComponent component;

        public DataStoreProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            // A null from the parent fails here rather than inside the database model or sync
            // repository that read it.
            return (SyncApi) Preconditions.checkNotNullFromComponent(this.component.getRemoteDataSource());
        }
    }

    /**
     * Adapter for the parent's getAnalytics(), typed as ClockSource. Its four consumers are
     * SyncRepositoryFactory, SyncSourceFactory, SyncStateFactory and ItemScopeRepositoryFactory.
     */
    public static final class ClockProvider implements Provider {
        public final AppComponent component;

        public ClockProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            // Returns the value as ClockSource after the null check.
            return (ClockSource) Preconditions.checkNotNullFromComponent(this.component.getAnalytics());
        }
    }

    /**
     * Adapter for the parent's getRealmRepository(), typed as UserRepository. The client
     * repository, item sync and reconciliation coordinator factories use it.
     */
    public static final class NetworkProvider implements Provider {
        public final AppComponent component;

        public NetworkProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            // Returns the parent's value as UserRepository; a null result throws before any
            // consumer sees it.
            return (UserRepository) Preconditions.checkNotNullFromComponent(this.component.getRealmRepository());
        }
    }

    /**
     * Adapter for the parent's getLocalDataSource(). Unlike the other adapters, the constructor
     * keeps it only in the local apiServiceProvider.
     */
    public static final class SessionProvider implements Provider {
        public final AppComponent component;

        public SessionProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            // Returns the value as ApiService for the peer and device sync factories, after the
            // null check.
            return (ApiService) Preconditions.checkNotNullFromComponent(this.component.getLocalDataSource());
        }
    }
}
