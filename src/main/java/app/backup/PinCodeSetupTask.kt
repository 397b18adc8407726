/*
 * subscribe wipes the database through WipeDataTransaction and then clears the repository's local
 * store. execute loads every FolderItem into an ObjectRef. run, once a pin code has been set,
 * saves it on an io thread and reports back to the view model on the main thread. The holder is
 * cast differently on each path, so a holder of the wrong type throws ClassCastException.
 */
package app.backup

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers

import app.core.util.LogTags
import app.model.FolderItem
import app.pinsetup.PinCodeResultHandler
import app.repository.PincodeChangedRunnable
import app.sync4.RealmConfigPreferencesHolder as DataWipeRepository
import app.settings.WipeDataTransaction
import app.common.AppLogger
import app.common.BooleanConsumer
import app.common.DeviceDeleteTask
import com.selrovel.signup.ui.createnewpincode.CreateNewPinCodeViewModel
import com.selrovel.signup.ui.createnewpincode.PinEntryFailureHandler
import io.realm.Realm
import kotlin.jvm.internal.Ref

// One class backs several callbacks; the holder's type depends on the entry point used.
class PinCodeSetupTask(
    private val holder: Any
) : Realm.Transaction, CompletableOnSubscribe, Action {

    override fun subscribe(emitter: CompletableEmitter) {
        val repository = holder as DataWipeRepository
        try {
            val wiped = Ref.BooleanRef()
            // use closes the Realm even when the transaction throws; that exception then reaches
            // the catch below and becomes onError.
            Realm.getInstance(repository.realmConfiguration).use { it.executeTransaction(WipeDataTransaction(wiped)) }
            // The local store is cleared only after the transaction reports success, so a failed
            // wipe leaves it untouched and errors instead.
            if (wiped.element) {
                repository.localStore.clear()
                emitter.onComplete()
            } else {
                emitter.onError(Throwable("wipe data failed"))
            }
        } catch (e: Exception) {
            emitter.onError(e)

        }

    }

    override fun execute(realm: Realm) {
        val results = realm.where(FolderItem::class.java).findAll()
        (holder as Ref.ObjectRef<Any?>).element = results
    }

    override fun run() {
        val viewModel = holder as CreateNewPinCodeViewModel
        AppLogger.log("${LogTags.tagOf(viewModel)}::setPinCode success")
        val pinCodeArgs = viewModel.pinCodeArgs
        val isChange = pinCodeArgs.isChange
        val pinRepository = viewModel.pinRepository
        // The runnable receives the new pin, the repository and whether this is a change of an
        // existing pin.
        val runnable = PincodeChangedRunnable(pinCodeArgs.pinCode, pinRepository, isChange)
        val completable: Completable = Completable.fromAction(runnable)
        val resultHandler = PinCodeResultHandler(viewModel)
        // The saving work runs on the io scheduler, and observeOn moves completion, error and
        // doFinally onto the main thread.
        val subscribed = completable.subscribeOn(Schedulers.io())
        val scheduler = AndroidSchedulers.mainThread()
        val observed = subscribed.observeOn(scheduler)
        val successConsumer = BooleanConsumer<Any>(resultHandler)
        // doOnSubscribe fires on the thread that calls subscribe, before the io work starts.
        val withSuccess = observed.doOnSubscribe(successConsumer)
        val deleteTask = DeviceDeleteTask(resultHandler)
        // doFinally runs once after completion, error or disposal.
        val chained: Completable = withSuccess.doFinally(deleteTask)
        val savedAction = PinCodeSavedAction(viewModel)
        val failureHandler = PinEntryFailureHandler<Throwable>(viewModel)
        val observer = chained.subscribe(savedAction, failureHandler)
        val disposables = viewModel.compositeDisposable
        // Keeping the subscription in compositeDisposable lets the view model dispose it, after
        // which no result is delivered.
        disposables.add(observer)
    }


}
