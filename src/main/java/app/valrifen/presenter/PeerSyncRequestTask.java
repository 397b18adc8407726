/*
 * Runnable that updates one operation scope's access and then hands that scope to the presenter's
 * portal-item handling. An InvalidScopeException from the update is logged but does not stop the
 * second step.
 */
package app.valrifen.presenter;

import java.util.ArrayList;
import java.util.Map;

import app.common.AppLogger;
import exceptions.InvalidScopeException;
import app.model.OperationScope;

public final class PeerSyncRequestTask implements Runnable {
    public final long timeout;
    public final VaultPresenter presenter;
    public final String uuid;
    public final String scope;

    public PeerSyncRequestTask(VaultPresenter presenter, String uuid, String scope, long timeout) {
        this.presenter = presenter;
        this.uuid = uuid;
        this.scope = scope;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        String scope = this.scope;
        long timeout = this.timeout;
        VaultPresenter presenter = this.presenter;
        // Throws NullPointerException for a null presenter before any scope object is built.
        presenter.getClass();
        OperationScope operationScope = new OperationScope(this.uuid);
        try {
            // Lets the checked exception be caught.
            if (false) {
                throw (InvalidScopeException) null;
            }
            // Arguments go in the order timeout, scope object, scope string, while the constructor
            // takes uuid, scope, timeout.
            presenter.scopeStore.updateAccess(timeout, operationScope, scope);
        } catch (InvalidScopeException e) {
            AppLogger.logException("MykiPresenter::onPeerSyncRequest InvalidScopeException", e);
        }
        // Runs whether or not updateAccess threw, so the scope is always passed on after the
        // update attempt.
        ArrayList<OperationScope> arrayList = new ArrayList<>();
        arrayList.add(operationScope);
        // Passes a one-element list with Long.MAX_VALUE, 0L and two nulls for the remaining
        // parameters.
        presenter.handlePortalItems(arrayList, Long.MAX_VALUE, 0L, null, null);
    }
}
