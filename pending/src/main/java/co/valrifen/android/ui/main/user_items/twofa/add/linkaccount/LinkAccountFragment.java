/*
 * Lists the user's non-archived account items that pass a CasbinManager permission check, and
 * shows them through an AccountsListAdapter. onCreate fills the dependency fields by hand from the
 * AppComponent, and builds the presenter around a LinkAccountRepository and the CasbinManager.
 * onViewCreated binds the views and attaches the presenter. It then queries the presenter's
 * repository Realm, filters the results, passes the list back through the presenter's view, and
 * registers an AccountsChangeListener on the live results. View updates from showNumberOfAccounts,
 * showEmptyUi and showAccounts run as action objects passed to runOnUiThread. onDestroyView
 * detaches the presenter and then unbinds the views.
 */
package co.valrifen.android.ui.main.user_items.twofa.add.linkaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import accountlink.AccountsChangeListener;
import accountlink.LinkAccountPresenter;
import accountlink.LinkAccountRepository;
import accountlink.LinkAccountView;
import accountlink.ShowAccountsAction;
import accountlink.ShowEmptyUiAction;
import accountlink.ShowNumberOfAccountsAction;

import accountlist.AccountsListAdapter;

import base.BaseActivity;
import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.utils.MyLinearLayoutManager;

import com.jumpcloud.pwm.android.R;
import com.selrovel.core.utils.casbin.CasbinManager;

import dagger.internal.Preconditions;

import di.AppComponent;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

import javax.inject.Inject;

import model.AccountItem;
import model.Folder;
import model.ItemPermission;
import model.UserItem;

import preferences.AppPreferences;

import routing.ActivityRouter;

public class LinkAccountFragment extends BaseFragment implements LinkAccountView {

  /**
   * These four fields are set by ButterKnife.bind in onViewCreated and nulled by the binding's
   * unbind(), so they are valid only between those two calls.
   */
  @BindView(R.id.accounts_content_ui) public View contentUiView;
  @BindView(R.id.accounts_empty_ui) public View emptyUiView;
  @BindView(R.id.accounts_number_of_accounts_text_view) public TextView numberOfAccountsTextView;
  @BindView(R.id.accounts_content_recycler) public RecyclerView contentUiRecyclerView;

  @Inject public LinkAccountPresenter presenter;
  @Inject public AppPreferences sessionManager;
  /**
   * The names are kept as they stand: accountsRepository holds an ActivityRouter and cryptoManager
   * holds an EventBus. Both are passed straight into AccountsListAdapter.
   */
  @Inject public ActivityRouter accountsRepository;
  @Inject public EventBus cryptoManager;
  @Inject public Realm realm;

  /**
   * Stays null until onViewCreated runs, which is why onDestroyView checks it before calling
   * unbind().
   */
  public Unbinder unbinder;
  public AccountsListAdapter accountsListAdapter;

  @Override
  public final void showMessage(String title, String message) {}

  @Override
  public final void showNumberOfAccounts(int size) {
    // The count is captured into ShowNumberOfAccountsAction now, and the view change happens when
    // runOnUiThread runs the action.
    runOnUiThread(new ShowNumberOfAccountsAction(this, size));
  }

  @Override
  public final void showEmptyUi() {
    runOnUiThread(new ShowEmptyUiAction(this));
  }

