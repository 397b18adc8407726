package app.accessrevoked

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.common.AppLogger
import app.sync4.RealmConfigPreferencesHolder
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import com.selrovel.signup.ui.accessrevoked.AccessRevokedFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * With no device to approve from, the user signs up again: what the first address's verification
 * stored is wiped (the wipe-data use case), then back to the e-mail screen.
 */
class AccessRevokedSettingsClickListener(private val fragment: AccessRevokedFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val app = MykiApp.get(v.context).appComponent
        Completable.create(RealmConfigPreferencesHolder(app.realmConfiguration(), app.apiClient())::wipeAppData)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ NavHostFragment.findNavController(fragment).popBackStack(R.id.welcomeFragment, false) },
                { AppLogger.logException("AccessRevokedSettingsClickListener::onClick error", it) })
    }
}
