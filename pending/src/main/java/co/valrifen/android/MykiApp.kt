package co.valrifen.android

import V4.j_2
import V4.m_2
import android.app.Application
import android.os.Handler
import android.os.Looper
import apimodule.ApiModule
import app.di2.AppComponent
import appcomponent.AppComponentBuilder
import app.di2.AppComponentImpl
import appmodule.AppModule
import co.valrifen.android.base.api.MykiService
import com.google.firebase.analytics.FirebaseAnalytics
import com.selrovel.core.data.local.Region
import dagger.internal.Preconditions
import di.ComponentProvider
import feature.FeatureComponent
import feature.FeatureHandler
import feature.FeatureModule
import hooks.AppHooks
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.realm.u0_2
import logging.ErrorReporter
import app.preferences.UserPreferences
import presenter.PresenterModule
import security.DeviceSecurity
import storage.StorageModule
import tracking.AppInteractionPredicate
import tracking.TrackingModule
import java.net.URI
import java.net.URISyntaxException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

open class MykiApp : Application(), ComponentProvider {

    lateinit var featureComponent: FeatureComponent

    lateinit var appComponent: AppComponentImpl

    final override val component: AppComponent
        get() = appComponent

    lateinit var userSession: UserPreferences
    lateinit var service: MykiService

    class DatadogLogTree : re.a_2.b_2() {

        lateinit var config: A4.a_2

        override fun e(priority: Int, tag: String?, t: Throwable?, message: String) {
            // Only messages tagged "DATADOG" are forwarded. Every other tag is dropped by this
            // tree.
            if (tag == "DATADOG") {
                // Passes a new attributes map (plus returns a fresh map) and a new HashSet of
                // tags, rather than the config's own collections.
                config.a.a(priority, message, t, config.b + emptyMap(), HashSet(config.c), null)
            }
        }
    }

