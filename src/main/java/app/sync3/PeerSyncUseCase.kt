package app.sync3

import app.common.AppLogger
import app.core.util.LogTags
import app.sync.tasks.ItemScopeRepository
import app.preferences.UserPreferences
import app.domain.AccessListRepository
import app.domain.OperationScopeRepository
import app.domain.PeerSyncRepository
import sync.SyncCallbacks as PeerSyncStep
import com.selrovel.core.utils.DisposableManager
import com.selrovel.core.utils.casbin.CasbinManager
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import javax.inject.Inject

class PeerSyncUseCase @Inject constructor(
    val preferencesManager: UserPreferences,
    val peerSyncRepository: PeerSyncRepository,
    val accessListRepository: AccessListRepository,
    val operationScopeRepository: OperationScopeRepository,
    val casbinManager: CasbinManager,
    val disposableManager: DisposableManager,
    val intermediateDatabaseModel: ItemScopeRepository,
    val eventBus: org.greenrobot.eventbus.EventBus,
    val performSyncUseCase: PerformSyncUseCase
) {

    // Processes the destinations one at a time on a background rail and posts an event when done.
    fun execute(destinationIds: ArrayList<String>): Single<String> {
        AppLogger.logDebug("${LogTags.name(this)}::execute")
        val prefetch = Flowable.bufferSize()
        val source = Flowable.fromIterable(destinationIds)
        // Parallelism 1 keeps one destination in flight at a time, so the steps run strictly one
        // after another.
        val parallel = source.parallel(1, prefetch)
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Each rail's work moves onto the scheduler before PeerSyncStep runs, keeping the calling
        // thread free.
        val onScheduler = parallel.runOn(scheduler, prefetch)
        val mapped = onScheduler.map(PeerSyncStep(this, 1))
        // Merges the rail back into a single sequence before the results are collected.
        val sequential = mapped.sequential(prefetch)
        // The steps' results are collected into one list, and EmptyListMapper then turns it into
        // an empty string.
        val last = sequential.toList()
        val flattened = last.flatMap(EmptyListMapper.INSTANCE)
        // SyncTask with kind 0 posts PeerSyncFinishedEvent on eventBus.
        return flattened.doFinally(SyncTask(this, 0))
    }

    /** The name the presenter checks the tokens of a peerSync socket event under. */
    fun check(destinationIds: ArrayList<String>): Single<String> = execute(destinationIds)

    /** The name the presenter applies the tokens fetched from peer_sync/get under. */
    fun toApiCall(destinationIds: ArrayList<String>): Single<String> = execute(destinationIds)

}