  @Override
  public final void showAccounts(ArrayList accounts) {
    // The adapter is rebuilt on every call, on the caller's thread, before the UI action is
    // queued. requireActivity and requireContext throw IllegalStateException if the fragment is
    // not attached.
    accountsListAdapter = new AccountsListAdapter(
        accounts,
        requireActivity().getLayoutInflater(),
        requireContext(),
        accountsRepository,
        realm,
        cryptoManager);
    runOnUiThread(new ShowAccountsAction(this, accounts));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Dependencies come from the app-wide component through MykiApp. Fields are assigned directly
    // instead of by member injection, so each @Inject field is set here.
    AppComponent appComponent = MykiApp.get(requireContext()).appComponent;
    FragmentModule fragmentModule = new FragmentModule();
    Preconditions.checkNotNull(fragmentModule);
    AppComponent component = appComponent.component;
    baseDependency = component.baseDependencyProvider.get();
    Realm repositoryRealm = Preconditions.checkNotNullFromComponent(component.parentComponent.realm());
    LinkAccountRepository repository = Preconditions.checkNotNullFromProvides(new LinkAccountRepository(repositoryRealm));
    EventBus eventBus = Preconditions.checkNotNullFromComponent(component.parentComponent.eventBus());
    CasbinManager casbinManager = component.casbinManagerProvider.get();
    // A new presenter and repository are built on each onCreate. The presenter holds the
    // repository, whose realm field is queried in onViewCreated.
    presenter = Preconditions.checkNotNullFromProvides(new LinkAccountPresenter(repository, casbinManager));
    sessionManager = Preconditions.checkNotNullFromComponent(component.parentComponent.appPreferences());
    accountsRepository = Preconditions.checkNotNullFromComponent(component.parentComponent.activityRouter());
    cryptoManager = Preconditions.checkNotNullFromComponent(component.parentComponent.eventBus());
    realm = Preconditions.checkNotNullFromComponent(component.parentComponent.realm());
  }

  @Override
  public final void onDestroyView() {
    // The presenter is detached before the views are unbound.
    presenter.detachView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    called = true;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.link_accounts_view, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Must run before contentUiRecyclerView is used on the next lines, since ButterKnife.bind is
    // what assigns that field.
    unbinder = ButterKnife.bind(this, view);
    requireContext();
    contentUiRecyclerView.setLayoutManager(new MyLinearLayoutManager());
    contentUiRecyclerView.setHasFixedSize(true);
    Folder folder;
    if (!sessionManager.getCompanyUuid().equals("")) {
      RealmQuery folderQuery = realm.v0(Folder.class);
      folderQuery.e("archived", Boolean.FALSE);
      folderQuery.a.d();
      folderQuery.g("companyUuid", sessionManager.getCompanyUuid(), 1);
      folder = (Folder) folderQuery.i();
    }
    // Attaching here, before the query, lets presenter.view be non-null when the accounts are
    // delivered further down.
    presenter.attachView(this);

    // This local shadows the field, so the code below works on the presenter's own repository and
    // casbinManager.
    LinkAccountPresenter presenter = this.presenter;
    RealmQuery query = presenter.repository.realm.v0(AccountItem.class);
    query.e("userItem.archived", Boolean.FALSE);
    query.q(new String[]{"userItem.nickname", "userItem._nickname_lowercase", "_accountName_lowercase"},
        new int[]{1, 1, 1});
    RealmResults results = query.h();
    ArrayList accounts = new ArrayList<>();
    // An account is kept only if it, its userItem and that item's permission are all non-null and
    // hasAccess returns true. For example, from three results where one has no userItem and one is
    // denied, one account is listed.
    for (int i = 0; i < results.size(); i++) {
      AccountItem account = (AccountItem) results.get(i);
      ItemPermission permission = null;
      UserItem userItem;
      if (account == null) {
        userItem = null;
      } else {
        userItem = account.getUserItem();
      }
      if (userItem != null) {
        permission = userItem.getItemPermission();
      }
      // only accounts the user is allowed to access are listed
      if (permission != null && presenter.casbinManager.hasAccess(permission)) {
        accounts.add(account);
      }
    }
    // Delivery goes through the presenter's current view rather than this, and it is skipped if no
    // view is attached.
    LinkAccountView accountsView = presenter.view;
    if (accountsView != null) {
      accountsView.showAccounts(accounts);
    }
    // The listener is given the presenter and the same live results, so later changes to those
    // results go to the presenter.
    AccountsChangeListener listener = new AccountsChangeListener(presenter, results);
    results.d(listener);
    results.d.a(results, listener);
  }

  /**
   * Hides the keyboard first, then forwards the back action. Nothing happens if the fragment has
   * no BaseActivity.
   */
  @OnClick() public void onBackPressed() {
    hideKeyboard();
    BaseActivity activity = getBaseActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }

  /**
   * Empty. It is only instantiated and null-checked in onCreate.
   */
  public static final class FragmentModule {}
}
