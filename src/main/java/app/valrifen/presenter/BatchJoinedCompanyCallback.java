/*
 * Socket callback for the batchJoinedCompany event that hands the received JSONArray to
 * BatchJoinCompanyCompletable on the presenter's background scheduler. A trace started before
 * subscribing is passed to both the completion task and the error consumer. The resulting
 * disposable is registered on the presenter together with a SubscriptionGuard built from the same
 * tracer and trace.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.Completable;

import app.async.observers.CompletableDisposable;
import app.common.AppLogger;
import app.tracing.Trace;
import app.tracing.Tracer;
import app.tracing.SubscriptionGuard;
import app.socket.SocketClient;
import app.socket.events.SocketEvents;

import java.util.Map;

import org.json.JSONArray;

public final class BatchJoinedCompanyCallback implements SocketEvents.EventCallback {
    public final MykiPresenter owner;

    public BatchJoinedCompanyCallback(MykiPresenter mykiPresenter) {
        this.owner = mykiPresenter;
    }

    @Override // app.socket.events.SocketEvents.EventCallback
    public final void call(Object[] args) {
        MykiPresenter mykiPresenter = this.owner;
        mykiPresenter.getClass();
        SocketClient.ArgsGuard.requireArgs(args);
        // The first argument must be a JSONArray; anything else fails here with a
        // ClassCastException before any work is scheduled.
        JSONArray jsonArray = (JSONArray) args[0];
        AppLogger.logIncoming("MykiPresenter::onBatchJoinedCompany".concat(" batchJoinedCompany"), null);
        Tracer tracer = mykiPresenter.perfTracer;
        Trace trace = tracer.start("mykiPresenter.onBatchJoinedCompany");
        BatchJoinCompanyCompletable batchJoinCompanyCompletable = new BatchJoinCompanyCompletable(mykiPresenter, jsonArray);
        Completable completable = Completable.create(batchJoinCompanyCompletable).subscribeOn(mykiPresenter.schedulers.background());
        // Both handlers cast the owner to MainPresenter, so this callback only works when the
        // MykiPresenter given is one.
        UpdateDataCompletionTask updateDataCompletionTask = new UpdateDataCompletionTask((MainPresenter) mykiPresenter, trace);
        PortalItemErrorConsumer portalItemErrorConsumer = new PortalItemErrorConsumer((MainPresenter) mykiPresenter, trace);
        CompletableDisposable completableDisposable = new CompletableDisposable(portalItemErrorConsumer, updateDataCompletionTask);
        completable.subscribe(completableDisposable);
        mykiPresenter.addDisposable(completableDisposable, new SubscriptionGuard(tracer, trace));
    }
}
