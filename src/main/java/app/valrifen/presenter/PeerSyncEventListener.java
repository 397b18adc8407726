/*
 * Socket listener for peer-sync events. It reads the "data" string from the first argument's
 * JSONObject and starts a trace. It then runs the presenter's permission check on that one-item
 * list on the IO scheduler, with sync events posted around the subscription. The resulting
 * Disposable is registered with the presenter together with a TraceFinisher for the trace.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;
import java.util.Map;

import app.common.AppLogger;
import app.tracing.TraceFinisher;
import app.socket.SocketClient;
import app.tracing.Trace;
import app.tracing.Tracer;

import org.json.JSONException;
import org.json.JSONObject;

public final class PeerSyncEventListener implements io.socket.emitter.Emitter.Listener {
    public final VaultPresenter presenter;

    public PeerSyncEventListener(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object[] objArr) {
        VaultPresenter presenter = this.presenter;
        Tracer tracer = presenter.perfTracer;
        // Runs before objArr[0] is read, so the argument array is validated before it is indexed.
        SocketClient.ArgsGuard.checkArgs(objArr);
        try {
            // The cast is inside the try, but only JSONException is caught, so a non-JSONObject
            // argument throws ClassCastException to the caller.
            JSONObject jSONObject = (JSONObject) objArr[0];
            AppLogger.logIncoming("MykiPresenter::onPeerSync peerSync", null);
            // A missing or non-string "data" key throws JSONException here. Since this is before
            // startTrace, a malformed event leaves no trace open.
            String string = jSONObject.getString("data");
            Trace trace = tracer.startTrace("mykiPresenter.onPeerSync");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(string);
            // subscribeOn moves the check to the IO scheduler. doOnSubscribe posts true when
            // subscription happens, and doFinally posts false after success, error or dispose.
            Single single = presenter.permissionChecker.check(arrayList).subscribeOn(presenter.schedulers.ioScheduler()).doOnSubscribe(new LoadingOnConsumer(presenter)).doFinally(new LoadingOffAction(presenter));
            ErrorStringConsumer errorStringConsumer = new ErrorStringConsumer(presenter, trace);
            TargetErrorConsumerAction errorConsumer = new TargetErrorConsumerAction(presenter, trace);
            // ErrorStringConsumer receives the success value; TargetErrorConsumerAction receives
            // any error.
            Disposable observer = single.subscribe(errorStringConsumer, errorConsumer);
            // The same tracer and trace go into the TraceFinisher, pairing this subscription with
            // the trace started above.
            presenter.addDisposable(observer, new TraceFinisher(tracer, trace));
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onPeerSync JSONException", e);
        }
    }
}
