/*
 * Retrofit callback for fetching peer syncs. On HTTP 200 it parses the body into a JSONObject,
 * starts a trace and runs ConsumePeersOperation as a Completable on the IO scheduler. The
 * subscription is registered with the presenter and a TraceFinisher. Other codes, parse errors and
 * transport failures are only logged.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.Map;

import app.accounts.ReverifyCompletionTask;
import app.common.AppLogger;
import app.tracing.TraceFinisher;
import app.tracing.Trace;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class PeerSyncsResponseHandler implements retrofit2.Callback<String> {
    public final VaultPresenter presenter;

    public PeerSyncsResponseHandler(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> wrapper) {
        VaultPresenter presenter = this.presenter;
        Response response = wrapper.raw();
        int code = response.code();
        // Only exactly 200 is processed; any other code falls through to the log line below
        // without parsing the body.
        if (code == 200) {
            try {
                // Parsing happens before the trace starts, so a body that is not a JSON object
                // logs a JSONException and opens no trace.
                JSONObject jSONObject = new JSONObject(wrapper.body());
                AppLogger.logDebug("MykiPresenter::getPeerSyncs response code: " + response.code());
                Trace trace = presenter.perfTracer.startTrace("mykiPresenter.getPeerSyncs");
                ConsumePeersOperation operation = new ConsumePeersOperation(presenter, jSONObject);
                // The parsed object is handed to ConsumePeersOperation, which runs when the
                // Completable is subscribed, on the IO scheduler.
                Completable completable = Completable.create(operation).subscribeOn(presenter.schedulers.ioScheduler());
                // Both handlers receive this callback rather than the presenter, together with the
                // trace. ReverifyCompletionTask handles completion and UserItemRequestHandler
                // handles errors.
                ReverifyCompletionTask reverifyCompletionTask = new ReverifyCompletionTask(this, trace);
                UserItemRequestHandler userItemRequestHandler = new UserItemRequestHandler(this, trace);
                Disposable observer = completable.subscribe(reverifyCompletionTask, userItemRequestHandler);
                // Registers the returned Disposable with a TraceFinisher built from the
                // presenter's tracer and this trace.
                presenter.addDisposable(observer, new TraceFinisher(presenter.perfTracer, trace));
                // The explicit return keeps the non-200 log line from running after a successful
                // parse.
                return;
            } catch (JSONException e) {
                AppLogger.logException("MykiPresenter::getPeerSyncs JSONException onResponse", e);
                return;
            }
        }
        // The code is passed as a separate argument rather than joined into the message.
        AppLogger.logDebug("MykiPresenter::getPeerSyncs error code: ", code);
    }

    @Override
    public final void onFailure(retrofit2.Call<String> call, Throwable th) {
        AppLogger.logException("MykiPresenter::getPeerSyncs onFailure", th);
    }
}
