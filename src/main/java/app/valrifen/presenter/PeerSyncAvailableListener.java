/*
 * A socket listener for peerSyncAvailable. It starts a trace and runs SaveJsonCompletable with the
 * event name and JSON on the presenter's io scheduler. It subscribes with TraceCompletionTask on
 * completion and ErrorLogConsumer on error, then registers the resulting Disposable and a
 * TraceFinisher with the presenter.
 */
package app.valrifen.presenter;


import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import app.common.AppLogger;
import app.socket.SocketClient;
import app.tracing.TraceFinisher;
import app.tracing.Trace;
import app.tracing.Tracer;

import org.json.JSONObject;

public final class PeerSyncAvailableListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public PeerSyncAvailableListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        SocketClient.Args.check(args);
        JSONObject json = (JSONObject) args[0];
        AppLogger.logIncoming("MykiPresenter::onPeerSyncAvailable peerSyncAvailable", null);
        Tracer tracer = mainPresenter.perfTracer;
        Trace traceContext = tracer.startTrace("mykiPresenter.consumePeerSyncAvailableOrPeerConnectResponse");
        SaveJsonCompletable task = new SaveJsonCompletable(mainPresenter, "peerSyncAvailable", json);
        // The scheduler comes from mainPresenter.schedulers, not directly from Schedulers.
        Completable completable = Completable.create(task).subscribeOn(mainPresenter.schedulers.ioScheduler());
        TraceCompletionTask onComplete = new TraceCompletionTask(mainPresenter, traceContext);
        ErrorLogConsumer onError = new ErrorLogConsumer(mainPresenter, traceContext);
        // This subscribe overload returns the Disposable itself, so no CallbackCompletableObserver
        // is built here.
        Disposable observer = completable.subscribe(onComplete, onError);
        mainPresenter.addSubscription(observer, new TraceFinisher(tracer, traceContext));
    }
}
