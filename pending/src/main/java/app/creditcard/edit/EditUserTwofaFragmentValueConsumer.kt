package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer

import app.model.Workspace
import app.sync2.SyncViewModel
import app.twofa2.TwofaViewModel

/**
 * Branch (kinds other than 0) of the R8-merged class ValueConsumer serving EditUserTwofaFragment; rejoins
 * ValueConsumer when that screen builds.
 */
class EditUserTwofaFragmentValueConsumer(val target: SyncViewModel, val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            else -> (target as TwofaViewModel).backupState.setValue(value as Workspace)
        }
    }
}
