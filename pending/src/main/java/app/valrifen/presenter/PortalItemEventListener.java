package app.valrifen.presenter;

import app.socket.SocketClient;
import app.tracing.TraceFinisher;
import app.tracing.Trace;
import app.tracing.Tracer;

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
        // Unlike the other listeners, this one writes no incoming log line before starting work.
        Tracer tracer = mainPresenter.perfTracer;
        // UpdateDataListener uses the same trace name.
        Trace traceContext = tracer.startTrace("mykiPresenter.onHandlePortalItemEvent");
        BatchUpdateCompanyDataCompletable task = new BatchUpdateCompanyDataCompletable(mainPresenter, json);
        // Batch updates run on the presenter's computationScheduler.
        cb.a_2 completable = new kb.b_2(task).d(mainPresenter.schedulers.computationScheduler());
        PortalItemCompleteAction onComplete = new PortalItemCompleteAction(mainPresenter, traceContext);
        PortalItemFailureConsumer onError = new PortalItemFailureConsumer(mainPresenter, traceContext);
        jb.b_2 observer = new jb.b_2(onError, onComplete);
        completable.a(observer);
        mainPresenter.addSubscription(observer, new TraceFinisher(tracer, traceContext));
    }
}
