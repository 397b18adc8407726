/*
 * A socket listener for portal item events. It starts a trace and runs a
 * RequestUserItemCompletable for the JSON on the presenter's computation scheduler. It subscribes
 * with ItemMapper as the completion action and PortalItemErrorConsumer for errors. The observer is
 * registered with the presenter along with a TraceFinisher for the same trace.
 */
package app.valrifen.presenter;

import app.socket.SocketClient;
import app.tracing.TraceFinisher;
import app.tracing.Trace;
import app.tracing.Tracer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import org.json.JSONObject;

public final class PortalItemEventListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public PortalItemEventListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        SocketClient.Args.check(args);
        JSONObject json = (JSONObject) args[0];
        Tracer tracer = mainPresenter.perfTracer;
        Trace traceContext = tracer.startTrace("mykiPresenter.onHandlePortalItemEvent");
        // The request is queued (HANDLE_PORTAL_ITEM_EVENT) and the queue served by processNextPortalItem.
        RequestUserItemCompletable task = new RequestUserItemCompletable(mainPresenter, json, null);
        // Portal items run on the presenter's computationScheduler.
        Completable completable = Completable.create(task).subscribeOn(mainPresenter.schedulers.computationScheduler());
        ItemMapper onComplete = new ItemMapper(mainPresenter, traceContext);
        PortalItemErrorConsumer onError = new PortalItemErrorConsumer(mainPresenter, traceContext);
        // The error consumer comes first and the completion action second, following
        // CallbackCompletableObserver's constructor order.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        // Subscribing starts the work on the computation scheduler, and call returns without
        // waiting for it.
        completable.subscribe(observer);
        mainPresenter.addSubscription(observer, new TraceFinisher(tracer, traceContext));
    }
}
