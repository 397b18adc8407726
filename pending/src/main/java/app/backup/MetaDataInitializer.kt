package app.backup

import android.content.Context
import app.common.AppLogger
import app.core.util.LogTags
import app.state.StateValue
import com.selrovel.core.data.local.database.entities.ItemMetaData
import com.selrovel.signup.ui.createnewpincode.CreateNewPinCodeViewModel
import com.selrovel.signup.ui.createnewpincode.PinCodeState
import io.realm.Realm
import io.realm.RealmResults
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

/**
 * Shared callback: as a transaction it fetches every persisted [ItemMetaData] record, as an
 * action it reports a successful PIN entry, and as a component factory it builds an
 * `n8.e_2` from the container's dependencies.
 */
internal class MetaDataInitializer(
    private val target: Any
) : Realm.Transaction, fb.a_2, R7.d_2 {

    /**
     * target's expected type depends on the role called: a result reference here, a view model in
     * run, and an R7.x_2 in a.
     */
    override fun execute(realm: Realm) {
        (target as Ref.ObjectRef<RealmResults<ItemMetaData>?>).element =
            realm.where(ItemMetaData::class.java).f()
    }

    override fun run() {
        // Throws ClassCastException if this instance was built for another role.
        val viewModel = target as CreateNewPinCodeViewModel
        AppLogger.logDebug(LogTags.tagOf(viewModel) + "::logPinEntryToDB success")
        viewModel.state.j(StateValue(PinCodeState.Success))
    }

    /**
     * container.e receives target, so this instance can't also serve as a transaction.
     */
    override fun a(container: R7.y_2): Any = n8.e_2(
        container.b(Context::class.java),
        container.b(M7.e_2::class.java).d(),
        container.g(R7.x_2.a(n8.f_2::class.java)),
        container.f(y8.h::class.java),
        container.e(target as R7.x_2<*>) as Executor
    )
}
