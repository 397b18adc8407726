/*
 * A socket listener for updateData. It starts a trace and runs an UpdateDataCompletable for the
 * JSON on a new thread. It subscribes with PresenterTask for completion and PresenterErrorHandler
 * for errors, then registers the Disposable and a TraceFinisher for the trace with the presenter.
 */
package app.valrifen.presenter;


import app.common.AppLogger;
import app.sync.internal.PresenterErrorHandler;
import app.sync.internal.PresenterTask;
import app.socket.SocketClient;
import app.tracing.TraceFinisher;
import app.tracing.Trace;
import app.tracing.Tracer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
        // This trace name is the same one PortalItemEventListener uses, so both kinds of work are
        // recorded under one name.
        Trace traceContext = tracer.startTrace("mykiPresenter.onHandlePortalItemEvent");
        UpdateDataCompletable task = new UpdateDataCompletable(mainPresenter, json);
        // The scheduler is Schedulers.newThread(), not from mainPresenter.schedulers.
        Completable completable = Completable.create(task).subscribeOn(Schedulers.newThread());
        PresenterTask onComplete = new PresenterTask(mainPresenter, traceContext);
        PresenterErrorHandler onError = new PresenterErrorHandler(mainPresenter, traceContext);
        // subscribe returns at once, and each message gets its own new thread for the work.
        Disposable observer = completable.subscribe(onComplete, onError);
        mainPresenter.addSubscription(observer, new TraceFinisher(tracer, traceContext));
    }
}
