package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

// Launches the given intent as is and wraps the returned data with its result code.
class IntentPassThroughContract :
    ActivityResultContract<Intent, ActivityResult>() {

    /**
     * The caller's intent is launched unchanged, with no extras added.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