    final override fun onCreate() {
        super.onCreate()

        AppHooks.handler = FeatureHandler()
        val viewPumpBuilder = Ea.e_2.a_2()
        // The font interceptor is installed before the security check, so it is in place even when
        // onCreate returns early.
        viewPumpBuilder.a.add(
            CalligraphyInterceptor(
                CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/AvenirNext-Regular.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            )
        )
        Ea.e_2.e = viewPumpBuilder.a()

        try {
            DeviceSecurity.verify(this)
        } catch (e: Exception) {
            // An early return leaves Realm, the components and analytics uninitialised. Any later
            // read of a lateinit field here then throws UninitializedPropertyAccessException.
            return
        }

        // Locks on the u0_2 class object, so this call cannot run at the same time as other code
        // holding that lock.
        synchronized(u0_2::class.java) {
            u0_2.p0(this)
        }

        try {
            val sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE)
            val builder = AppComponentBuilder()
            builder.appModule = Preconditions.checkNotNull(AppModule(this))
            // A missing REGION falls back to DEFAULT. A stored name that is not a Region constant
            // makes valueOf throw IllegalArgumentException, which the catch below does not handle.
            val region = Region.valueOf(sharedPreferences.getString("REGION", "DEFAULT") ?: "DEFAULT").url
            // The URI is built only to validate the url. A malformed one skips the rest of this
            // block, but analytics is still enabled.
            URI(region)
            builder.apiModule = Preconditions.checkNotNull(ApiModule())

            appComponent = builder.build()
            val builtComponent: AppComponent = Preconditions.checkNotNull(appComponent)
            Preconditions.checkBuilderRequirement(builtComponent, AppComponent::class.java)
            // Must follow builder.build(), because both featureComponent and userSession read from
            // appComponent.
            featureComponent = FeatureComponent(
                FeatureModule(),
                PresenterModule(),
                TrackingModule(),
                StorageModule(),
                builtComponent
            )
            userSession = appComponent.userPreferences()
            appComponent.appInitializer().initialize()

            initDatadog()

            // setUp runs only while no "thor" value is stored.
            if (userSession.sharedPreferences.getString("thor", null) == null) {
                DeviceSecurity.setUp()
            }
        } catch (e: URISyntaxException) {
            ErrorReporter.report("MykiApp::onCreate URISyntaxException", e)
        }

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
    }

    fun initDatadog() {
        val logInternal = x4.b_2.a
        val configurationBuilder = d4.c_2.a_2()
        val userActionStrategy = d4.c_2.b_2.a(d4.c_2.g, emptyArray<m_2>(), AppInteractionPredicate())
        configurationBuilder.a("trackInteractions", d4.a_2(configurationBuilder, userActionStrategy))
        configurationBuilder.a("useViewTrackingStrategy", d4.b_2(configurationBuilder, j_2(0)))
        val coreConfig = configurationBuilder.f
        val configuration = d4.c_2(
            coreConfig,
            configurationBuilder.a,
            configurationBuilder.b,
            configurationBuilder.c,
            configurationBuilder.d,
            configurationBuilder.e
        )
        val credentials = d4.d_2()

        val initialized = c4.a_2.c
        // A second call only logs a warning and keeps the existing core.
        if (initialized.get()) {
            logInternal.a(e5.f_2.a_2.WARN, e5.f_2.b_2.USER, "The Datadog library has already been initialized.", null)
        } else {
            // The SDK instance id is derived from a SHA-256 hash of the client token
            val input = "<DATADOG_CLIENT_TOKEN>" + coreConfig.i.a
            val instanceId = try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(input.toByteArray(Charsets.UTF_8))
                digest.digest().joinToString("", transform = h5.d_2.a)
            } catch (e: NoSuchAlgorithmException) {
                logInternal.a(e5.f_2.a_2.ERROR, e5.f_2.b_2.USER, "Cannot generate SHA-256 hash.", e)
                null
            }
            // If SHA-256 is unavailable, no core is created, so the sdk cast below yields null and
            // RUM falls back to I4.b_2.
            if (instanceId == null) {
                logInternal.a(
                    e5.f_2.a_2.ERROR,
                    e5.f_2.b_2.USER,
                    "Cannot create SDK instance ID, stopping SDK initialization.",
                    null
                )
            } else {
                val core = g5.c_2(this, credentials, configuration, instanceId)
                c4.a_2.a_5 = core
                core.k()
                initialized.set(true)
            }
        }

        // set up RUM
        val sdk = c4.a_2.a_5 as? g5.c_2
        val config = sdk?.h()
        val coreFeature = sdk?.g()
        val rumFeature = sdk?.f
        val rumApplicationId = config?.r

        // All four pieces must be present. Otherwise the sink is I4.b_2.
        val sink: I4.f_2 = if (sdk != null
                && rumFeature != null
                && config != null
                && coreFeature != null) {
            if (rumApplicationId.isNullOrBlank()) {
                logInternal.a(
                    e5.f_2.a_2.ERROR,
                    e5.f_2.b_2.USER,
                    "You're trying to create a RumMonitor instance, " +
                            "but the RUM application id was null or empty. " +
                            "No RUM data will be sent.",
                    null
                )
                I4.b_2()
            } else {
                Q4.d_2(
                    rumApplicationId,
                    sdk,
                    rumFeature.f,
                    rumFeature.i,
                    rumFeature.j,
                    rumFeature.d,
                    Handler(Looper.getMainLooper()),
                    W4.c_2(
                        sdk,
                        s4.a_2((rumFeature.g / 100.0).toFloat()),
                        s4.a_2((rumFeature.h / 100.0).toFloat())
                    ),
                    config.c,
                    rumFeature.n,
                    rumFeature.o,
                    rumFeature.p,
                    coreFeature
                )
            }
        } else {
            logInternal.a(
                e5.f_2.a_2.ERROR,
                e5.f_2.b_2.USER,
                "You're trying to create a RumMonitor instance, " +
                        "but the SDK was not initialized or RUM feature was disabled in your Configuration. " +
                        "No RUM data will be sent.\n" +
                        "Please add the following code in your application's onCreate() method:\n" +
                        "val credentials = Credentials(\"<CLIENT_TOKEN>\", \"<ENVIRONMENT>\", \"<VARIANT>\", \"<APPLICATION_ID>\")\n" +
                        "Datadog.initialize(context, credentials, configuration, trackingConsent);",
                null
            )
            I4.b_2()
        }

        val registered = I4.a_2.b
        if (registered.get()) {
            logInternal.a(e5.f_2.a_2.WARN, e5.f_2.b_2.USER, "RumMonitor has already been registered", null)
        } else if (registered.compareAndSet(false, true)) {
            I4.a_2.c = sink
        } else {
            logInternal.a(e5.f_2.a_2.WARN, e5.f_2.b_2.USER, "Unable to register the RumMonitor", null)
        }

        val tracerBuilder = Y4.a_2.b_2()
        tracerBuilder.f = 1
        val tracer = tracerBuilder.a()
        synchronized(Ja.b_2::class.java) {
            Ja.b_2.c(Ja.a_2(tracer))
        }

        // Reading value forces the lazy logger. A result that is not A4.a_2 throws
        // ClassCastException.
        val datadogConfig = appComponent.loggerProvider().lazyLogger.value as A4.a_2
        DatadogLogTree().let {
            it.config = datadogConfig
            // Add the tree to the shared list of log trees
            val tree: re.a_2.b_2 = it
            // Throws IllegalArgumentException if this tree is the same object as re.a_2.a.
            require(tree !== re.a_2.a) { "Cannot plant Timber into itself." }
            val trees = re.a_2.b
            synchronized(trees) {
                trees.add(tree)
                // The array snapshot is rebuilt under the same lock after each add, so it always
                // matches the list.
                re.a_2.c = trees.toTypedArray()
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
