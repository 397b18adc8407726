package app.valrifen.presenter;

import io.reactivex.rxjava3.core.Completable;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Map;

import app.sync.tasks.DatabaseModel;
import app.common.AppLogger;
import observers.CompletableDisposable;
import subscription.SubscriptionGuard;

public final class PortalItemEventTransaction implements Realm.Transaction {
    @Override
    public final void execute(Realm realm) {
        MainPresenter mainPresenter = presenter;
        DatabaseModel realmSource = mainPresenter.repository;
        realmSource.getClass();

        // The scopes are read inside the transaction and handed to the background operation, which
        // runs after execute returns.
        ArrayList scopes = DatabaseModel.copyList(realm);
        tracing.Tracer tracer = mainPresenter.perfTracer;
        tracing.TraceSpan span = tracer.start("mykiPresenter.onHandlePortalItemEvent");

        AppLogger.logDebug("MykiPresenter::performServerSubscribedCompletable");

        // This uses the background scheduler, not the io scheduler used for peer connect
        // responses. itemId is passed through unchanged.
        Completable completable = Completable.create(new SubscribeScopesOperation(mainPresenter, scopes, itemId)).subscribeOn(schedulers.Schedulers.background);
        ItemMapper itemMapper = new ItemMapper(mainPresenter, span);
        ErrorLogger errorLogger = new ErrorLogger(mainPresenter, span);
        // The success and error handlers share this span.
        CompletableDisposable completableDisposable = new CompletableDisposable(errorLogger, itemMapper);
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
