/*
 * Application class that sets up the app at launch: fonts, a device security check, Realm, the
 * dependency components, Datadog logging and tracing, and Firebase analytics. onCreate runs these
 * steps in order, and later steps rely on earlier state: userSession comes from appComponent, and
 * initDatadog reads appComponent. A failed security check returns before Realm or any component is
 * built. A malformed region URL skips the rest of the try block but still enables analytics.
 */
package co.valrifen.android

import android.app.Application
import android.os.Handler
import android.os.Looper
import apimodule.ApiModule
import app.di2.AppComponent
import appcomponent.AppComponentBuilder
import app.di2.AppComponentImpl
import appmodule.AppModule
import co.valrifen.android.base.api.RunningService
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.datadog.android.rum.tracking.ViewAttributesProvider
import com.datadog.android.tracing.AndroidTracer
import com.google.firebase.analytics.FirebaseAnalytics
import com.selrovel.core.data.local.Region
import dagger.internal.Preconditions
import di.ComponentProvider
import feature.FeatureComponent
import app.di.CrashlyticsErrorHandler as FeatureHandler
import feature.FeatureModule
import hooks.AppHooks
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.opentracing.util.GlobalTracer
import io.realm.Realm
import logging.ErrorReporter
import app.preferences.UserPreferences
import presenter.PresenterModule
import security.DeviceSecurity
import storage.StorageModule
import tracking.AppInteractionPredicate
import tracking.TrackingModule
import java.net.URI
import java.net.URISyntaxException
import timber.log.Timber

open class MykiApp : Application(), ComponentProvider {

    /**
     * Built in onCreate from appComponent, and left unset if onCreate returned early.
     */
    lateinit var featureComponent: FeatureComponent

    lateinit var appComponent: AppComponentImpl

    final override val component: AppComponent
        get() = appComponent

    lateinit var userSession: UserPreferences
    @JvmField var mykiService: RunningService? = null

    class DatadogLogTree : Timber.Tree() {

        lateinit var logger: Logger

        /**
         * Forwards only entries tagged DATADOG to logger, and this tree drops every other tag.
         * logger must be set before the tree is planted, as initDatadog does.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (tag == "DATADOG") {
                logger.log(priority, message, t)
            }
        }
    }

    final override fun onCreate() {
        super.onCreate()

        // This is set before the security check, so it is installed even when onCreate returns
        // early.
        AppHooks.handler = FeatureHandler()
        val viewPumpBuilder = ViewPump.builder()
        viewPumpBuilder.addInterceptor(
            CalligraphyInterceptor(
                CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/AvenirNext-Regular.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            )
        )
        // Inflated views get the default font unless they set the fontPath attribute.
        ViewPump.init(viewPumpBuilder.build())

        try {
            DeviceSecurity.verify(this)
        } catch (e: Exception) {
            // Any exception from verify ends onCreate here, so Realm, both components and
            // userSession stay unset, and the Datadog and analytics steps are skipped.
            return
        }

        // Locks on the Realm class object, so this call cannot run at the same time as other code
        // holding that lock.
        synchronized(Realm::class.java) {
            Realm.init(this)
        }

        try {
            val sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE)
            val builder = AppComponentBuilder()
            builder.appModule = Preconditions.checkNotNull(AppModule(this))
            // A missing REGION entry falls back to DEFAULT. A stored name with no matching Region
            // constant makes valueOf throw IllegalArgumentException, which the catch below does
            // not handle.
            val regionUrl = Region.valueOf(sharedPreferences.getString("REGION", "DEFAULT") ?: "DEFAULT").url
            // The URI is discarded because it only checks the URL. A URISyntaxException here skips
            // building both components.
            URI(regionUrl)
            builder.apiModule = Preconditions.checkNotNull(ApiModule())

            appComponent = builder.build()
            val builtComponent: AppComponent = Preconditions.checkNotNull(appComponent)
            Preconditions.checkBuilderRequirement(builtComponent, AppComponent::class.java)
            // Needs builtComponent, so it must follow the build above.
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

            // DeviceSecurity.setUp runs only while the thor key is absent from the user's shared
            // preferences.
            if (userSession.sharedPreferences.getString("thor", null) == null) {
                DeviceSecurity.setUp()
            }
        } catch (e: URISyntaxException) {
            // Only this exception is caught, and onCreate then goes on to the analytics step.
            ErrorReporter.report("MykiApp::onCreate URISyntaxException", e)
        }

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
    }

    /**
     * Call this only after appComponent is built, since it reads loggerProvider. GlobalRum and
     * GlobalTracer keep any monitor or tracer that is already registered.
     */
    fun initDatadog() {
        val configuration = Configuration.Builder(true, true, true, true)
            .trackInteractions(emptyArray<ViewAttributesProvider>(), AppInteractionPredicate())
            .useViewTrackingStrategy(ActivityViewTrackingStrategy(false))
            .build()
        val credentials = Credentials("<DATADOG_CLIENT_TOKEN>", "prod", "", "<RUM_APPLICATION_ID>")
        Datadog.initialize(this, credentials, configuration, TrackingConsent.GRANTED)

        // set up RUM
        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())

        GlobalTracer.registerIfAbsent(AndroidTracer.Builder().setPartialFlushThreshold(1).build())

        // Reading value forces the lazy logger. A result that is not a Logger throws
        // ClassCastException.
        val datadogLogger = appComponent.loggerProvider().lazyLogger.value as Logger
        DatadogLogTree().let {
            it.logger = datadogLogger
            // Add the tree to the shared list of log trees
            Timber.plant(it)
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /** The app of this context (the item sheet reaches the graph through it). */
        @JvmStatic
        fun get(context: android.content.Context): MykiApp = context.applicationContext as MykiApp

        /** The same, under the name the onboarding uses. */
        @JvmStatic
        fun from(context: android.content.Context): MykiApp = get(context)
    }
}
