/*
 * Hosts the signup navigation flow. onCreate builds the activity component from the application,
 * fills the injected fields by hand, picks the start screen from the intent extras and styles the
 * status bar for the theme. A background coroutine makes sure a device UUID is stored, connects
 * the socket and registers authListener, which asks the view model for folders when the socket
 * reports "authenticate". onDestroy removes that listener again.
 */
package com.selrovel.signup

import viewmodel.SignupRepository
import viewmodel.SignupViewModel
import viewmodel.SignupViewModelFactory
import provider.BaseComponentProvider
import injection.ActivityComponent
import injection.DaggerActivityComponent
import app.common.AppLogger
import app.core.util.tagOf
import app.preferences.UserPreferences
import app.socket.SocketClient
import app.sync.FetchSharedFoldersUseCase
import app.sync.MissingFolderRequester
import auth.AuthListener
import wrapper.ConfigContextWrapper
import wrapper.ContextConfig
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.Navigation
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject

class SignupActivity : AppCompatActivity() {

    var activityComponent: ActivityComponent? = null

    @Inject
    lateinit var appSocket: SocketClient

    @Inject
    lateinit var signupRepository: SignupRepository

    @Inject
    lateinit var preferencesManager: UserPreferences

    private val viewModel: SignupViewModel by ViewModelLazy(
        SignupViewModel::class,
        { viewModelStore }, { SignupViewModelFactory(this) }
    )

    override fun attachBaseContext(newBase: Context) {
        // Every resource lookup in this activity goes through a wrapper made from a default-built
        // ContextConfig.
        super.attachBaseContext(ConfigContextWrapper(newBase, ContextConfig.Builder().build()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.debug("${this.tagOf()}::onCreate")
        val appContext = applicationContext
        // The application must implement BaseComponentProvider; if it does not, onCreate throws
        // before any field is set.
        activityComponent = if (appContext is BaseComponentProvider) {
            DaggerActivityComponent.builder()
                .appComponent(appContext.provideComponent())
                .build()
        } else {
            throw IllegalStateException("Provide the application context which implement BaseComponentProvider")
        }
        val appComponent = activityComponent?.appComponent
        // The !! throws NullPointerException if the built component has no app component.
        appSocket = appComponent!!.socketClient
        signupRepository = SignupRepository(
            MissingFolderRequester(
                appComponent.userPreferences,
                activityComponent!!.operationScopes(),
                appComponent.apiService
            ), FetchSharedFoldersUseCase(
                appComponent.realmRepository, activityComponent!!.profileRepository(),
                activityComponent!!.operationScopes(), appComponent.eventBus
            )
        )
        preferencesManager = appComponent.userPreferences

        // All three injected fields are assigned before super.onCreate runs.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)

        // Creates the view model up front.
        viewModel
        // GlobalScope is not tied to this activity, so the coroutine keeps running after it is
        // destroyed; the 1000 ms delay only postpones the work.
        GlobalScope.launch {
            delay(1000L)
            // With no stored device UUID, the user UUID is reused; if that is empty too, a random
            // UUID is saved instead.
            if (preferencesManager.userDeviceUuid.isEmpty()) {
                var deviceUuid = preferencesManager.userUuid
                if (deviceUuid.isEmpty()) deviceUuid = UUID.randomUUID().toString()
                preferencesManager.saveUserDeviceUuid(deviceUuid)
            }
            preferencesManager.userDeviceUuid
            appSocket.connect()
            // The listener only reacts to the "authenticate" event and then requests folders.
            // It is registered on the main thread, and only while this activity is not destroyed.
            runOnUiThread {
                if (!isDestroyed) appSocket.onAuth("authenticate", authListener)
            }
        }

        val navController = Navigation.findNavController(this, R.id.signupNavHostFragment)
        val navGraph = navController.navInflater.inflate(R.navigation.signup_nav_graph)
        val bundle = intent.extras
        // Only the presence of the key matters; its value is never read.
        if (bundle != null && bundle.containsKey("EXTRA_CREATE_PIN")) {
            navGraph.setStartDestination(R.id.createPinFragment)
        } else {
            navGraph.setStartDestination(R.id.startSignUpFragment)
        }
        navController.setGraph(navGraph, null)

        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Any mode other than night-yes, including undefined, counts as light.
        val isLightTheme = nightModeFlags != Configuration.UI_MODE_NIGHT_YES
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (isLightTheme) {
            // This assignment replaces every other visibility flag with the light-status-bar flag
            // alone.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    // Loads the folders once the socket reports authentication.
    val authListener: AuthListener = object : AuthListener {
        override fun onEvent(bundle: Bundle?, event: String?) {
            if (event == "authenticate") {
                viewModel.requestFolders()
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so a late "authenticate" event cannot reach the view
        // model.
        appSocket.offAuth(authListener)
        super.onDestroy()
    }
}
