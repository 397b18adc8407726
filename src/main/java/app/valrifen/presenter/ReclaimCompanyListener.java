/*
 * Socket listener for reclaim-company verification. When the event's "status" is "success", it
 * starts a trace and runs RequestUserItemCompletable for the event's companyUuid on the IO
 * scheduler. The observer is registered with the presenter and a TraceFinisher. JSONException from
 * reading keys is logged.
 */
package app.valrifen.presenter;

import java.util.Map;

import app.common.AppLogger;
import app.tracing.TraceFinisher;
import app.socket.SocketClient;
import app.tracing.Trace;
import app.tracing.Tracer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReclaimCompanyListener implements io.socket.emitter.Emitter.Listener {
    public final VaultPresenter presenter;

    public ReclaimCompanyListener(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... objArr) {
        VaultPresenter presenter = this.presenter;
        Tracer tracer = presenter.perfTracer;
        // Validates the arguments before objArr[0] is indexed.
        SocketClient.ArgsGuard.checkArgs(objArr);
        // This cast sits outside the try, so a non-JSONObject argument throws ClassCastException
        // to the caller.
        JSONObject jsonObject = (JSONObject) objArr[0];
        AppLogger.logIncoming("MykiPresenter::onVerifyReclaimCompany verifyReclaimCompany", null);
        try {
            // A missing "status" throws JSONException, which is caught below. The match is exact
            // and case-sensitive, so any other value, such as "Success", does nothing.
            if (jsonObject.getString("status").equals("success")) {
                Trace trace = tracer.startTrace("mykiPresenter.onHandlePortalItemEvent");
                // A missing companyUuid throws JSONException after the trace has started; the
                // catch logs it, and no Completable is created.
                String companyUuid = jsonObject.getString("companyUuid");
                RequestUserItemCompletable operation = new RequestUserItemCompletable(presenter, jsonObject, companyUuid);
                Completable completable = Completable.create(operation).subscribeOn(presenter.schedulers.ioScheduler());
                TraceCompletionTask syncCompleteAction = new TraceCompletionTask(presenter, trace);
                SyncErrorConsumer2 syncErrorConsumer2 = new SyncErrorConsumer2(presenter, trace);
                // CallbackCompletableObserver takes the error consumer first and the completion
                // action second. So SyncErrorConsumer2 handles errors and TraceCompletionTask
                // handles completion.
                CallbackCompletableObserver observer = new CallbackCompletableObserver(syncErrorConsumer2, syncCompleteAction);
                // Subscribing before addDisposable means the work may already be running when the
                // observer is registered; the observer itself serves as the Disposable.
                completable.subscribe(observer);
                presenter.addDisposable(observer, new TraceFinisher(tracer, trace));
            }
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onVerifyReclaimCompany JSONException", e);
        }
    }
}
