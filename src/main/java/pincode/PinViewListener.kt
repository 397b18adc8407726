package pincode

import app.backup.PinCodeSetupTask
import app.crypto.CryptoUtils
import app.state.StateValue
import com.selrovel.commonui.pinview.Pinview
import com.selrovel.signup.ui.createnewpincode.CreateNewPinCodeFragment
import com.selrovel.signup.ui.createnewpincode.PinCodeState
import com.selrovel.signup.ui.createnewpincode.SetPinCodeFailureHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The new PIN is typed twice. The first full entry is kept and the screen asks for it again; a
 * matching second entry is stored, encrypted with the device's PIN key ("thor"), under "loki" —
 * where the unlock screen checks it. PinCodeSetupTask then logs the entry and reports success.
 */
class PinViewListener(private val fragment: CreateNewPinCodeFragment) : Pinview.PinViewEventListener {
    override fun onDataEntered(pinview: Pinview?) {
        val pin = pinview?.value ?: return
        val viewModel = fragment.viewModel
        if (viewModel.pinCode.isEmpty()) {
            viewModel.pinCode = pin
            viewModel.state.postValue(StateValue(PinCodeState.Navigate))
            return
        }
        viewModel.confirmPinCode = pin
        if (viewModel.confirmPinCode != viewModel.pinCode) {
            viewModel.state.postValue(StateValue(PinCodeState.Error))
            return
        }
        val preferences = viewModel.preferencesManager.sharedPreferences
        val setPinCode = Completable.fromAction {
            val key = CryptoUtils.decodeKey(preferences.getString("thor", null))
            preferences.edit().putString("loki", CryptoUtils.encryptString(pin, key, 0, 0)).commit()
        }
        viewModel.disposables.add(
            setPinCode.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PinCodeSetupTask(viewModel), SetPinCodeFailureHandler(viewModel))
        )
    }
}
