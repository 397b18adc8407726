/*
 * Hosts the PIN fragment as a lock screen that the back button cannot leave, because onBackPressed
 * is overridden with an empty body and never calls super. On a fresh start it places
 * ChangePinFragment in the container, passes on whether the launching intent marked a previous
 * session, and turns autofill off.
 */
package co.valrifen.android.ui.lockscreen

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import base.HostActivity
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import dagger.internal.Preconditions
import databinding.ActivityLayoutBinding
import app.pin.ChangePinFragment

class LockScreenActivity : HostActivity() {

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // intentionally empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (applicationContext as MykiApp).appComponent.coreComponent.also {
            Preconditions.checkNotNullFromComponent(it.preferences())
            Preconditions.checkNotNullFromComponent(it.preferences())
        }
        setContentView(ActivityLayoutBinding.inflate(layoutInflater).root)

        // On recreation the restored fragment stays, because replacing it would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(
                    R.id.fragment_container,
                    ChangePinFragment().apply {
                        // previous_session is false when the launching intent lacks that extra.
                        arguments = bundleOf(
                            "co.valrifen.android.previous_session" to intent.getBooleanExtra("co.valrifen.android.previous_session", false),
                            "autoFill" to false,
                        )
                    },
                )
            }
        }
    }
}
