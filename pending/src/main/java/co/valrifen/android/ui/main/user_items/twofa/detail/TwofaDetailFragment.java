/*
 * Shows one twofa item with its folder title, a code refreshed every second and a set of tabs,
 * plus an edit action that either asks to delete an archived item or opens the edit screen.
 * onCreate must run first: it reads the arguments into fields, sets the shared start tab and
 * builds the presenter and its interactor from the app component. onViewCreated binds the views,
 * wires the pager and tabs, and registers the presenter. It then loads the item by UUID from Realm
 * and pushes the title, code and edit state back through the TwofaDetailView methods.
 * onDestroyView undoes the registration, stops the code timer and unbinds the views.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail;

import actions.TotpRefreshAction;

import activityhelpers.ActivityHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import base.AccessDeniedException;
import base.BaseActivity;
import base.PickerConfig;
import base.UiFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.user_items.twofa.detail.info.TwofaInfoFragment;
import co.valrifen.android.ui.main.user_items.twofa.detail.settings.TwofaSettingsFragment;
import co.valrifen.android.ui.main.user_items.twofa.detail.settings.edit_twofa.EditTwofaFragment;

import colorhelpers.ColorHelper;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.jumpcloud.pwm.android.R;

import config.ConfigStore;

import dagger.internal.Preconditions;

import data.DataComponent;

import di.AppComponentImpl;

import dialogs.ConfirmationDialog;

import events.Bus;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import model.AccountItem;
import model.Folder;
import model.TwofaItem;

import navigation.ActivityRouter;

import otp.TotpGenerator;

import outline.FragmentHelper;

import picker.PickerMode;

import query.RealmLookup;

import base.BaseFragment;

import service.ItemService;

import storage.ItemStore;

import totp.TotpHolder;

import twofadetail.AppBarOffsetListener;
import twofadetail.TwofaDetailInteractor;
import twofadetail.TwofaDetailPresenter;
import twofadetail.TwofaDetailView;
import twofadetail.TwofaPageChangeListener;
import twofadetail.TwofaPagerAdapter;

import app.common.AppLogger;
import util.MessageHelper;
import app.common.StringUtils;

public class TwofaDetailFragment extends BaseFragment implements TwofaDetailView {

  /**
   * Shared by every instance. It starts at 3, and each onCreate overwrites it with 1 (archived) or
   * 2 and recomputes currentTabIndex from it.
   */
  public static int tabIndex = 3;
  /**
   * Marked for injection but assigned by hand at the end of onCreate, along with dataManager.
   */
  @Inject
  public TwofaDetailPresenter presenter;
  @Inject
  public ActivityRouter dataManager;
  public TwofaSettingsFragment settingsFragment;
  public boolean initialized;
  public Unbinder unbinder;
  @BindView
  public Toolbar toolbar;
  @BindView
  public AppBarLayout appBarLayout;
  @BindView
  public CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView
  public TabLayout twofaTabs;
  @BindView
  public TextView secretView;
  @BindView
  public NestedScrollView nestedScrollView;
  @BindView
  public ViewPager twofaDetailViewPager;
  @BindView
  public FloatingActionButton shareFab;
  @BindView
  public Button editButton;
  public TotpGenerator totpGenerator;
  public TotpHolder totpHolder;
  /**
   * At most one timer is kept: showTotp cancels the old one before starting another, and
   * onDestroyView cancels and clears it.
   */
  private Timer totpRefreshTimer;
  /**
   * Read from the arguments in onCreate; if it is null, onViewCreated skips loading and calls
   * onLoadFailed.
   */
  public String twofaUuid;
  public String linkedUuid;

  public int currentTabIndex;
  public boolean isArchived;

  public boolean isTablet;
  public TwofaInfoFragment infoFragment;

  public TwofaDetailFragment() {
    isArchived = false;
    isTablet = MessageHelper.isTablet();
    // Phones start at -1. Tablets take the shared index; onCreate sets it again for this twofa.
    currentTabIndex = isTablet ? tabIndex : -1;
  }

  /**
   * The arguments carry the twofa and folder UUIDs plus fixed defaults: an empty URL and linked
   * UUID, no sharing, not archived and no delete. onCreate and getFolderUuid read these same keys,
   * so the keys on both sides must match. For example, newInstance("a1", "f9") gives a fragment
   * whose onCreate sets isArchived to false and tabIndex to 2.
   */
  public static TwofaDetailFragment newInstance(String twofaUuid, String folderUuid) {
    TwofaDetailFragment fragment = new TwofaDetailFragment();
    Bundle args = new Bundle();

    args.putString("co.valrifen.android.twofa_details_uuid", twofaUuid);
    args.putString("FOLDER_UUID", folderUuid);
    args.putString("co.valrifen.android.twofa_details_url", "");
    args.putBoolean("co.valrifen.android.twofa_details_sharing_allowed", false);
    args.putString("co.valrifen.android.twofa_linked_uuid", "");
    args.putBoolean("co.valrifen.android.twofa_is_archived", false);
    args.putBoolean("CAN_DELETE", false);

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getArguments is used without a null check, so the fragment must be created with arguments,
    // as newInstance does.
    Bundle bundle = getArguments();
    isArchived = bundle.getBoolean("co.valrifen.android.twofa_is_archived");
    twofaUuid = bundle.getString("co.valrifen.android.twofa_details_uuid");
    String url = bundle.getString("co.valrifen.android.twofa_details_url");
    linkedUuid = bundle.getString("co.valrifen.android.twofa_linked_uuid");
    // Rewrites the static field and recomputes this instance's start tab from it.
    TwofaDetailFragment.tabIndex = isArchived ? 1 : 2;
    currentTabIndex = isTablet ? tabIndex : -1;

    canDelete = bundle.getBoolean("CAN_DELETE");

    AppComponentImpl appComponent = MykiApp.get(t1()).appComponent;
    TwofaDetailModule module = new TwofaDetailModule();
    Preconditions.checkNotNull(module);
    AppComponentImpl component = appComponent.appComponentImpl;
    baseService = component.baseServiceProvider.get();
    baseRepository = component.baseRepositoryProvider.get();
    Bus bus = Preconditions.checkNotNullFromComponent(component.coreComponent.bus());
    DataComponent dataComponent = Preconditions.checkNotNullFromComponent(component.coreComponent.dataComponent());
    RealmConfiguration realmConfiguration =
        Preconditions.checkNotNullFromComponent(component.coreComponent.realmConfiguration());
    Realm realm = Preconditions.checkNotNullFromComponent(component.coreComponent.realm());
    ConfigStore configStore = component.configStoreProvider.get();
    Bus bus1 = Preconditions.checkNotNullFromComponent(component.coreComponent.bus());
    ItemService itemService = component.itemServiceProvider.get();
    // The Preconditions checks throw when the component or constructor gives null, so a missing
    // dependency fails here rather than later in the view.
    TwofaDetailInteractor interactor = Preconditions.checkNotNullFromProvides(
        new TwofaDetailInteractor(realmConfiguration, realm, configStore, itemService));
    ItemStore itemStore = component.itemStoreProvider.get();
    DataComponent dataComponent1 = Preconditions.checkNotNullFromComponent(component.coreComponent.dataComponent());
    PickerConfig.Builder builder = new PickerConfig.Builder();
    builder.setSecondaryMode(PickerMode.ALTERNATE);
    builder.setPrimaryMode(PickerMode.DEFAULT);
    builder.build();
    // The presenter gets the bus, the Realm-backed interactor and the item store; onViewCreated
    // registers it on that same bus.
    presenter = Preconditions.checkNotNullFromProvides(new TwofaDetailPresenter(bus, interactor, itemStore));
    dataManager = Preconditions.checkNotNullFromComponent(component.coreComponent.activityRouter());
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.twofa_detail_view, container, false);
  }

  @Override
  public final void onDestroyView() {
    TwofaDetailPresenter presenter = this.presenter;
    AppLogger.debug("Unregistering Event Bus");
    // The presenter is unregistered and the listener removed first, so bus events cannot reach
    // view fields that unbind is about to clear.
    presenter.eventBus.unregister(presenter);
    presenter.removeListener(this);
    // Stops the once-a-second refresh so that no more code updates are posted after the view is
    // gone.
    if (totpRefreshTimer != null) {
      totpRefreshTimer.cancel();
      totpRefreshTimer = null;
    }
    Unbinder unbinder = this.unbinder;
    // unbinder is null if onViewCreated never ran, and unbinding is then skipped.
    if (unbinder != null) {
      unbinder.unbind();
    }
    // Sets the flag the fragment framework checks after onDestroyView, in place of calling
    // super.onDestroyView.
    mCalled = true;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    super.onViewCreated(view, savedInstanceState);

    // Binding must come first, because everything below reads the bound view fields. The Unbinder
    // is kept for onDestroyView.
    unbinder = ButterKnife.bind(this, view);

    setSupportActionBar(toolbar);

    CollapsingToolbarLayout collapsingToolbarLayout = this.collapsingToolbarLayout;
    Context context = t1();
    Object lock = ColorHelper.LOCK;
    // The content scrim and the status bar scrim both use the background color, so the collapsed
    // bar shows that color.
    collapsingToolbarLayout.setContentScrimColor(
        ColorHelper.Resolver.getColor(context, R.color.jcBackground));
    this.collapsingToolbarLayout.setStatusBarScrimColor(
        ColorHelper.Resolver.getColor(t1(), R.color.jcBackground));

    appBarLayout.a(new AppBarOffsetListener(this));

    BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) {
      int mode = ActivityHelper.MODE;
      ActivityHelper.Impl.refresh(baseActivity);
    }

    NestedScrollView nestedScrollView = this.nestedScrollView;
    boolean z = true;
    nestedScrollView.setFillViewport(true);

    TwofaPagerAdapter twofaPagerAdapter =
        new TwofaPagerAdapter(TwofaDetailFragment.this, s1());
    twofaDetailViewPager.setAdapter(twofaPagerAdapter);
    // currentTabIndex is -1 on phones, and ViewPager clamps an index below zero to the first page.
    // On tablets it is 1 for archived items and 2 otherwise.
    twofaDetailViewPager.setCurrentItem(currentTabIndex);

    twofaDetailViewPager.b(new TwofaPageChangeListener(this));

    // Layout direction is fixed to left-to-right so the tab order does not flip in right-to-left
    // locales; setupWithViewPager then builds the tabs from the adapter set above.
    twofaTabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    twofaTabs.setupWithViewPager(twofaDetailViewPager);
    shareFab.setRippleColor(ColorHelper.Resolver.getColor(t1(), R.color.white));
    shareFab.setBackgroundTintList(
        ColorStateList.valueOf(ColorHelper.Resolver.getColor(t1(), R.color.colorAccent)));

    TwofaDetailPresenter presenter = this.presenter;
    AppLogger.debug("Registering Event Bus");
    // The presenter is registered only when it is not registered already, which avoids a duplicate
    // registration.
    if (!presenter.eventBus.isRegistered(presenter)) {
      presenter.eventBus.register(presenter);
    }
    // The bus and listener are set up before the lookup below, which reports to presenter.view
    // only when that view is non-null.
    presenter.addListener(this);

    String uuid = twofaUuid;
    if (uuid != null) {
      // Loads the twofa item with its folder and pushes title, code and edit state to the view.
      TwofaDetailPresenter detailPresenter = this.presenter;
      // Looks up the item by its user item's UUID in the presenter's Realm and stores it, with its
      // folder, on the presenter; the folder is later passed to the archived delete dialog.
      TwofaItem twofaItem = (TwofaItem) RealmLookup.findFirst(detailPresenter.interactor.realm, TwofaItem.class,
          "userItem.uuid", uuid, 1);
      detailPresenter.twofaItem = twofaItem;
      if (twofaItem != null) {
        Folder folder = twofaItem.getFolder();
        detailPresenter.folder = folder;
        if (folder != null) {
          // The title is the folder nickname, or an empty string when the nickname is empty.
          String title = StringUtils.isNotEmpty(folder.realmGet$nickname())
              ? detailPresenter.folder.realmGet$nickname() : "";
          TwofaDetailInteractor interactor = detailPresenter.interactor;
          String accountUuid = detailPresenter.twofaItem.getAccountUuid();
          int linked;
          // linked is 1 only when the item names an account UUID, that account exists and the
          // account's user item has a twofa; otherwise it is 0.
          if (StringUtils.isEmpty(accountUuid)) {
            linked = 0;
          } else {
            // Opens a separate Realm from the interactor's configuration for this single read and
            // closes it right after.
            Realm realm = Realm.getInstance(interactor.realmConfiguration);
            AccountItem accountItem = (AccountItem) RealmLookup.findFirst(realm, AccountItem.class, "uuid",
                accountUuid, 1);
            linked = accountItem == null || accountItem.getUserItem().getTwofa() == null ? 0 : 1;
            realm.close();
          }
          TwofaDetailView detailView = detailPresenter.view;
          if (detailView != null) {
            detailView.setTitle(title);
            detailView.onCodeRefreshed();
            detailPresenter.twofaItem.realmGet$uuid();
            detailView.onCodeExpired();
            detailView.showTotp(detailPresenter.twofaItem.getSecret());
            // Editing is enabled only when the folder is unlocked, its access level is 1, its
            // permissions allow editing and linked is 0. For example, an unlocked folder with
            // access level 1 and edit permission but linked 1 gives false.
            detailView.setEditEnabled(detailPresenter.folder.isLocked()
                || detailPresenter.folder.getAccessLevel() != 1
                || !detailPresenter.folder.getPermissions().canEdit()
                || linked != 0 ? false : z);
          }
        } else {
          // A missing folder is reported the same way as a missing item.
          AppLogger.error("Account no longer exists in database");
          TwofaDetailView detailView = detailPresenter.view;
          if (detailView != null) {
            detailView.onRefreshFailed();
          }
        }
      } else {
        AppLogger.error("Account no longer exists in database");
        TwofaDetailView detailView = detailPresenter.view;
        if (detailView != null) {
          detailView.onRefreshFailed();
        }
      }
    } else {
      // Called directly, because onViewCreated already runs on the UI thread; onRefreshFailed
      // posts this same call from other threads.
      onLoadFailed();
    }
  }

  @Override
  public final void onRefreshFailed() {
    runOnUiThread(this::onLoadFailed);
  }

  @Override
  public final void showTotp(String secret) {
    totpHolder = new TotpHolder();

    totpGenerator = new TotpGenerator(secret, totpHolder);

    // Cancelling the old timer first keeps a single refresh task running when showTotp is called
    // again.
    if (totpRefreshTimer != null) {
      totpRefreshTimer.cancel();
    }
    totpRefreshTimer = new Timer("Totp Timer");

    TimerTask totpRefreshTask = new TotpRefreshTask();

    // The first run has no delay, and then the task repeats every 1000 ms on the timer's own
    // thread; TotpRefreshTask hands each tick to the UI thread.
    totpRefreshTimer.scheduleAtFixedRate(totpRefreshTask, 0L, 1000L);
  }

  @Override
  public final void onAccessChanged(boolean allowListener, boolean allowSharing, boolean allowEditing) {
  }

  @Override
  public final void setEditEnabled(boolean enabled) {
    // The view changes are posted to the UI thread, so the presenter can call this from any
    // thread.
    runOnUiThread(() -> {
      editButton.setEnabled(enabled);
      if (enabled) {
        editButton.setAlpha(1f);
      } else {
        // A disabled button is also shown by dimming it to 30 percent opacity.
        editButton.setAlpha(0.30f);
      }
    });
  }

  @Override
  public final void showError() {
    // Needs infoFragment and its view to be set. The snackbar's action runs onEdit, the same path
    // as the edit button.
    runOnUiThread(() -> Snackbar.make(infoFragment.view, R.string.twofa_empty_toast, Snackbar.LENGTH_LONG)
        .setAction(R.string.twofa_fix_me, view -> onEdit())
        .show());
  }

  /**
   * Called by the load path in onViewCreated but has no effect here, and the same holds for
   * onCodeExpired.
   */
  @Override
  public final void onCodeRefreshed() {
  }

  @Override
  public final void onCodeExpired() {
  }

  @OnClick
  public void onEdit() {
    // Returns early while a request is pending, and refuses with an AccessDeniedException when the
    // presenter denies access.
    if (isRequestPending()) {
      return;
    }

    if (!presenter.hasAccess(e2())) {
      handleException(new AccessDeniedException());
      return;
    }

    // Archived items are not edited. Instead a confirmation dialog with the event tag
    // EVENT_DELETE_ARCHIVED is shown, with this fragment as its listener and the presenter's
    // folder attached.
    if (isArchived) {
      Context appContext = MykiApp.appContext;
      String logoUrl = "https://devices.vault.example/image/item/1/" + StringUtils.defaultString("");
      ConfirmationDialog confirmationDialog = ConfirmationDialog.ConfirmationDialogBuilder.create(
          getString(R.string.remove_twofa),
          getString(R.string.select_delete_option),
          "EVENT_DELETE_ARCHIVED",
          "",
          51,
          null,
          logoUrl,
          -1,
          R.drawable.ic_jc_logo,
          getString(R.string.delete_twofa),
          R.drawable.ic_delete_forever,
          getString(R.string.keep_twofa),
          R.drawable.grant_new,
          -1,
          Boolean.FALSE,
          Boolean.FALSE,
          Boolean.FALSE,
          presenter.folder,
          null,
          isArchived);

      confirmationDialog.listener = this;
      FragmentManager fragmentManager = s1();
      androidx.fragment.app.b_2 fragmentTransaction =
          FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
      fragmentTransaction.e(0, confirmationDialog, "DialogFragment", 1);
      fragmentTransaction.j();
    } else {
      // Items that are not archived open EditTwofaFragment for a result with request code 0,
      // carrying the twofa, folder and linked UUIDs.
      startFragmentForResult(
          0, EditTwofaFragment.newInstance(twofaUuid, getFolderUuid(), linkedUuid));
    }
  }

  @OnLongClick
  public boolean onTwofaLongClicked() {
    // Copies the text currently shown in secretView, not the stored secret, under the twofa label.
    ClipboardManager clipboard =
        (ClipboardManager) r1().getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboard != null) {
      clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.twofa),
          secretView.getText().toString()));
      Toast.makeText(r1(), getString(R.string.twofa_copied), Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(r1(), getString(R.string.twofa_copied_error), Toast.LENGTH_SHORT)
          .show();
    }
    // Returning true consumes the long press, so no click is fired after it.
    return true;
  }

  @Override
  public final void setTitle(String folderName) {
    runOnUiThread(() -> collapsingToolbarLayout.setTitle(folderName));
  }

  @Override
  public final String getScreenType() {
    return "TYPE_TWOFA_DETAIL";
  }

  @Override
  public final String getFolderUuid() {
    Bundle arguments = getArguments();
    // Gives an empty string when there are no arguments or the key is absent.
    return arguments != null ? arguments.getString("FOLDER_UUID", "") : "";
  }

  /**
   * Runs on the Timer thread once per tick. It only wraps itself in a TotpRefreshAction and posts
   * that to the UI thread, so all view work leaves the timer thread.
   */
  public final class TotpRefreshTask extends TimerTask {
    @Override
    public final void run() {
      UiFragment fragment = TwofaDetailFragment.this;
      TotpRefreshAction refreshAction = new TotpRefreshAction(this, 1);
      int index = TwofaDetailFragment.tabIndex;
      fragment.runOnUiThread(refreshAction);
    }
  }

  public static final class TwofaDetailModule {

  }
}
