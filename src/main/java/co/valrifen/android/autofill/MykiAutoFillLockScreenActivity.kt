/*
 * Lock screen that autofill opens before showing saved accounts. On first creation it fills its
 * dependencies from the app component and inflates the layout. It then puts one fragment in the
 * container: a PIN screen when the autofill unlock has expired, otherwise an account list filtered
 * by the host of the intent's query extra. A back press or a pause finishes the activity, so it
 * never resumes from the background.
 */
package co.valrifen.android.autofill

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import autofill.AutofillManager2
import app.autofill2.AutofillParser
import app.autofill.copy.AutofillCopyActivity2
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import app.common.AppLogger
import app.common.ImageLoader
import io.realm.Realm
import app.itemlist.ItemListFragment
import javax.inject.Inject
import layouts.ActivityLockScreenBinding
import app.pin.ChangePinFragment
import app.preferences.UserPreferences
import base.HostActivity

@SuppressLint("UnspecifiedImmutableFlag")
open class MykiAutoFillLockScreenActivity : AutofillCopyActivity2() {
    @Inject lateinit var realm: Realm
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var preferencesManager: UserPreferences

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = applicationContext as MykiApp
        val appComponent = app.appComponent
        val appConfiguration = appComponent.coreComponent.apiClient
        autofillCompletionManager = AutofillManager2(AutofillParser)
        viewModelFactory = appComponent.mapFactoryProvider.get()
        realm = appComponent.coreComponent.realmProvider()
        imageLoader = appComponent.coreComponent.settings
        val eventBus = appComponent.coreComponent.eventBus
        preferencesManager = appComponent.coreComponent.apiClient
        val binding = ActivityLockScreenBinding.inflate(layoutInflater)
        HostActivity.setupDrawer(binding.root)
        setContentView(binding.root)

        // Only runs on first creation. After recreation the fragment manager restores the fragment
        // already shown, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            // When the unlock has expired, the user must go through the PIN fragment, flagged as
            // an autofill flow, before any account is shown.
            if (preferencesManager.isAutofillUnlockExpired) {
                supportFragmentManager.commit {
                    replace(
                        R.id.fragment_container,
                        ChangePinFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("co.valrifen.android.previous_session", false)
                                putBoolean("autoFill", true)
                            }
                        }
                    )
                }
            } else {
                goToSearchAccount()
            }
        }
    }

    final override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Finishing on pause means the activity closes whenever it leaves the foreground.
     */
    final override fun onPause() {
        super.onPause()
        finish()
    }

    fun goToSearchAccount() {
        try {
            var url = ""
            val query = intent?.getStringExtra("co.valrifen.android.query").orEmpty()
            if (query.isNotEmpty()) {
                val data: Uri? = Uri.parse(query)
                AppLogger.debug("MykiAutoFillLockScreenActivity::goToSearchAccount")
                url = data?.host.orEmpty()
            }
            supportFragmentManager.commit {
                replace(
                    R.id.fragment_container,
                    ItemListFragment().apply {
                        arguments = Bundle().apply {
                            putString("co.valrifen.android.query", url)
                            putBoolean("co.valrifen.android.is_auto_fill", false)
                            putBoolean("co.valrifen.android.is_o_auto_fill", true)
                        }
                    }
                )
            }
        } catch (ex: Exception) {
            AppLogger.error("MykiAutoFillLockScreenActivity::goToSearchAccount error", ex)
        }
    }
}
