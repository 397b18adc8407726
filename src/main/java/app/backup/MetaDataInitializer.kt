package app.backup

import io.reactivex.rxjava3.functions.Action

import app.common.AppLogger
import app.core.util.LogTags
import app.state.StateValue
import com.selrovel.core.data.local.database.entities.ItemMetaData
import com.selrovel.signup.ui.createnewpincode.CreateNewPinCodeViewModel
import com.selrovel.signup.ui.createnewpincode.PinCodeState
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/**
 * Shared callback: as a transaction it fetches every persisted [ItemMetaData] record, as an
 * action it reports a successful PIN entry. (The optimizer had merged a Firebase component
 * factory into it: that library code is left out.)
 */
internal class MetaDataInitializer(
    private val target: Any
) : Realm.Transaction, Action {

    /**
     * target's expected type depends on the role called: a result reference here, a view model in
     * run.
     */
    override fun execute(realm: Realm) {
        (target as Ref.ObjectRef<RealmResults<ItemMetaData>?>).element =
            realm.where(ItemMetaData::class.java).findAll()
    }

    override fun run() {
        // Throws ClassCastException if this instance was built for another role.
        val viewModel = target as CreateNewPinCodeViewModel
        AppLogger.logDebug(LogTags.tagOf(viewModel) + "::logPinEntryToDB success")
        viewModel.state.value = StateValue(PinCodeState.Success)
    }
}
