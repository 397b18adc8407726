/*
 * Shows the searchable account list for the autofill and auto-login flows. newInstance packs a
 * query and two mode flags into the arguments, and onCreate wires the presenter, router, settings,
 * event bus and realm from the app component before reading the flags back. onViewCreated binds
 * the views and attaches to the presenter. It then queries the non-archived accounts, hands the
 * first results over and registers a change listener for later updates. The presenter reports back
 * through the AccountsView methods, each of which passes a runnable to post instead of touching
 * views directly. onDestroyView detaches from the presenter and unbinds the views.
 */
package co.valrifen.android.native_login.search_accounts;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a5.AccountsChangeListener;
import a5.AccountsPresenter;
import a5.AccountsRepositoryModule;
import a5.AccountsView;

import bj.AccountItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;

import com.jumpcloud.pwm.android.R;

import dagger.internal.Preconditions;

import base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import io.realm.RealmQuery;
import io.realm.t1_2;
import io.realm.v2_2;

import javax.inject.Inject;

import m5.AccountsAdapter;

import rj.ActivityRouter;

import s3.AccountsRunnable;
import s3.CountRunnable;
import s3.MessageRunnable;
import s3.NoAccountsRunnable;

import u2.AppComponent;

import yi.AppPreferences;

public class SearchAccountsFragment extends BaseFragment implements AccountsView {

  public static final int DEFAULT_VALUE = 0;

  /**
   * Rebuilt on every showAccounts call, so it always carries the latest results and the mode flags
   * read in onCreate.
   */
  public AccountsAdapter accountsAdapter;
  @BindView
  public RecyclerView contentUiRecyclerView;

  @BindView
  public View contentUiView;

  @BindView
  public View emptyUiView;

  @Inject
  public AccountsPresenter accountsPresenter;

  @BindView
  public TextView numberOfAccountsTextView;

  @Inject
  public ActivityRouter sessionRepository;

  @Inject
  public AppPreferences settings;

  @BindView
  public Toolbar toolbar;

  @Inject
  public EventBus realmProvider;

  @Inject
  public t1_2 realm;

  public Unbinder unbinder;
  /**
   * Holds the state for the two-tap scroll in onTopClick. It is false after every completed
   * scroll.
   */
  public boolean topClickArmed;

  public boolean isAutoFill;

  public boolean isOAutoFill;

  /**
   * The argument keys match the intent extra names SearchAccountsActivity reads, so a value passes
   * through under the same key.
   */
  public static SearchAccountsFragment newInstance(final String query,
                                                   final boolean isAutoFill,
                                                   final boolean isOAutoFill) {
    final SearchAccountsFragment searchAccountsFragment = new SearchAccountsFragment();
    final Bundle bundle = new Bundle();
    bundle.putString("co.valrifen.android.query", query);
    bundle.putBoolean("co.valrifen.android.is_auto_fill", isAutoFill);
    bundle.putBoolean("co.valrifen.android.is_o_auto_fill", isOAutoFill);
    searchAccountsFragment.setArguments(bundle);
    return searchAccountsFragment;
  }

  @Override
  public final void showNoAccounts() {
    // Like the other AccountsView callbacks, this only queues a runnable that holds this fragment,
    // and that runnable does the actual view work.
    post(new NoAccountsRunnable(this));
  }

