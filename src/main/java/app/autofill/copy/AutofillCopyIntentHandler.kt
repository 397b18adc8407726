package app.autofill.copy

import android.app.Activity
import androidx.lifecycle.Observer

/** Ends the copy screen once its view model reports that there is nothing (more) to copy. */
class AutofillCopyIntentHandler(private val activity: Activity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) activity.finish()
    }
}
