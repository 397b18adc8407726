/*
 * Receives a JSONArray over the socket and runs BatchArchiveEmployeeCompletable on the presenter's
 * background scheduler inside a perf-trace span. Completion and error go through one
 * CompletableDisposable, built from a NotificationsCompleteAction and a PresenterNoopAction2 that
 * both hold the span. That disposable is then registered with the presenter.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.Completable;

import java.util.Map;

import org.json.JSONArray;

import app.async.observers.CompletableDisposable;
import app.common.AppLogger;
import app.emitter.EventEmitter;
import app.notification.NotificationsCompleteAction;
import app.socket.SocketClient;
import app.tracing.SubscriptionGuard;
import app.tracing.Trace;
import app.tracing.Tracer;

// Socket listener that archives the employees of several companies in the background
public final class BatchArchiveEmployeeHandler implements EventEmitter.EventCallback {
    public final MykiPresenter presenter;

    public BatchArchiveEmployeeHandler(MykiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object[] objects) {
        MykiPresenter presenter = this.presenter;
        SocketClient.ArgsGuard.check(objects);

        // The first argument must be a JSONArray, unlike the single-object handlers, or this cast
        // throws.
        JSONArray data = (JSONArray) objects[0];
        AppLogger.logIncoming("MykiPresenter::onBatchArchiveEmployee batchArchiveEmployee", null);
        Tracer tracer = presenter.perfTracer;
        Trace span = tracer.startSpan("mykiPresenter.onBatchArchiveEmployee");
        BatchArchiveEmployeeCompletable action = new BatchArchiveEmployeeCompletable(presenter, data);
        // subscribeOn moves the archive loop off the socket callback thread; nothing runs until
        // the subscribe call below.
        Completable operation = Completable.create(action).subscribeOn(presenter.schedulers.background());
        PresenterNoopAction2 onerror = new PresenterNoopAction2((VaultPresenter) presenter, span);
        NotificationsCompleteAction action2 = new NotificationsCompleteAction(presenter, span);
        CompletableDisposable disposable = new CompletableDisposable(action2, onerror);

        operation.subscribe(disposable);
        // Registered after subscribing, paired with a SubscriptionGuard built from the same tracer
        // and span.
        presenter.addSubscription(disposable, new SubscriptionGuard(tracer, span));
    }
}
