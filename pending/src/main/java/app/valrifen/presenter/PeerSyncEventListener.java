package app.valrifen.presenter;

import java.util.ArrayList;
import java.util.Map;

import app.common.AppLogger;
import app.tracing.TraceFinisher;
import app.socket.SocketClient;
import app.tracing.Trace;
import app.tracing.Tracer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a socket peer-sync event. It reads the "data" string and runs a permission check on it
 * on the io scheduler.
 */
public final class PeerSyncEventListener implements io.socket.emitter.Emitter.Listener {
    public final VaultPresenter presenter;

    public PeerSyncEventListener(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object[] objArr) {
        VaultPresenter presenter = this.presenter;
        Tracer tracer = presenter.perfTracer;
        SocketClient.ArgsGuard.checkArgs(objArr);
        try {
            JSONObject jSONObject = (JSONObject) objArr[0];
            AppLogger.logIncoming("MykiPresenter::onPeerSync peerSync", null);
            // getString throws JSONException when "data" is missing, so no trace is started and
            // nothing is subscribed.
            String string = jSONObject.getString("data");
            Trace trace = tracer.startTrace("mykiPresenter.onPeerSync");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(string);
            // LoadingOnConsumer and LoadingOffAction wrap the check to turn the sync flag on and
            // off around it.
            cb.m_2 single = new ob.b_2(new ob.c_2(presenter.permissionChecker.check(arrayList).f(presenter.schedulers.ioScheduler()), new LoadingOnConsumer(presenter)), new LoadingOffAction(presenter));
            ErrorStringConsumer errorStringConsumer = new ErrorStringConsumer(presenter, trace);
            TargetErrorConsumerAction errorConsumer = new TargetErrorConsumerAction(presenter, trace);
            jb.c_2 observer = new jb.c_2<>(errorStringConsumer, errorConsumer);
            single.a(observer);
            // Registered together with a TraceFinisher for the trace started above.
            presenter.addDisposable(observer, new TraceFinisher(tracer, trace));
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onPeerSync JSONException", e);
        }
    }
}
