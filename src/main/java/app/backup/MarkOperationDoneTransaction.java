/*
 * One target object serves two roles: run as a Realm transaction, the class sets the stored
 * OperationScope with the same uuid to lastUpdated Long.MAX_VALUE, later than any real timestamp;
 * run as a task continuation, it counts down a latch.
 */
package app.backup;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.model.OperationScope;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.concurrent.CountDownLatch;

public final class MarkOperationDoneTransaction implements Realm.Transaction, Continuation {
    /**
     * Must be an OperationScope for execute and a CountDownLatch for then; the other cast throws
     * ClassCastException.
     */
    public final Object target;

    public MarkOperationDoneTransaction(Object target) {
        this.target = target;
    }

    @Override
    public void execute(Realm realm) {
        final OperationScope scope = (OperationScope) target;
        final RealmQuery<OperationScope> query = realm.where(OperationScope.class);
        query.equalTo("uuid", scope.getUuid());
        final OperationScope operation = query.findFirst();
        if (operation != null) operation.setLastUpdated(Long.MAX_VALUE);
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }
}
