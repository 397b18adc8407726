/*
 * A socket listener for joined-company messages. It starts a trace and wraps a
 * JoinCompanyCompletable for the JSON payload in a Completable that runs on the io scheduler. It
 * subscribes with TraceCompletionTask for completion and CompanyJoinErrorConsumer for errors, then
 * registers the observer and a TraceFinisher for the trace with the presenter.
 */
package app.valrifen.presenter;


import app.common.AppLogger;
import app.socket.SocketClient;
import app.tracing.TraceFinisher;
import app.tracing.Trace;
import app.tracing.Tracer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

public final class JoinedCompanyListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public JoinedCompanyListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        SocketClient.Args.check(args);
        JSONObject json = (JSONObject) args[0];
        AppLogger.logIncoming("MykiPresenter::onJoinedCompany joinedCompany", null);
        Tracer tracer = mainPresenter.perfTracer;
        Trace traceContext = tracer.startTrace("mykiPresenter.onJoinedCompany");
        JoinCompanyCompletable task = new JoinCompanyCompletable(mainPresenter, json);
        // The scheduler here is the io scheduler itself, not mainPresenter.schedulers as in
        // PeerSyncAvailableListener.
        Completable completable = Completable.create(task).subscribeOn(Schedulers.io());
        TraceCompletionTask onComplete = new TraceCompletionTask(mainPresenter, traceContext);
        CompanyJoinErrorConsumer onError = new CompanyJoinErrorConsumer(mainPresenter, traceContext);
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        // Subscribing starts the work; because of subscribeOn, call returns without waiting for
        // JoinCompanyCompletable to finish.
        completable.subscribe(observer);
        mainPresenter.addSubscription(observer, new TraceFinisher(tracer, traceContext));
    }
}
