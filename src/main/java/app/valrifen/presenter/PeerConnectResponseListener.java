/*
 * Socket callback for a peer connect response. After ArgsGuard.validate runs on the arguments, it
 * takes the first one as JSON and starts a trace span. It then runs a SaveJsonCompletable named
 * peerConnectResponse with that JSON on the presenter's IO scheduler. Completion and error go to
 * handlers that share the span, and the resulting disposable is registered with the presenter
 * together with a guard holding the tracer and span.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.Completable;

import java.util.Map;

import org.json.JSONObject;

import app.common.AppLogger;
import app.socket.SocketClient;
import app.tracing.SubscriptionGuard;
import io.reactivex.rxjava3.disposables.Disposable;

public final class PeerConnectResponseListener implements SocketClient.EventCallback {

    public final MainPresenter presenter;

    public PeerConnectResponseListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter presenter = this.presenter;
        presenter.getClass();
        SocketClient.ArgsGuard.validate(args);

        // The cast assumes the first argument is a JSONObject; anything else throws
        // ClassCastException here.
        JSONObject jSONObject = (JSONObject) args[0];

        AppLogger.logIncoming("MykiPresenter::onPeerConnectResponse peerConnectResponse", null);

        app.tracing.Tracer tracer = presenter.perfTracer;
        app.tracing.Trace traceSpan = tracer.start("mykiPresenter.consumePeerSyncAvailableOrPeerConnectResponse");

        Completable completable = Completable.create(new SaveJsonCompletable(presenter, "peerConnectResponse", jSONObject)).subscribeOn(presenter.schedulers.ioScheduler());
        TraceCompletionTask traceCompletionTask = new TraceCompletionTask(presenter, traceSpan);
        JoinedCompanyErrorConsumer joinedCompanyErrorConsumer = new JoinedCompanyErrorConsumer(presenter, traceSpan);
        Disposable completableDisposable = completable.subscribe(traceCompletionTask, joinedCompanyErrorConsumer);

        presenter.subscribeGuarded(
            completableDisposable,
            new SubscriptionGuard(tracer, traceSpan)
        );
    }
}
