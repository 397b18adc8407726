package injection

import app.common.AppStorage
import app.di2.AppComponent
import app.preferences.UserPreferences
import app.realm.RealmConfigurationFactory
import io.realm.RealmConfiguration
import app.domain.OperationScopeRepository
import app.repository.ProfileRepository
import app.signup.SignupRemoteDataSource

/** The sign-up screens' component, on top of the one app component. */
interface ActivityComponent {
    val appComponent: AppComponent

    /** The sign-up and verify-email calls. */
    fun apiService(): SignupRemoteDataSource

    fun api(): SignupRemoteDataSource = apiService()

    /** The folders' scopes (OperationScope) this device knows. */
    fun operationScopes(): OperationScopeRepository

    /** The profiles: the personal one and the companies'. */
    fun profileRepository(): ProfileRepository

    // App bindings under the names the sign-up screens read them by.
    fun getCommonDataSource(): AppStorage = AppStorage(appComponent.application(), appComponent.apiClient())
    fun sessionStore(): AppStorage = getCommonDataSource()
    val preferencesManager: UserPreferences get() = appComponent.apiClient()
    val database: RealmConfiguration get() = appComponent.realmConfiguration()
    val apiClient: RealmConfigurationFactory get() = appComponent.analytics()
    fun jsonMapper(): ProfileRepository = profileRepository()
}