  @Override
  public final void showMessage(final String title, final String message) {
    // DEFAULT_VALUE is passed through unchanged as the runnable's last argument.
    post(new MessageRunnable(this, title, message, SearchAccountsFragment.DEFAULT_VALUE));
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final AppComponent appComponent = MykiApp.getAppComponent(getContext()).component;
    final SearchAccountsFragment.FragmentModule fragmentModule = new SearchAccountsFragment.FragmentModule();
    Preconditions.checkNotNull(fragmentModule);
    final AppComponent component = appComponent.rootComponent;

    viewModifier = component.viewModifierProvider.get();
    // The realm instance is wrapped in a repository module, and the presenter is built over that
    // module. onViewCreated reaches this same realm as presenter.repository.realm.
    final t1_2 realmInstance = Preconditions.checkNotNullFromComponent(component.appModule.realm());
    final AccountsRepositoryModule repositoryModule =
      Preconditions.checkNotNullFromProvides(new AccountsRepositoryModule(realmInstance));
    Preconditions.checkNotNullFromComponent(component.appModule.eventBus());
    accountsPresenter = Preconditions.checkNotNullFromProvides(new AccountsPresenter(repositoryModule));
    sessionRepository = Preconditions.checkNotNullFromComponent(component.appModule.sessionRepository());
    settings = Preconditions.checkNotNullFromComponent(component.appModule.settings());
    realmProvider = Preconditions.checkNotNullFromComponent(component.appModule.eventBus());
    realm = Preconditions.checkNotNullFromComponent(component.appModule.realm());

    // When no arguments were set, both flags keep their default of false, which selects neither
    // mode.
    final BaseBundle arguments = this.t_3;
    if (arguments != null) {
      isAutoFill = arguments.getBoolean("co.valrifen.android.is_auto_fill");
      isOAutoFill = this.t_3.getBoolean("co.valrifen.android.is_o_auto_fill");
    }
  }

  @Override
  public final void showCount(final int accountsCount) {
    post(new CountRunnable(this, accountsCount));
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                 final Bundle savedInstanceState) {
    return inflater
      .inflate(R.layout.search_accounts_view, container, false);
  }

  @Override
  public final void onDestroyView() {
    // The presenter is detached before the bindings are cleared, so this fragment stops being its
    // view before the bound fields become null.
    accountsPresenter.detach(this);
    // unbinder stays null until onViewCreated has bound the views, so this guards a view that was
    // never fully created.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, because toolbar and contentUiRecyclerView are null until
    // ButterKnife fills them from the layout.
    unbinder = ButterKnife.bind(this, view);

    setupToolbar(toolbar, false);
    contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    // Attaching before the query lets the presenter.view check below find this fragment, so the
    // first results are shown right away.
    accountsPresenter.attach(this);

    // Load the non-archived accounts sorted by nickname and follow later changes.
    final AccountsPresenter presenter = this.accountsPresenter;
    final RealmQuery query = presenter.repository.realm.v0(AccountItem.class);
    query.e("userItem.archived", Boolean.FALSE);
    // The field array and the order array are paired by position and must keep the same length.
    query.q(new String[]{"userItem.nickname", "userItem._nickname_lowercase", "_accountName_lowercase"},
      new int[]{1, 1, 1});
    final v2_2 results = query.h();
    final AccountsView accountsView = presenter.view;
    // If no view is attached, the first results are skipped, but the change listener below is
    // still registered.
    if (accountsView != null) {
      accountsView.showAccounts(results);
    }
    // The listener keeps both the presenter and the live results, so later realm changes are
    // routed back through the presenter.
    final AccountsChangeListener changeListener = new AccountsChangeListener(presenter, results);
    results.d(changeListener);
    results.d.a(results, changeListener);
  }

  @Override
  public final void showAccounts(final v2_2<AccountItem> temp) {
    // The adapter receives isAutoFill and isOAutoFill, which are false unless set through
    // newInstance.
    accountsAdapter =
      new AccountsAdapter(temp, getActivity().getLayoutInflater(), getContext(), sessionRepository,
        realm, realmProvider, settings, isAutoFill, isOAutoFill);
    post(new AccountsRunnable(this, temp));
  }

  // The first tap only arms the header; the second one scrolls the list back to the top.
  @OnClick
  public void onTopClick() {
    if (!topClickArmed) {
      topClickArmed = true;
      return;
    }
    // The recycler is null after unbind, so a click delivered after the view is destroyed does
    // nothing.
    if (contentUiRecyclerView != null) {
      contentUiRecyclerView.scrollToPosition(0);
    }
    topClickArmed = false;
  }

  /**
   * Has no members. onCreate only creates it and null-checks it.
   */
  public static final class FragmentModule {
  }
}
