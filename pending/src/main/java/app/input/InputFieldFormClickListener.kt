package app.input

import android.app.AlertDialog
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.common.AppLogger
import app.common.TextHelpers
import app.core.util.LogTags
import app.creditcard.AddCreditCardFragment
import app.creditcard.CardSaveCallbacks
import app.creditcard.CardSaveMapper
import app.creditcard.SaveCardSuccessConsumer
import app.result.ResultFragment
import app.security.lock.SecuritySettingsFragment
import mainthread.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * Branch of the optimizer-merged class FormClickListener (action 0) serving InputField: it rejoins FormClickListener's `when`
 * when InputField builds.
 */
class InputFieldFormClickListener(private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
                val input = target as InputField
                val editText = input.editText
                // Without an EditText, nothing is cleared and the state is not reset.
                if (editText != null) {
                    editText.text?.clear()
                    input.resetState()
                }
    }
}
