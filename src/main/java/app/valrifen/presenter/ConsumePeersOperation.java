/*
 * Turns a peer-consumption JSON response into follow-up work and then completes the Completable.
 * When "status" equals "success" (case ignored), each readable string in the "data" array is
 * collected; if any were found they go to permissionChecker.toApiCall, which is subscribed on the
 * io scheduler without waiting for its result. When syncPeersEnabled is true it also records
 * per-device access times from "statuses" in scopeStore, starts one traced sync per scope from
 * trustStore, and updates "peer_sync_date" in preferences. JSON and scope errors inside the loops
 * are logged rather than emitted, so the Completable completes even when some entries fail.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;

import android.content.SharedPreferences;
import app.common.AppLogger;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import exceptions.InvalidScopeException;
import app.model.OperationScope;
import io.reactivex.rxjava3.disposables.Disposable;
import app.preferences.UserPreferences;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.tracing.TraceFinisher;
import app.tracing.Trace;
import app.tracing.Tracer;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsumePeersOperation implements CompletableOnSubscribe {

  /**
   * Read by subscribe to decide whether the access updates, per-scope syncs and peer_sync_date
   * handling run; the constructor sets it to false.
   */
  public final boolean syncPeersEnabled;
  public final JSONObject response;
  public final VaultPresenter presenter;

  public ConsumePeersOperation(VaultPresenter presenter, JSONObject response) {

    this.presenter = presenter;
    this.response = response;
    syncPeersEnabled = false;
  }

  @Override
  public void subscribe(CompletableEmitter emitter) {
    final VaultPresenter _this = this.presenter;

    // optString returns an empty string for a missing key, so a response without "status" just
    // fails the equalsIgnoreCase check below.
    String status = response.optString("status");
    JSONObject statuses = response.optJSONObject("statuses");
    ArrayList<String> stringList = new ArrayList<>();

    if (status != null && status.equalsIgnoreCase("success")) {
      JSONArray array = response.optJSONArray("data");
      String str;
      // An element that getString rejects is printed and skipped, so one bad entry does not drop
      // the others; for data ["a", "b"] the list becomes [a, b].
      for (int i = 0; i < array.length(); i++) {
        try {
          str = array.getString(i);
          stringList.add(str);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }

    // The call is fire-and-forget: its Disposable is not kept and its outcome does not affect when
    // this operation completes.
    if (!stringList.isEmpty()) {
      _this
          .permissionChecker
          .toApiCall(stringList)
          .subscribeOn(Schedulers.io())
          .subscribe();
    }

    if (syncPeersEnabled) {
      // statuses maps scope uuid to an object of device uuid to last-updated time; {"s1": {"d1":
      // 5}} leads to updateAccess(5, scope s1, "d1").
      Iterator<String> iterator = statuses.keys();

      while (iterator.hasNext()) {
        String scopeUuid = iterator.next();

        // A JSONException or InvalidScopeException stops only the current scope's devices; the
        // outer loop continues with the next scope key.
        try {
          JSONObject peers = statuses.getJSONObject(scopeUuid);
          Iterator<String> peerIterator = peers.keys();

          while (peerIterator.hasNext()) {
            String deviceUuid = peerIterator.next();
            long lastUpdated = peers.getLong(deviceUuid);
            _this.scopeStore.updateAccess(
                lastUpdated, new OperationScope(scopeUuid), deviceUuid);
          }
        } catch (JSONException e) {
          AppLogger.logException("MykiPresenter::consumePeersS JSONException", e);
        } catch (InvalidScopeException e) {
          AppLogger.logException("MykiPresenter::consumePeersS InvalidScopeException", e);
        }
      }

      ScopeTrustStore operationScopeRepository = _this.trustStore;

      ArrayList<OperationScope> operationScopes = operationScopeRepository.getAllOperationScopes();

      for (OperationScope scope : operationScopes) {
        AppLogger.logDebug("MykiPresenter::getAllOperationScopesThatNeedsSync");
        // Each scope's sync window runs from its stored last-updated time up to the moment its
        // sync is created.
        long startDate = scope.getLastUpdated();
        long endDate = System.currentTimeMillis();

        final Tracer tracer = _this.perfTracer;
        final Trace span = tracer.startSpan("mykiPresenter.onHandlePortalItemEvent");

        Completable completable =
            Completable.create(new PerformSyncCompletable(startDate, endDate, scope, _this))
                .subscribeOn(_this.schedulers.ioScheduler());
        // On success ReleaseScopeTask receives the span, on error ErrorLogConsumer does; the
        // disposable is then handed to presenter.subscribe together with a TraceFinisher for that
        // same span.
        ReleaseScopeTask releaseScopeTask = new ReleaseScopeTask(_this, scope, span);
        ErrorLogConsumer errorLogConsumer = new ErrorLogConsumer(_this, span);
        Disposable observer = completable.subscribe(releaseScopeTask, errorLogConsumer);
        _this.subscribe(observer, new TraceFinisher(tracer, span));
      }

      UserPreferences session = _this.session;

      long d = System.currentTimeMillis();
      SharedPreferences preferences = session.preferences;
      // The previous value is read before it is overwritten; with nothing stored the default is
      // the current time, so a first run never counts as outdated.
      long peerSyncDate = preferences.getLong("peer_sync_date", d);

      preferences.edit().putLong("peer_sync_date", System.currentTimeMillis()).apply();

      // Outdated scopes are requested only when the previous peer_sync_date is earlier than now
      // minus the fixed offset 1471228928.
      if (peerSyncDate < (System.currentTimeMillis() - 1471228928L)) {
        operationScopeRepository.requestOutdatedOperationScopes();
      }
    }

    emitter.onComplete();
  }
}
