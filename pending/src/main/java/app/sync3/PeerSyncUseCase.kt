package app.sync3

import app.common.AppLogger
import app.core.util.LogTags
import app.sync.tasks.ItemScopeRepository
import app.preferences.UserPreferences
import app.repository.AccessListRepository
import app.repository.OperationScopeRepository
import app.repository.PeerSyncRepository
import app.steps.PeerSyncStep
import com.selrovel.core.utils.DisposableManager
import com.selrovel.core.utils.belrivel.BelrivelManager
import java.util.Objects
import javax.inject.Inject

class PeerSyncUseCase @Inject constructor(
    val preferencesManager: UserPreferences,
    val peerSyncRepository: PeerSyncRepository,
    val accessListRepository: AccessListRepository,
    val operationScopeRepository: OperationScopeRepository,
    val belrivelManager: BelrivelManager,
    val disposableManager: DisposableManager,
    val intermediateDatabaseModel: ItemScopeRepository,
    val eventBus: org.greenrobot.eventbus.EventBus,
    val performSyncUseCase: PerformSyncUseCase
) {

    // Processes the destinations one at a time on a background rail and posts an event when done.
    fun execute(destinationIds: ArrayList<String>): ob.b_2<*> {
        AppLogger.logDebug("${LogTags.name(this)}::execute")
        val prefetch = cb.f_2.a
        val source = lb.c_2(destinationIds)
        // Parallelism 1 keeps one destination in flight at a time, so the steps run strictly one
        // after another.
        R6.K_2.c(1, "parallelism")
        R6.K_2.c(prefetch, "prefetch")
        val parallel = nb.a_2(source, 1, prefetch)
        val scheduler = yb.a_2.b
        Objects.requireNonNull(scheduler, "scheduler is null")
        R6.K_2.c(prefetch, "prefetch")
        // Each rail's work moves onto the scheduler before PeerSyncStep runs, keeping the calling
        // thread free.
        val onScheduler = nb.d_2(parallel, scheduler, prefetch)
        val mapped = nb.c_2(onScheduler, PeerSyncStep(this, 1))
        R6.K_2.c(prefetch, "prefetch")
        // Merges the rail back into a single sequence before the last result is taken.
        val sequential = nb.b_2(mapped, prefetch)
        // Only the last step's result is kept, and EmptyListMapper then turns it into an empty
        // string.
        val last = lb.i_2(sequential)
        val flattened = ob.f_2(last, EmptyListMapper.INSTANCE)
        // SyncTask with kind 0 posts PeerSyncFinishedEvent on eventBus.
        return ob.b_2(flattened, SyncTask(this, 0))
    }

}
