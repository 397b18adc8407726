/*
 * Socket listener for company vault status updates. It starts a trace and runs
 * UpdateCompanyVaultStatusCompletable with the event's JSONObject on the computation scheduler.
 * The observer is registered with the presenter and a TraceFinisher.
 */
package app.valrifen.presenter;

import app.tracing.TraceFinisher;
import app.socket.SocketClient;
import app.tracing.Trace;
import app.tracing.Tracer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import org.json.JSONObject;

public final class UpdateCompanyVaultStatusListener implements io.socket.emitter.Emitter.Listener {
    public final VaultPresenter presenter;

    public UpdateCompanyVaultStatusListener(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object[] objArr) {
        VaultPresenter presenter = this.presenter;
        // Throws NullPointerException for a null presenter before the arguments are checked.
        presenter.getClass();
        SocketClient.ArgsGuard.checkArgs(objArr);
        // No try surrounds this method, so a non-JSONObject argument throws ClassCastException to
        // the caller, and the trace has not started yet.
        JSONObject jsonObject = (JSONObject) objArr[0];
        Tracer tracer = presenter.perfTracer;
        Trace trace = tracer.startTrace("mykiPresenter.onUpdateCompanyVaultStatus");
        UpdateCompanyVaultStatusCompletable operation = new UpdateCompanyVaultStatusCompletable(presenter, jsonObject);
        // Unlike the other listeners in this package, this one runs its work on the computation
        // scheduler, not the IO scheduler.
        Completable completable = Completable.create(operation).subscribeOn(presenter.schedulers.computationScheduler());
        DeleteTraceTask deleteTraceTask = new DeleteTraceTask(presenter, trace);
        DeleteAccountErrorConsumer deleteAccountErrorConsumer = new DeleteAccountErrorConsumer(presenter, trace);
        // The error consumer comes first and the completion action second. So
        // DeleteAccountErrorConsumer handles errors and DeleteTraceTask handles completion.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(deleteAccountErrorConsumer, deleteTraceTask);
        completable.subscribe(observer);
        // The observer is subscribed before it is registered, so the work may already be running.
        presenter.addDisposable(observer, new TraceFinisher(tracer, trace));
    }
}
