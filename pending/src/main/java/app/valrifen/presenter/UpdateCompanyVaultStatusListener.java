package app.valrifen.presenter;

import app.tracing.TraceFinisher;
import app.socket.SocketClient;
import app.tracing.Trace;
import app.tracing.Tracer;

import org.json.JSONObject;

/**
 * Handles the socket event. The first argument must be the JSON payload, and the update runs on
 * the computation scheduler, not io.
 */
public final class UpdateCompanyVaultStatusListener implements io.socket.emitter.Emitter.Listener {
    public final VaultPresenter presenter;

    public UpdateCompanyVaultStatusListener(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object[] objArr) {
        VaultPresenter presenter = this.presenter;
        presenter.getClass();
        SocketClient.ArgsGuard.checkArgs(objArr);
        // A first argument that is not a JSONObject throws ClassCastException here.
        JSONObject jsonObject = (JSONObject) objArr[0];
        Tracer tracer = presenter.perfTracer;
        Trace trace = tracer.startTrace("mykiPresenter.onUpdateCompanyVaultStatus");
        UpdateCompanyVaultStatusCompletable operation = new UpdateCompanyVaultStatusCompletable(presenter, jsonObject);
        cb.a_2 completable = new kb.b_2(operation).d(presenter.schedulers.computationScheduler());
        DeleteTraceTask deleteTraceTask = new DeleteTraceTask(presenter, trace);
        DeleteAccountErrorConsumer deleteAccountErrorConsumer = new DeleteAccountErrorConsumer(presenter, trace);
        jb.b_2 observer = new jb.b_2(deleteAccountErrorConsumer, deleteTraceTask);
        completable.a(observer);
        // Registered together with a TraceFinisher for the trace started above.
        presenter.addDisposable(observer, new TraceFinisher(tracer, trace));
    }
}
