/*
 * Chooses what the search activity shows when it opens: an item list for the o-autofill flow, an
 * item list for the one-time autoLoginStep2 flow, or else the main activity. onCreate takes
 * preferences from the application's core component before any branch reads them. The fragment is
 * only added on a fresh start, so a restored one is kept. Pressing back or pausing the activity
 * calls finish, so it does not stay behind the screen it opened.
 */
package co.valrifen.android.oautofill.search

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import base.HostActivity
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import co.valrifen.android.ui.main.MainActivity
import dagger.internal.Preconditions
import databinding.ActivityLayoutBinding
import app.itemlist.ItemListFragment
import app.preferences.UserPreferences
import javax.inject.Inject

class SearchAccountsActivity : HostActivity() {

    /**
     * Assigned by hand in onCreate from the core component, not by an injector; reading it before
     * that assignment throws, because it is lateinit.
     */
    @Inject lateinit var preferencesManager: UserPreferences

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (applicationContext as MykiApp).appComponent.coreComponent.also {
            Preconditions.checkNotNullFromComponent(it.preferences())
            Preconditions.checkNotNullFromComponent(it.eventBus())
            // The first two checks only throw if the component returns null; this third call also
            // keeps the preferences for the branches below.
            preferencesManager = Preconditions.checkNotNullFromComponent(it.preferences())
        }
        setContentView(ActivityLayoutBinding.inflate(layoutInflater).root)

        // Skipped on recreation, because the fragment manager restores the fragment already in the
        // container.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("co.valrifen.android.is_o_auto_fill", false)) {
                supportFragmentManager.commit {
                    replace(
                        R.id.fragment_container,
                        ItemListFragment().apply {
                            // The two autofill flags are set as opposites here, and a missing
                            // query extra becomes an empty string through orEmpty.
                            arguments = bundleOf(
                                "co.valrifen.android.query" to intent.getStringExtra("co.valrifen.android.query").orEmpty(),
                                "co.valrifen.android.is_auto_fill" to false,
                                "co.valrifen.android.is_o_auto_fill" to true,
                            )
                        },
                    )
                }
            } else {
                // The flag is read once and then cleared after the commit, so the auto-login list
                // appears for a single launch only.
                if (preferencesManager.sharedPreferences.getBoolean("autoLoginStep2", false)) {
                    supportFragmentManager.commit {
                        replace(
                            R.id.fragment_container,
                            ItemListFragment().apply {
                                arguments = bundleOf(
                                    "co.valrifen.android.query" to intent.getStringExtra("co.valrifen.android.query").orEmpty(),
                                    "co.valrifen.android.is_auto_fill" to true,
                                    "co.valrifen.android.is_o_auto_fill" to false,
                                )
                            },
                        )
                    }
                    preferencesManager.sharedPreferences.edit().putBoolean("autoLoginStep2", false).apply()
                } else {
                    // No fragment is added in this case; onPause finishes this activity once
                    // MainActivity comes to the front.
                    startActivity(Intent(this, MainActivity::class.java))
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        finish()
    }
}
