package app.valrifen.presenter;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;

import app.async.AsyncAction;
import app.async.AsyncTask;
import app.async.completable.AsyncOperations;
import app.async.single.SingleOperation;
import app.common.AppLogger;
import app.security.AesCrypto;
import app.security.HybridCrypto;

/**
 * Plays two roles: the completable archives companies, with data as a JSONArray, and the single
 * decrypts, with presenter holding ciphertext and data holding the key.
 */
public final class BatchArchiveEmployeeCompletable implements AsyncAction, AsyncTask {
  public final Object presenter;
  public final Object data;

  public BatchArchiveEmployeeCompletable(Object presenter, Object data) {
    this.presenter = presenter;
    this.data = data;
  }

  @Override
  public void subscribe(AsyncOperations.CompletableEmitter emitter) {
    JSONArray data = (JSONArray) this.data;
    MykiPresenter presenter = (MykiPresenter) this.presenter;
    // A malformed entry ends the loop at that index; companies before it stay archived and later
    // ones are skipped.
    int i = 0;
    try {
      for (; i < data.length(); i++) {
        String companyUuid = data.getJSONObject(i).getString("companyUuid");
        presenter.itemFactory.archiveCompany(companyUuid);
      }
    } catch (JSONException e) {
      AppLogger.logException("MykiPresenter::batchArchiveEmployeeCompletable JSONException", e);
    }
  }

  // Decrypts the first value with the key given as the second value
  @Override
  public void subscribe(SingleOperation.ResultEmitter emitter) {
    SecretKeySpec key = AesCrypto.toKeySpec((String) this.data);
    emitter.emitResult(HybridCrypto.decryptLocal((String) this.presenter, key, 2));
  }
}
