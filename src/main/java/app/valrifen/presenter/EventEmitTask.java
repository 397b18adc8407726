/*
 * An RxJava action that imports items received from the back end. Its run method passes the stored
 * auth key and JSON data to presenter.addImportedItemsFromBE.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Action;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracing.Trace;

public final class EventEmitTask implements Action {
    public final MainPresenter presenter;
    public final JSONObject data;
    public final String authKey;

    public EventEmitTask(MainPresenter presenter, JSONObject data, String authKey, Trace traceSession) {
        this.presenter = presenter;
        this.data = data;
        this.authKey = authKey;
    }

    @Override
    public final void run() throws JSONException {
        // A JSONException thrown by the import leaves run, so the surrounding Completable signals
        // an error instead of completing.
        presenter.addImportedItemsFromBE(authKey, data);
        presenter.perfTracer.getClass();
    }
}
