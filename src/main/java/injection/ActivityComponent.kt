package injection

import app.di2.AppComponent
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
}
