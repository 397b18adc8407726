package injection

import app.di2.AppComponent
import app.signup.SignupRemoteDataSource

/** The sign-up screens' component, on top of the one app component. */
interface ActivityComponent {
    val appComponent: AppComponent

    /** The sign-up and verify-email calls. */
    fun apiService(): SignupRemoteDataSource

    fun api(): SignupRemoteDataSource = apiService()
}
