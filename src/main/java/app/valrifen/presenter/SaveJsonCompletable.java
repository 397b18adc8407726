package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import org.json.JSONObject;


/**
 * Stores a JSON payload under a request id and continues peer sync processing.
 */
public final class SaveJsonCompletable implements CompletableOnSubscribe {
	
	
	/**
	 * Reference to parent MykiPresenter instance for accessing repository and sync state management.
	 */
	public final MykiPresenter presenter;
	
	/**
	 * Identifier of the request under which the payload is saved.
	 */
	public final String requestId;

	/**
	 * JSON object to be saved.
	 */
	public final JSONObject payload;
	

	public SaveJsonCompletable(final MykiPresenter inPresenter, final String inRequestId, final JSONObject inPayload) {
		this.presenter = inPresenter;
		this.requestId = inRequestId;
		this.payload = inPayload;
	}
	

	
	/**
	 * Saves the payload as a string under the request id, then moves on to the next queued peer
	 * sync.
	 */
	@Override
	public void subscribe(final CompletableEmitter inEmitter) {
        final MykiPresenter presenter = this.presenter;
        final String payload = this.payload.toString();

        presenter.repository.saveJson(this.requestId, payload, null);

        // While a peer sync is being consumed, completion is signalled before processNextPeerSync
        // runs.
        if (presenter.consumingPeerSync) {
        	inEmitter.onComplete();
        }
        
        presenter.processNextPeerSync();
        inEmitter.onComplete();
	}
}
