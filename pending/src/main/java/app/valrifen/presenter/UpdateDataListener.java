package app.valrifen.presenter;


import app.common.AppLogger;
import app.sync.internal.PresenterErrorHandler;
import app.sync.internal.PresenterTask;
import app.socket.SocketClient;
import app.tracing.TraceFinisher;
import app.tracing.Trace;
import app.tracing.Tracer;

import org.json.JSONObject;

public final class UpdateDataListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public UpdateDataListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        SocketClient.Args.check(args);
        JSONObject json = (JSONObject) args[0];
        AppLogger.logIncoming("MykiPresenter::onUpdateData updateData", null);
        Tracer tracer = mainPresenter.perfTracer;
        // PortalItemEventListener uses this same trace name, so the two events cannot be told
        // apart in trace output.
        Trace traceContext = tracer.startTrace("mykiPresenter.onHandlePortalItemEvent");
        UpdateDataCompletable task = new UpdateDataCompletable(mainPresenter, json);
        // The scheduler comes from yb.a_2.c, not from mainPresenter.schedulers.
        cb.a_2 completable = new kb.b_2(task).d(yb.a_2.c);
        PresenterTask onComplete = new PresenterTask(mainPresenter, traceContext);
        PresenterErrorHandler onError = new PresenterErrorHandler(mainPresenter, traceContext);
        jb.b_2 observer = new jb.b_2(onError, onComplete);
        completable.a(observer);
        mainPresenter.addSubscription(observer, new TraceFinisher(tracer, traceContext));
    }
}
