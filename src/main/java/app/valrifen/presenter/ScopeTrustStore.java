package app.valrifen.presenter;

import app.domain.OperationScopeRepository;
import app.model.OperationScope;
import app.sync.tasks.ItemScopeRepository;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The operation scopes as the presenter keeps them: a scope's lastUpdated is the oldest change not
 * yet sent to its peers (Long.MAX_VALUE: nothing pending), and markSynced clears it once a pass
 * has sent everything.
 */
public final class ScopeTrustStore implements OperationScopeRepository {
    private final OperationScopeRepository scopes;
    private final ItemScopeRepository realms;

    public ScopeTrustStore(OperationScopeRepository scopes, ItemScopeRepository realms) {
        this.scopes = scopes;
        this.realms = realms;
    }

    public void markSynced(OperationScope scope) {
        Realm realm = realms.openRealm(scope);
        try {
            OperationScope stored = realm.where(OperationScope.class).equalTo("uuid", scope.getUuid()).findFirst();
            if (stored != null) {
                realm.executeTransaction(r -> stored.setLastUpdated(Long.MAX_VALUE));
            }
        } finally {
            realm.close();
        }
    }

    @Override
    public void requestOutdatedOperationScopes() {
        scopes.requestOutdatedOperationScopes();
    }

    @Override
    public OperationScope getOrCreateOperationScope(String scopeUuid, String owner) {
        return scopes.getOrCreateOperationScope(scopeUuid, owner);
    }

    @Override
    public long getScopeLastSync(OperationScope scope) {
        return scopes.getScopeLastSync(scope);
    }

    @Override
    public ArrayList<OperationScope> getScopesWithSync() {
        return scopes.getScopesWithSync();
    }

    @Override
    public ArrayList<OperationScope> getAllOperationScopes() {
        return scopes.getAllOperationScopes();
    }

    @Override
    public void deleteOperationScope(OperationScope scope) {
        scopes.deleteOperationScope(scope);
    }
}
