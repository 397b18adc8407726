/*
 * Handles the server's single reply to "registerDevice". The first argument must be a JSONObject.
 * On a success status it does four things for the personal scope: starts a traced subscribe
 * operation on a new thread, starts a peer sync flow, runs a Realm transaction, and schedules
 * refresh and timeout tasks on the main looper. It then posts loading = true. Any other status
 * unsubscribes the device from the constructor's scope and posts the whole response as an error.
 */
package app.device.registration

import android.os.Handler
import android.os.Looper
import app.common.AppLogger
import app.common.TextHelpers
import app.core.util.LogTags
import app.model.OperationScope
import app.valrifen.presenter.ErrorLogger
import app.valrifen.presenter.OperationScopeTransaction
import app.valrifen.presenter.SubscribeOperation
import app.valrifen.presenter.TraceCompletionTask
import app.socket.SocketClient
import app.tracing.SubscriptionGuard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import org.json.JSONObject
import java.util.ArrayList

class PortalItemResponseHandler(
    private val viewModel: DeviceRegistrationViewModel,
    private val deviceDetails: JSONObject,
    private val scope: OperationScope
) : Function1<Array<Any>, Unit> {

    override fun invoke(args: Array<Any>) {
        SocketClient.ArgsGuard.validate(args)
        // A non-JSONObject first argument makes this cast throw.
        val response = args[0] as JSONObject
        AppLogger.logIncoming("${LogTags.tagOf(viewModel)} registerDevice", null)
        
        val status = response.optString("status")
        // The comparison ignores case, so "Success" or "SUCCESS" also take this branch. A missing
        // status reads as "" and falls to the else branch.
        if (TextHelpers.isNotBlank(status) && status.equals("success", true)) {
            // A missing "uuid" becomes "".
            val uuid = deviceDetails.optString("uuid", "")
            val personalScope = OperationScope(viewModel.preferencesManager.userUuid, "PERSONAL")
            
            val tracer = viewModel.mykiPresenter.perfTracer
            val spanSegment = tracer.startSpan("mykiPresenter.onHandlePortalItemEvent")
            val subscriptionGuard = SubscriptionGuard(tracer, spanSegment)
            
            val profilePresenter = viewModel.mykiPresenter
            val operationScope = SubscribeOperation(profilePresenter, personalScope, uuid)
            // The operation runs on a fresh thread. Its completion and error paths both receive
            // the same span through TraceCompletionTask and ErrorLogger.
            val asyncObservable = Completable.create(operationScope).subscribeOn(Schedulers.newThread())
            val subscription = asyncObservable.subscribe(
                TraceCompletionTask(profilePresenter, spanSegment),
                ErrorLogger(profilePresenter, spanSegment)
            )
            profilePresenter.addSubscription(subscription, subscriptionGuard)
            
            val scopeList = ArrayList<OperationScope>()
            scopeList.add(personalScope)
            // The sync runs for a one-element list holding only the personal scope and the
            // registered device's uuid.
            val syncFlowObservable = viewModel.performSyncUseCase.createSyncFlow(scopeList, Long.MAX_VALUE, 0L, uuid, null)
            val observeOnFlow = syncFlowObservable.subscribeOn(Schedulers.io())
            val observeOnAndroid = observeOnFlow.observeOn(AndroidSchedulers.mainThread())
            
            observeOnAndroid.subscribe()
            
            // The transaction runs synchronously on the thread that delivered the socket event,
            // before the delayed tasks are scheduled.
            val realm = Realm.getInstance(viewModel.mykiPresenter.repository.realmConfig)
            realm.executeTransaction(OperationScopeTransaction(viewModel.mykiPresenter, uuid))
            realm.close()
            
            // Both tasks go to the main looper. The refresh runs after 2000 ms and the timeout
            // after 4000 ms, so the refresh always comes first.
            Handler(Looper.getMainLooper()).postDelayed(PortalItemRefreshTask(viewModel, uuid), 2000L)
            Handler(Looper.getMainLooper()).postDelayed(PortalItemTimeoutTask(viewModel, uuid), 4000L)
            // postValue is used because this callback runs on the socket's thread, not the main
            // thread.
            viewModel.loading.postValue(true)
        } else {
            val uuid = deviceDetails.optString("uuid")
            // Undoes the local registration for the failed device. The scope is the one
            // DeviceRegistrar saved it under.
            viewModel.intermediateDatabaseModel.unsubscribeDevice(uuid, scope, false, 0L)
            viewModel.errors.postValue(Throwable(response.toString()))
        }
    }
}
