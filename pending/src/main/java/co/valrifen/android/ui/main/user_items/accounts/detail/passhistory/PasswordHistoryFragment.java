/*
 * Shows one account's password history as a list, or an empty state when it has no entries. I1
 * reads the account uuid from t_3 and builds the presenter, its model, the event bus and
 * realmDatabase from the app component. Y1 relies on both being set, so I1 must already have run.
 * Y1 binds the views, attaches this fragment to the presenter, looks up the account and hands its
 * entries back through the presenter's view to showPasswordHistory. That method either installs a
 * PasswordHistoryAdapter or switches to the empty state. M1 detaches the presenter and releases
 * the bound views.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.passhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k1_2;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.utils.MyLinearLayoutManager;

import com.jumpcloud.pwm.android.R;

import config.ConfigStore;

import dagger.internal.Preconditions;

import di.AppComponent;

import history.EmptyStateAction;
import history.PasswordHistoryModel;
import history.PasswordHistoryPresenter;
import history.PasswordHistoryView;

import historylist.PasswordHistoryAdapter;

import io.realm.h2_2;
import io.realm.t1_2;
import io.realm.v2_2;

import javax.inject.Inject;

import model.AccountItem;
import model.PasswordHistoryEntry;

import realmutil.RealmLookup;

import uiutils.ToolbarUtils;

public class PasswordHistoryFragment extends BaseFragment implements PasswordHistoryView {

    /**
     * Filled by ButterKnife.bind in Y1 and set back to null when unbinder.a() runs in M1, so they
     * are only usable between those two calls.
     */
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.passwords_recycle_view) public RecyclerView contentUiRecyclerView;
    @BindView(R.id.no_passwords_tv) public TextView emptyView;

    /**
     * These are assigned by hand from the component in I1, and showPasswordHistory passes eventBus
     * and realmDatabase to each adapter it builds.
     */
    @Inject public org.greenrobot.eventbus.EventBus eventBus;
    @Inject public t1_2 realmDatabase;
    @Inject public PasswordHistoryPresenter presenter;

    public Unbinder unbinder;

    public PasswordHistoryAdapter adapter;

    /**
     * Read in I1 and used in Y1 as the value matched against each AccountItem's uuid field.
     */
    public String accountUuid;

    @Override
    public final View K1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.password_history_view, container, false);
    }

    @Override
    public final void I1(Bundle savedInstanceState) {
        super.I1(savedInstanceState);
        // The key must be the same one the caller used to store the account uuid; Y1 depends on
        // this value.
        accountUuid = t_3.getString("co.valrifen.android.account_details_uuid");

        // Dagger injection for this screen
        AppComponent appComponent = MykiApp.from(t1()).appComponent;
        PasswordHistoryModule module = new PasswordHistoryModule();
        Preconditions.checkNotNull(module);
        AppComponent component = appComponent.rootComponent;
        baseDependency = component.baseDependencyProvider.get();
        t1_2 realm = Preconditions.checkNotNullFromComponent(component.coreComponent.realm());
        ConfigStore configStore = component.configStoreProvider.get();
        // The model is built on the component's realm() and wrapped by the presenter; Y1 reads
        // through presenter.model.realm, while the adapter gets realmDatabase.
        PasswordHistoryModel model = Preconditions.checkNotNullFromProvides(new PasswordHistoryModel(realm));
        org.greenrobot.eventbus.EventBus componentEventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
        presenter = Preconditions.checkNotNullFromProvides(new PasswordHistoryPresenter(model));
        eventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
        realmDatabase = Preconditions.checkNotNullFromComponent(component.coreComponent.realm());
    }

    @Override
    public final void Y1(View view, Bundle savedInstanceState) {
        super.Y1(view, savedInstanceState);
        // Binding must come before the toolbar and recycler view are used below, and the returned
        // Unbinder is kept so M1 can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        ToolbarUtils.setupToolbar(this, toolbar, R.color.jcToolbarIconColor);
        contentUiRecyclerView.setLayoutManager(new MyLinearLayoutManager());
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout on such changes.
        contentUiRecyclerView.setHasFixedSize(true);

        // This must precede the lookup, because the history is delivered through presenter.view;
        // before bindView, the null check below would suppress it.
        presenter.bindView(this);
        // Finds the first AccountItem whose uuid equals accountUuid. If there is no match, neither
        // the list nor the empty state is touched.
        AccountItem accountItem = (AccountItem) RealmLookup.findFirst(presenter.model.realm, AccountItem.class,
                "uuid", accountUuid, 1);
        if (accountItem != null) {
            v2_2 history = accountItem.getPasswordHistory().i();
            h2_2<PasswordHistoryEntry> passwordHistoryEntries = new h2_2<>();
            // subList(0, size) spans the whole history; with 3 entries it covers indices 0 to 2,
            // so every entry goes into the new h2_2 given to the view.
            passwordHistoryEntries.addAll(history.subList(0, history.size()));
            // Going through presenter.view rather than this means a fragment that is no longer
            // bound receives nothing.
            PasswordHistoryView historyView = presenter.view;
            if (historyView != null) {
                historyView.showPasswordHistory(accountItem, passwordHistoryEntries);
            }
        }
    }

    @Override
    public final void M1() {
        // The presenter and the views are released before super.M1(). The null check covers the
        // case where Y1 never bound the views.
        presenter.unbindView(this);
        if (unbinder != null) {
            unbinder.a();
        }
        super.M1();
    }

    @Override
    public final void showPasswordHistory(AccountItem accountItem, h2_2<PasswordHistoryEntry> passwordHistoryEntries) {
        // A history of size 0 takes the else branch, so no adapter is set and EmptyStateAction
        // runs instead.
        if (passwordHistoryEntries.size() > 0) {
            LayoutInflater inflater = r1().getLayoutInflater();
            adapter = new PasswordHistoryAdapter(passwordHistoryEntries, inflater,
                    t1(), realmDatabase, eventBus, accountItem);
            adapter.i();
            contentUiRecyclerView.setAdapter(adapter);
            // Both branches post their final step through runOnUi, with k1_2 built from this
            // fragment and 1 for the filled case.
            runOnUi(new k1_2(this, 1));
        } else {
            runOnUi(new EmptyStateAction(this));
        }
    }

    // Module instance handed to the injection component.
    public static final class PasswordHistoryModule {}
}
