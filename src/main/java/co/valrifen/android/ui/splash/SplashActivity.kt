/*
 * Runs at launch. It injects its presenter, event bus and preferences through a splash component,
 * stores any deep-link details from the launching intent, then hands control to the presenter,
 * which later calls openNextScreen to pick the lock, main or signup screen. Deep-link data goes
 * two ways: flags and the raw URI are written to shared preferences, and the last two path
 * segments plus the query parameters are posted as a DeepLinkEvent. Exceptions in onCreate are
 * logged, not rethrown. The presenter is bound in onCreate and unbound in onStop.
 */
package co.valrifen.android.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import base.HostActivity
import org.greenrobot.eventbus.EventBus as AppEventBus
import co.valrifen.android.MykiApp
import co.valrifen.android.ui.lockscreen.LockScreenActivity
import co.valrifen.android.ui.main.MainActivity
import com.selrovel.signup.SignupActivity
import app.common.AppLogger
import app.common.TextHelpers
import dagger.internal.Preconditions
import databinding.ActivityLayoutBinding
import di.SplashComponent
import events.DeepLinkEvent
import org.json.JSONException
import org.json.JSONObject
import app.preferences.UserPreferences
import splash.SplashPresenter
import splash.SplashView
import javax.inject.Inject

open class SplashActivity : HostActivity(), SplashView {

    /**
     * An empty class that is passed to SplashComponent as its module argument.
     */
    class SplashModule

    @Inject lateinit var presenter: SplashPresenter

    @Inject lateinit var eventBus: AppEventBus

    @Inject lateinit var preferencesManager: UserPreferences

    /**
     * Case 0 opens LockScreenActivity when a scheduled lock is due and MainActivity otherwise,
     * both with CLEAR_TOP and NEW_TASK. Case 1 opens signup with EXTRA_CREATE_PIN set, and any
     * other value opens signup with no extras. The splash finishes in every case.
     */
    override fun openNextScreen(screen: Int) {
        var intent: Intent

        AppLogger.logDebug("SplashActivity::startActivity")

        when (screen) {
            0 -> {
                AppLogger.logDebug("SplashActivity::startActivity LockScreenActivity")
                if (preferencesManager.isScheduleLockDue()) {
                    intent = Intent(this, LockScreenActivity::class.java)
                } else {
                    intent = Intent(this, MainActivity::class.java)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            1 -> {
                AppLogger.logDebug("SplashActivity::startActivity OnboardingActivity")
                intent = Intent(this, SignupActivity::class.java)
                intent.putExtra("EXTRA_CREATE_PIN", true)
            }
            else -> {
                AppLogger.logDebug("SplashActivity::startActivity Default")
                intent = Intent(this, SignupActivity::class.java)
            }
        }

        startActivity(intent)
        finish()
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {

        try {
            // A window feature must be requested before content is set, so this runs ahead of
            // super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)

            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            )

            (applicationContext as MykiApp).appComponent.also {
                val splashModule = SplashModule()
                Preconditions.checkNotNull(splashModule)
                // Fills the three @Inject fields, which everything below relies on, so this must
                // stay ahead of bindView and the preference writes.
                SplashComponent(it.dependencies, splashModule).inject(this)
            }

            setContentView(ActivityLayoutBinding.inflate(layoutInflater).root)

            presenter.bindView(this)
            AppLogger.logDebug("SplashActivity::onCreate")

            // Deep links are handled only on a fresh start, so a recreated splash does not store
            // or post them a second time.
            if (savedInstanceState == null) {
                if (intent != null) {
                    intent.data?.let {
                        // A data URI without a host does not match here and is not stored.
                        if (it.host == "teams.vendor.example") {
                            preferencesManager.sharedPreferences.edit()
                                .putString("joinCompanyFromDeepLink", it.toString()).apply()
                        }
                        // Only proPage and pair set a flag here; any action value still reaches
                        // the JSON event below.
                        it.getQueryParameter("action")?.let { action ->
                            when (action) {
                                "proPage" -> {
                                    preferencesManager.sharedPreferences.edit()
                                        .putBoolean("proPageFromDeepLink", true).apply()
                                }
                                "pair" -> {
                                    preferencesManager.sharedPreferences.edit()
                                        .putBoolean("pairPageFromDeepLink", true).apply()
                                }
                            }
                        }
                    }

                    val dataString = intent.dataString
                    if (TextHelpers.isNotEmpty(dataString)) {
                        val uri = Uri.parse(dataString)
                        // trailing empty segments are dropped, as String.split does in Java
                        val pathSegments = uri.path!!.split("/").dropLastWhile { it.isEmpty() }

                        try {
                            val data = JSONObject()
                            // If splitting leaves fewer than two elements, the index goes out of
                            // range; the generic catch logs it and no event is posted.
                            data.put("action", pathSegments[pathSegments.size - 2])
                            data.put("token", pathSegments[pathSegments.size - 1])
                            // A query parameter named action or token overwrites the value taken
                            // from the path, because JSONObject.put replaces existing keys.
                            for (param in uri.queryParameterNames) {
                                data.put(param, uri.getQueryParameter(param))
                            }

                            AppLogger.logDebug("SplashActivity::onCreate ---> Event DeepLinkEvent")
                            eventBus.post(DeepLinkEvent(data))
                        } catch (e: JSONException) {
                            AppLogger.logException("SplashActivity::onCreate JSONException", e)
                        } catch (e: Exception) {
                            AppLogger.logException("SplashActivity::onCreate DeepLink Exception", e)
                        }
                    }
                }

                // Reset on every fresh launch, whether or not a deep link was present.
                preferencesManager.sharedPreferences.edit().putBoolean("clear_app_view_shown", false)
                    .apply()
            }
        } catch (e: Exception) {
            AppLogger.logException("SplashActivity::onCreate Exception", e)
        }
        AppLogger.logDebug("SplashActivity::checkAndOpenLegacy")
        // Outside the try, so it still runs when the body above threw.
        presenter.attachView()
    }

    override fun onStop() {
        AppLogger.logDebug("SplashActivity::onStop")
        // Pairs with bindView in onCreate.
        presenter.unbindView(this)
        super.onStop()
    }
}
