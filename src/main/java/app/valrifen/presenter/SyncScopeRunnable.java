/*
 * Runs a sync for one scope over a time window fixed at construction. On run it first cancels and
 * forgets any runnable still pending on the presenter's handler under this scope's uuid, then
 * passes a one-element scope list with startTime and endTime to handlePortalItems.
 */
package app.valrifen.presenter;

import app.common.AppLogger;
import app.model.OperationScope;

import java.util.ArrayList;
import java.util.HashMap;

public final class SyncScopeRunnable implements Runnable {
  public final long endTime;
  public final long startTime;

  public final VaultPresenter presenter;

  public final OperationScope scope;

  public SyncScopeRunnable(
      long startTime, long endTime, OperationScope scope, VaultPresenter presenter) {

    this.presenter = presenter;
    this.scope = scope;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  public void run() {
    final VaultPresenter presenter = this.presenter;
    HashMap<String, Runnable> scheduledRunnables = presenter.scheduledRunnables;
    final OperationScope scope = this.scope;

    // The map is keyed by scope uuid; removing the pending callback before syncing keeps a queued
    // run for the same scope from starting another sync afterwards.
    if (scheduledRunnables.get(scope.getUuid()) != null) {
      presenter.handler.removeCallbacks(scheduledRunnables.get(scope.getUuid()));
      scheduledRunnables.remove(scope.getUuid());
    }

    AppLogger.logDebug("MykiPresenter::createRunnableForScope");
    ArrayList<OperationScope> operationScopes = new ArrayList<>();
    operationScopes.add(scope);
    // The last two arguments are passed as null for this single-scope sync.
    presenter.handlePortalItems(operationScopes, startTime, endTime, null, null);
  }
}
