/*
 * Serves two RxJava sources, depending on how it is subscribed. As a Completable it expects a
 * MykiPresenter and a JSONArray of objects, and passes each element's companyUuid to
 * itemFactory.archiveCompany in array order. As a Single the same two fields are reused as an
 * encrypted string and a key string, and the decrypted text is emitted.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;

import app.common.AppLogger;
import app.security.AesCrypto;
import app.security.HybridCrypto;

public final class BatchArchiveEmployeeCompletable implements CompletableOnSubscribe, SingleOnSubscribe {
  public final Object presenter;
  public final Object data;

  public BatchArchiveEmployeeCompletable(Object presenter, Object data) {
    this.presenter = presenter;
    this.data = data;
  }

  @Override
  public void subscribe(CompletableEmitter emitter) {
    JSONArray data = (JSONArray) this.data;
    MykiPresenter presenter = (MykiPresenter) this.presenter;
    int i = 0;
    try {
      for (; i < data.length(); i++) {
        String companyUuid = data.getJSONObject(i).getString("companyUuid");
        presenter.itemFactory.archiveCompany(companyUuid);
      }
    } catch (JSONException e) {
      AppLogger.logException("MykiPresenter::batchArchiveEmployeeCompletable JSONException", e);
    }
    emitter.onComplete();
  }

  // Decrypts the first value with the key given as the second value
  @Override
  public void subscribe(SingleEmitter emitter) {
    SecretKeySpec key = AesCrypto.toKeySpec((String) this.data);
    emitter.onSuccess(HybridCrypto.decryptLocal((String) this.presenter, key, 2));
  }
}
