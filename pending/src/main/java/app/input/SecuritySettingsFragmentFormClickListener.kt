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
 * Branch of the optimizer-merged class FormClickListener (any action but 0 and 1) serving SecuritySettingsFragment: it rejoins FormClickListener's `when`
 * when SecuritySettingsFragment builds.
 */
class SecuritySettingsFragmentFormClickListener(private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
                val fragment = target as SecuritySettingsFragment
                fragment.scheduleDialogHolder?.let { holder ->
                    if (!holder.isDialogShown) {
                        throw IllegalStateException("Build picker before use")
                    }
                    holder.dialog?.apply {
                        // The dialog's buttons exist only after show(), so their colours are set
                        // afterwards.
                        show()
                        val dialogView = holder.dialogBinding.root
                        val resources = dialogView.context.resources
                        val col20 = ResourcesCompat.getColor(resources, 2131099717, null)
                        getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(col20)

                        val col20Pos = ResourcesCompat.getColor(resources, 2131099717, null)
                        getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(col20Pos)

                        val col20Neutral = ResourcesCompat.getColor(resources, 2131099717, null)
                        getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(col20Neutral)
                    }
                }
    }
}
