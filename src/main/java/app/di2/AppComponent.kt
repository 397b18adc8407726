/*
 * Declares the app's dependency graph: fourteen abstract accessors that an implementation must
 * supply, plus properties and default functions that forward to them under other names. plus
 * overloads build screen subcomponents, each from this graph. Each alias calls its accessor again,
 * so whether two names yield one instance depends on the implementation. AppComponentImpl, for
 * example, builds a new UserPreferences on every apiClient() call.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.realm.RealmConfigurationFactory as Analytics
import app.common.ImageLoader
import org.greenrobot.eventbus.EventBus
import app.network2.ApiService
import app.network2.SyncApi
import app.preferences.UserPreferences
import app.repository.UserRepository
import app.socket.SocketClient
import app.socket.SocketListeners
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Singleton
interface AppComponent {
    fun realmRepository(): UserRepository
    fun localDataSource(): ApiService
    fun remoteDataSource(): SyncApi
    fun application(): Application
    fun context(): Context
    fun apiClient(): UserPreferences
    fun sessionManager(): SocketListeners
    fun settings(): ImageLoader
    fun tokenStore(): SocketClient
    /**
     * Analytics is an import alias for RealmConfigurationFactory, so that is the type returned.
     */
    fun analytics(): Analytics
    fun eventBus(): EventBus
    fun httpClient(): OkHttpClient

    /**
     * realmProvider and httpClient get no property alias below; callers use the functions.
     */
    fun realmProvider(): Realm

    fun realmConfiguration(): RealmConfiguration

    // The same bindings under the names that callers read them by (properties, and getters
    // from Java).
    val realmRepository: UserRepository get() = realmRepository()
    val localDataSource: ApiService get() = localDataSource()
    /**
     * apiService is a second name for localDataSource(), not a separate binding.
     */
    val apiService: ApiService get() = localDataSource()
    val remoteDataSource: SyncApi get() = remoteDataSource()
    val application: Application get() = application()
    val context: Context get() = context()
    val apiClient: UserPreferences get() = apiClient()
    /**
     * userPreferences forwards to apiClient(), like apiClient itself.
     */
    val userPreferences: UserPreferences get() = apiClient()
    val sessionManager: SocketListeners get() = sessionManager()
    val settings: ImageLoader get() = settings()
    val tokenStore: SocketClient get() = tokenStore()
    /**
     * socketClient is another name for tokenStore(); both return the SocketClient binding.
     */
    val socketClient: SocketClient get() = tokenStore()
    val analytics: Analytics get() = analytics()
    val eventBus: EventBus get() = eventBus()
    val realmConfiguration: RealmConfiguration get() = realmConfiguration()
    /** The graph as screens reach it (`appComponent.coreComponent`), and the preferences under that name. */
    val coreComponent: AppComponent get() = this
    /**
     * Another route to apiClient(), so each call yields whatever that accessor returns.
     */
    fun preferences(): UserPreferences = apiClient()
    // The sign-up screens' names for the same bindings.
    fun getErrorUtil(): Application = application()
    /**
     * getSMSListener and accountStorage both return realmRepository(); in AppComponentImpl that
     * means a new UserRepository per call.
     */
    fun getSMSListener(): UserRepository = realmRepository()
    /**
     * objectCopier yields the Realm configuration, not a separate object.
     */
    fun objectCopier(): RealmConfiguration = realmConfiguration()
    fun getMessageStatusRepository(): UserPreferences = apiClient()
    /**
     * mykiSocket and socketClient() are two more names for tokenStore().
     */
    fun mykiSocket(): SocketClient = tokenStore()
    fun socketClient(): SocketClient = tokenStore()
    fun accountStorage(): UserRepository = realmRepository()
    /**
     * keyStorage and preferencesManager both forward to apiClient(), like
     * getMessageStatusRepository above.
     */
    fun keyStorage(): UserPreferences = apiClient()
    fun preferencesManager(): UserPreferences = apiClient()
    /** The search screen's subcomponent. */
    fun plus(module: app.sync.jwt.SearchFragment.SearchModule): mainscreen.MainScreenComponent = mainscreen.MainScreenComponent(this)
    /** The recent items screen's subcomponent. */
    fun plus(module: recent.RecentFragment.RecentModule): mainscreen.MainScreenComponent = mainscreen.MainScreenComponent(this)
    /** The item sheet's subcomponent. */
    fun plus(module: app.items.ItemDetailsBottomSheet.ExtrasKeys): mainscreen.MainScreenComponent = mainscreen.MainScreenComponent(this)
    /** The add screens' subcomponent (folder sheet and add-item view models). */
    fun plus(module: folder.select.BaseSelectFolderFragment.FragmentModule): folder.select.AddItemComponent = folder.select.AddItemComponent(this)
    /**
     * Overloads differ only in parameter type, so the module just picks which plus runs. These two
     * build the same AddItemComponent type as the folder-picker overload, a new one per call.
     */
    fun plus(module: app.identity.signup.AddUserIdentityFragment.ViewComponentModule): folder.select.AddItemComponent = folder.select.AddItemComponent(this)
    fun plus(module: addaccount.AddAccountFragment.ComponentBuilder): folder.select.AddItemComponent = folder.select.AddItemComponent(this)
    /** The security settings screen's subcomponent. */
    fun plus(module: app.security.lock.SecuritySettingsFragment.SettingsArgs): app.security.lock.SettingsComponent = app.security.lock.SettingsComponent(this)
    /** The device-info screen's subcomponent. */
    fun plus(module: app.account.DeviceInfoFragment.DeviceInfoModule): app.account.DeviceInfoComponent = app.account.DeviceInfoComponent(this)
    /** The pairing screen's subcomponent. */
    fun plus(module: app.pairing.ScanQrModule): app.pairing.ScanQrComponent = app.pairing.ScanQrComponent(this)
    /** The add-device screen's subcomponent. */
    fun plus(module: app.device.registration.AddDeviceFragment.Defaults): app.device.registration.AddDeviceComponent = app.device.registration.AddDeviceComponent(this)
    /** The peripheral screen's subcomponent. */
    fun plus(module: app.peripheral.PeripheralFragment.PeripheralModule): app.peripheral.PeripheralComponent = app.peripheral.PeripheralComponent(this)

    /**
     * Builds a new BackupComponent from this graph on each call.
     */
    fun plus(module: app.backup3.CloudBackupFragment.BackupModule): app.backup3.BackupComponent = app.backup3.BackupComponent(this)

    /**
     * Builds a new RestoreComponent from this graph on each call.
     */
    fun plus(module: app.restore.RestoreFragment.RestoreModule): app.restore.RestoreComponent = app.restore.RestoreComponent(this)
    /** The devices screen's subcomponent. */
    fun plus(module: app.devices2.DevicesFragment.Placeholder): app.devices2.DevicesComponent = app.devices2.DevicesComponent(this)
    /** The edit-device screen's subcomponent. */
    fun plus(module: app.editdevice.EditDeviceFragment.EmptyModule): app.editdevice.EditDeviceComponent = app.editdevice.EditDeviceComponent(this)
    /** The add-login site picker's subcomponent. */
    fun accountComponent(module: addaccount2.AddAccountFragment.AddAccountModule): folder.select.AddItemComponent = folder.select.AddItemComponent(this)
}
