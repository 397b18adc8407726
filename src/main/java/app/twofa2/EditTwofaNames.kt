@file:JvmName("EditTwofaNames")

package app.twofa2

import app.common.AppLogger
import app.core.util.LogTags
import app.model.UserTwofa
import app.model.Workspace
import app.sync4.TwofaRepositoryHolder
import app.sync4.UserAccountRepositoryHolder
import base.BaseFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

// The names the 2FA edit screen calls its view model's use cases and its own checks under.

val TwofaViewModel.fetchTwofaUseCase: TwofaRepositoryHolder get() = fetchUserTwofaUseCase
val TwofaViewModel.fetchAccountUseCase: UserAccountRepositoryHolder get() = fetchUserAccountUseCase

/** The linked login (the edit's linked-account row). */
fun UserAccountRepositoryHolder.execute(uuid: String) = performFetch(uuid)

/** A save needs the server: false while the device is offline. */
fun BaseFragment.isNetworkConnected(): Boolean = serverUp()

/**
 * Saves the edited entry: its name, key and notes, linked to [linkedAccount] when one was picked.
 * TwofaUpdateSuccess closes the screen, posts the metadata and syncs; ErrorLogger logs a failure.
 */
fun TwofaViewModel.updateUserTwofa(uuid: String, name: String, secret: String, additionalInfo: String, linkedAccount: Workspace?) {
    AppLogger.logDebug("${LogTags.tagFor(this)}::updateUserTwofa reached")
    // Taken before the update starts and passed to the sync that follows it.
    val timestamp = System.currentTimeMillis()
    updateDisposable = updateUserTwofaUseCase.updateUserTwofa(uuid, name, secret, additionalInfo, linkedAccount)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            TwofaUpdateSuccess<UserTwofa>(this, Ref.ObjectRef(), Ref.ObjectRef(), timestamp, uuid, name, linkedAccount),
            ErrorLogger(this, 0),
        )
}
