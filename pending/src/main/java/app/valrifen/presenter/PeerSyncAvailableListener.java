package app.valrifen.presenter;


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
        // The trace context is shared by both callbacks and by the TraceFinisher registered
        // together with the observer.
        Trace traceContext = tracer.startTrace("mykiPresenter.consumePeerSyncAvailableOrPeerConnectResponse");
        // The task receives the literal event name "peerSyncAvailable" along with the raw payload.
        ItemFlagMigrationImpl task = new ItemFlagMigrationImpl(mainPresenter, "peerSyncAvailable", json);
        // The work is placed on the presenter's ioScheduler.
        cb.a_2 completable = new kb.b_2(task).d(mainPresenter.schedulers.ioScheduler());
        PeerSyncCompleteAction onComplete = new PeerSyncCompleteAction(mainPresenter, traceContext);
        PeerSyncErrorConsumer onError = new PeerSyncErrorConsumer(mainPresenter, traceContext);
        jb.b_2 observer = new jb.b_2(onError, onComplete);
        completable.a(observer);
        mainPresenter.addSubscription(observer, new TraceFinisher(tracer, traceContext));
    }
}
