package contracts

import android.content.Context
import android.content.Intent

// Launches the given intent as is and wraps the returned data with its result code.
class d_2 :
    a_2<Intent, d.a_2>() {

    /**
     * The caller's intent is launched unchanged, with no extras added.
     */
    override fun a(context: Context, input: Intent): Intent = input

    override fun c(intent: Intent?, resultCode: Int): d.a_2 =
        d.a_2(intent, resultCode)
}
