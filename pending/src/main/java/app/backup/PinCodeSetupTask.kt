package app.backup

import app.core.util.LogTags
import app.model.FolderItem
import app.pinsetup.PinCodeResultHandler
import app.repository.PincodeChangedRunnable
import app.settings.DataWipeRepository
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
) : Realm.Transaction, cb.d_2, fb.a_2 {

    override fun b(emitter: kb.b_2.a_2) {
        val repository = holder as DataWipeRepository
        // The emitter completes only when the wipe transaction sets the flag; a false flag or any
        // exception is reported as an error instead.
        try {
            val wiped = Ref.BooleanRef()
            Realm.getInstance(repository.realmConfiguration).n0(WipeDataTransaction(wiped))
            if (wiped.element) {
                // The local store is cleared only after the database wipe succeeded, so a failed
                // wipe leaves it intact.
                repository.localStore.clear()
                emitter.c()
            } else {
                emitter.e(Throwable("wipe data failed"))
            }
        } catch (e: Exception) {
            emitter.e(e)

        }

    }

    override fun execute(realm: Realm) {
        // All FolderItem records, with no filter.
        val results = realm.q0(FolderItem::class.java).f()
        (holder as Ref.ObjectRef<Any?>).element = results
    }

    override fun run() {
        // Only valid when the holder is a CreateNewPinCodeViewModel; the chain reads the PIN,
        // change flag and repository from it, and success and failure go to handlers holding the
        // same view model.
        val viewModel = holder as CreateNewPinCodeViewModel
        AppLogger.log("${LogTags.tagOf(viewModel)}::setPinCode success")
        val pinCodeArgs = viewModel.pinCodeArgs
        val isChange = pinCodeArgs.isChange
        val pinRepository = viewModel.pinRepository
        val runnable = PincodeChangedRunnable(pinCodeArgs.pinCode, pinRepository, isChange)
        val completable: cb.a_2 = kb.d_2(runnable)
        val resultHandler = PinCodeResultHandler(viewModel)
        val subscribed = completable.d(yb.a_2.b)
        val scheduler = bb.b_2.a()
        val observed = kb.e_2(subscribed, scheduler)
        val successConsumer = BooleanConsumer(resultHandler)
        val withSuccess = kb.f_2(observed, successConsumer)
        val deleteTask = DeviceDeleteTask(resultHandler)
        val chained: cb.a_2 = kb.c_2(withSuccess, deleteTask)
        val savedAction = PinCodeSavedAction(viewModel)
        val failureHandler = PinEntryFailureHandler(viewModel)
        val observer = jb.b_2(failureHandler, savedAction)
        chained.a(observer)
        val disposables = viewModel.compositeDisposable
        disposables.c(observer)
    }


}
