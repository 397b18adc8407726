/*
 * Handles each snapshot of the pending-record query on the main thread. target must be set before
 * the first emission, since accept asserts it is non-null.
 */
package recent

import app.model.BaseRecord
import io.reactivex.rxjava3.functions.Consumer
import io.realm.RealmResults
import java.util.Timer

// Publishes whether pending records exist and starts the once-per-second TOTP refresh timer.
class ListUpdater : Consumer<RealmResults<BaseRecord>> {
    var target: RecentViewModel? = null

    override fun accept(updates: RealmResults<BaseRecord>) {
        target!!.apply {
            hasItems.setValue(updates.size > 0)
            // Only the first emission starts the timer, which fires at once and then every 1000
            // ms.
            if(refreshTimer == null) {
                refreshTimer = Timer("TOTP Timer").apply {
                    scheduleAtFixedRate(
                        RefreshTask(),
                        0,
                        1000)
                }
            }
        }
    }
}
