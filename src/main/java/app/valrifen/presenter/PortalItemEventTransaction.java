/*
 * Realm transaction that reads the operation scopes from the realm, starts a trace span, and
 * launches a subscribe operation for those scopes and itemId on the presenter's background
 * scheduler. The observer is then registered with the presenter under a guard holding the tracer
 * and span.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.Completable;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Map;

import app.sync.tasks.DatabaseModel;
import app.common.AppLogger;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import app.tracing.SubscriptionGuard;

public final class PortalItemEventTransaction implements Realm.Transaction {
    @Override
    public final void execute(Realm realm) {
        MainPresenter mainPresenter = presenter;
        DatabaseModel realmSource = mainPresenter.repository;
        realmSource.getClass();

        ArrayList scopes = DatabaseModel.copyList(realm);
        app.tracing.Tracer tracer = mainPresenter.perfTracer;
        app.tracing.Trace span = tracer.start("mykiPresenter.onHandlePortalItemEvent");

        AppLogger.logDebug("MykiPresenter::performServerSubscribedCompletable");

        // The cast throws ClassCastException if the presenter is not a VaultPresenter.
        Completable completable = Completable.create(new SubscribeScopesOperation((VaultPresenter) mainPresenter, scopes, itemId)).subscribeOn(mainPresenter.schedulers.background());
        ItemMapper itemMapper = new ItemMapper(mainPresenter, span);
        ErrorLogger errorLogger = new ErrorLogger(mainPresenter, span);
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second, so errorLogger handles failures and itemMapper runs on completion; both hold the
        // same span.
        CallbackCompletableObserver completableDisposable = new CallbackCompletableObserver(errorLogger, itemMapper);
        completable.subscribe(completableDisposable);

        mainPresenter.subscribeGuarded(
            completableDisposable, new SubscriptionGuard(tracer, span)
        );
    }

    public final MainPresenter presenter;
    public final String itemId;

    public PortalItemEventTransaction(MainPresenter presenter, String itemId) {
        this.presenter = presenter;
        this.itemId = itemId;
    }
}
