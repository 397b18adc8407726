/*
 * Shows one stored account in a collapsing header over a tabbed pager, and lets the user edit it
 * or, for an archived item, erase it. I1 reads the uuid, URL, archived flag and delete flag from
 * the t_3 bundle and builds the presenter and router from the application component. Y1 then binds
 * the views, sets up the pager, registers and attaches the presenter, loads the account from the
 * realm and pushes its title, username, sharing label and edit rights back through the
 * AccountDetailView methods. M1 undoes the registration and the binding. Most setters, apart from
 * setFolderIconVisibility and setLabelVisible, wrap their widget updates in runOnUiThread.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail;

import a4.FragmentHelper;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.viewpager.widget.ViewPager;

import bj.AccountItem;
import bj.Contact;
import bj.Folder;
import bj.FolderMember;
import bj.ItemFolder;
import bj.LinkedItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.user_items.accounts.detail.info.ADInfoFragment;
import co.valrifen.android.ui.main.user_items.accounts.detail.settings.ADSettingsFragment;
import co.valrifen.android.ui.main.user_items.accounts.detail.settings.edit_account.EditAccountFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jumpcloud.pwm.android.R;

import androidx.core.content.ContextCompat;

import dagger.internal.Preconditions;

import de.hdodenhof.circleimageview.CircleImageView;

import e3.AppEventBus;

import e5.AccountDetailPageChangeListener;
import e5.AccountDetailPagerAdapter;
import e5.AccountDetailRepository;
import e5.AccountDetailView;
import e5.EditIdCardView;

import f3.AccessDeniedException;
import base.BaseActivity;
import f3.PickerConfig;

import app.common.AppLogger;
import g3.MessageHelper;
import app.common.StringUtils;

import ga.RealmLookup;

import org.greenrobot.eventbus.EventBus;

import in.ConfigKeys;

import io.realm.RealmQuery;
import io.realm.f2_2;
import io.realm.h2_2;
import io.realm.t1_2;

import javax.inject.Inject;

import n3.LinkItemTransaction;

import base.BaseFragment;

import rj.ActivityRouter;

import u2.AppComponent;

import vn.DataComponent;

import x2.CoreServices;

import yi.AppPreferences;

import z3.ConfirmationDialog;

public class AccountDetailFragment extends BaseFragment implements AccountDetailView {

  /**
   * This is a static value shared by every instance. The constructor reads it before I1 overwrites
   * it with 1 (archived) or 2. I1 then recomputes initialTab, so each instance opens on the tab
   * for its own account.
   */
  public static int defaultTabIndex = 3;

  /**
   * Read once in the constructor from MessageHelper; when it is false, initialTab is -1 instead of
   * a tab index.
   */
  public boolean tabSelectionEnabled;
  /**
   * The page the pager opens on in Y1. A value of -1 goes straight to setCurrentItem, and
   * ViewPager clamps a negative index to the first page.
   */
  public int initialTab;
  @Inject public EditIdCardView presenter;
  @Inject public ActivityRouter router;
  @BindView(R.id.account_detail_collapsing_toolbar) public CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.frag_account_detail_toolbar) public Toolbar toolbar;
  @BindView(R.id.account_detail_viewpager) public ViewPager accountDetailViewPager;
  @BindView(R.id.account_tabs) public TabLayout accountTabs;
  @BindView(R.id.frag_account_detail_icon_image_view) public ImageView iconView;
  @BindView(R.id.account_detail_title_text_view) public TextView nameView;
  @BindView(R.id.account_detail_username_text_view) public TextView usernameView;
  @BindView(R.id.account_detail_edit_button) public Button editButton;
  @BindView(R.id.fab_share) public FloatingActionButton shareFab;
  @BindView(R.id.account_detail_scrollview) public NestedScrollView nestedScrollView;
  @BindView(R.id.frag_account_detail_label) public LinearLayout label;
  @BindView(R.id.frag_account_detail_label_txt) public TextView labelTxt;
  @BindView(R.id.frag_account_detail_card_view) public CircleImageView folderImageView;
  @BindView(R.id.appBarLayout) public AppBarLayout appBarLayout;
  public Unbinder unbinder;
  public String uuid;
  public boolean archived = false;
  public String url;
  public ADInfoFragment infoFragment;
  public ADSettingsFragment settingsFragment;

  /**
   * initialTab starts from whatever defaultTabIndex holds at this point: 3 if no I1 has run yet,
   * otherwise the 1 or 2 written by the latest I1. I1 later recomputes it for this account.
   */
  public AccountDetailFragment() {
    tabSelectionEnabled = MessageHelper.isTabSelectionEnabled();
    initialTab = tabSelectionEnabled ? defaultTabIndex : -1;
  }

  /**
   * Packs the account uuid, URL and folder uuid under the same keys that I1 and getFolderUuid read
   * back from t_3, sets the sharing, archived and delete flags to false, and hands the bundle to
   * h2.
   */
  public static AccountDetailFragment newInstance(String uuid, String url, String folderUuid) {
    AccountDetailFragment fragment = new AccountDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("co.valrifen.android.account_details_uuid", uuid);
    bundle.putString("co.valrifen.android.account_details_url", url);
    bundle.putBoolean("co.valrifen.android.account_details_sharing_allowed", false);
    bundle.putBoolean("co.valrifen.android.account_details_is_archived", false);
    bundle.putString("FOLDER_UUID", folderUuid);
    bundle.putBoolean("CAN_DELETE", false);
    fragment.h2(bundle);
    return fragment;
  }

  @Override
  public void I1(Bundle bundle) {
    super.I1(bundle);
    // t_3 must be non-null here, because getBoolean is called on it directly, whereas
    // getFolderUuid tolerates a null bundle.
    Bundle extras = t_3;
    archived = extras.getBoolean("co.valrifen.android.account_details_is_archived");
    uuid = extras.getString("co.valrifen.android.account_details_uuid");
    url = extras.getString("co.valrifen.android.account_details_url");
    canDelete = extras.getBoolean("CAN_DELETE");
    // Sets the static value for this account and recomputes initialTab from it.
    defaultTabIndex = archived ? 1 : 2;
    initialTab = tabSelectionEnabled ? defaultTabIndex : -1;

    // Dependency injection, resolved directly from the application component.
    AppComponent appComponent = MykiApp.from(t1()).component;
    AccountDetailFragment.Builder module = new AccountDetailFragment.Builder();
    Preconditions.checkNotNull(module);
    AppComponent root = appComponent.root;
    stateManager = root.stateManagerProvider.get();
    dialogHelper = root.dialogHelperProvider.get();
    // Each Preconditions.checkNotNullFromComponent throws NullPointerException when the component
    // returns null, so a missing dependency fails here instead of at first use.
    EventBus eventBus = Preconditions.checkNotNullFromComponent(root.dependencies.eventBus());
    DataComponent dataComponent = Preconditions.checkNotNullFromComponent(root.dependencies.dataComponent());
    f2_2 realmConfig = Preconditions.checkNotNullFromComponent(root.dependencies.realmConfig());
    t1_2 realm = Preconditions.checkNotNullFromComponent(root.dependencies.realm());
    EventBus secondEventBus = Preconditions.checkNotNullFromComponent(root.dependencies.eventBus());
    AccountDetailRepository repository =
        Preconditions.checkNotNullFromProvides(new AccountDetailRepository(realm));
    AppPreferences preferences = Preconditions.checkNotNullFromComponent(root.dependencies.appPreferences());
    AppEventBus appEventBus = root.appEventBusProvider.get();
    CoreServices coreServices = root.coreServicesProvider.get();
    PickerConfig.Builder pickerBuilder = new PickerConfig.Builder();
    pickerBuilder.secondary(ConfigKeys.SECONDARY);
    pickerBuilder.primary(ConfigKeys.PRIMARY);
    pickerBuilder.build();
    // The presenter receives the event bus, repository, preferences, app event bus and core
    // services. Y1 later relies on its eventBus, repository, preferences and permissionHelper
    // fields.
    presenter = Preconditions.checkNotNullFromProvides(
        new EditIdCardView(eventBus, repository, preferences, appEventBus, coreServices));
    router = Preconditions.checkNotNullFromComponent(root.dependencies.activityRouter());
    CoreServices secondCoreServices = root.coreServicesProvider.get();
  }

  @Override
  public View K1(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    return super.K1(layoutInflater, viewGroup, bundle);
  }

  /**
   * Unregisters the presenter from the event bus, detaches this view and then releases the
   * ButterKnife bindings. unbinder is assigned only in Y1, so the null check skips unbind when no
   * view was ever bound.
   */
  @Override
  public void M1() {
    AppLogger.debug("Unregistering Event Bus");
    presenter.eventBus.unregister(presenter);
    presenter.detachView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    T = true;
  }

  /**
   * Does nothing until settingsFragment has been set; the update itself runs inside runOnUiThread.
   */
  @Override
  public void refreshAccount() {
    runOnUiThread(() -> {
      if (settingsFragment != null) {
        settingsFragment.updateAccountType();
      }
    });
  }

  @Override
  public void Y1(View view, Bundle savedInstanceState) {
    super.Y1(view, savedInstanceState);
    // Binding has to come first, because every later step in Y1 touches the @BindView fields.
    unbinder = ButterKnife.bind(this, view);

    setupToolbar(toolbar);
    BaseActivity activity = getBaseActivity();
    if (activity != null) {
      c0.b_2.b_3.e(activity);
    }
    nestedScrollView.setFillViewport(true);
    accountDetailViewPager
        .setAdapter(new AccountDetailPagerAdapter(this, s1()));
    accountDetailViewPager.setCurrentItem(initialTab);
    accountDetailViewPager
        .b(new AccountDetailPageChangeListener(this));
    // 0 is View.LAYOUT_DIRECTION_LTR, so the tabs keep left-to-right order even in right-to-left
    // locales.
    accountTabs.setLayoutDirection(0);
    accountTabs.setupWithViewPager(accountDetailViewPager);

    shareFab.setRippleColor(ContextCompat.Api23Impl.getColor(t1(), R.color.white));
    shareFab.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.Api23Impl.getColor(t1(), R.color.colorAccent)));

    AppLogger.debug("Registering Event Bus");
    // The guard matters because greenrobot EventBus rejects registering a subscriber that is
    // already registered, which could happen if Y1 runs again before M1.
    if (!presenter.eventBus.isRegistered(presenter)) {
      presenter.eventBus.register(presenter);
    }
    presenter.attachView(this);
    // Without a uuid there is nothing to load, and the else branch closes the fragment.
    if (uuid != null) {
      presenter.accountUuid = uuid;
      AccountDetailRepository repository = presenter.repository;
      AccountItem accountItem =
          (AccountItem) RealmLookup.findFirst(repository.realm, AccountItem.class, "userItem.uuid", uuid, 1);
      // When no AccountItem matches the uuid, the view is told that the account is missing, and Y1
      // returns before the erase-button setup at its end.
      if (accountItem == null) {
        AppLogger.error("Account no longer exists in database");
        if (presenter.view != null) {
          presenter.view.onAccountMissing();
        }
        return;
      }
      // Looks for a LinkedItem whose linkedItemUuid equals the uuid of the account's folder
      // object. A LinkItemTransaction is passed to o0 only when such an item exists and the
      // account has no linked-item uuid stored yet.
      RealmQuery query = repository.realm.v0(LinkedItem.class);
      query.g("linkedItemUuid", accountItem.getFolder().realmGet$uuid(), 1);
      LinkedItem linkedItem = (LinkedItem) query.i();
      // Link the item to its linked entry when that link is not stored yet.
      if (linkedItem != null && !StringUtils.isNotEmpty(accountItem.getLinkedItemUuid())) {
        repository.realm.o0(new LinkItemTransaction(accountItem, linkedItem));
      }
      // presenter.account is assigned inside this expression to the account item's folder object.
      // hasFolder is true when that folder has a parent folder.
      boolean hasFolder = (presenter.account = accountItem.getFolder()).getParentFolder() != null;
      // The base edit right needs the account to be writable with an access level of 4 or less, so
      // level 3 passes and level 5 fails. When hasFolder is true, the parent folder's edit
      // permission replaces this value entirely.
      boolean canEdit = !presenter.account.getPermissions().isReadOnly()
          && presenter.account.getAccessLevel() <= 4;
      boolean canEditFolder = hasFolder
          && presenter.permissionHelper.folderPermissions.canEdit(presenter.account.getParentFolder());
      if (hasFolder) {
        canEdit = canEditFolder;
      }
      accountItem.refresh();
      Folder account = presenter.account;
      if (account != null) {
        ItemFolder parentFolder = account.getParentFolder();
        String nickname = presenter.account.realmGet$nickname();
        AccountDetailView detailView = presenter.view;
        if (detailView != null) {
          // The folder icon shows only for a non-default parent folder; a null or default parent
          // hides it with GONE.
          detailView.setFolderIconVisibility(parentFolder != null && !parentFolder.isDefault() ? View.VISIBLE : View.GONE);
          detailView.setLabelVisible(presenter.account.getSharing() != null);
          detailView.updateSharingStatus(presenter.account, presenter.preferences.getUserUuid());
          detailView.showTitle(nickname);
          detailView.showUsername(accountItem.getUsername());
          StringUtils.getDomain(accountItem.getUrl());
          presenter.account.getWebsite();
          detailView.showNickname(nickname);
          int accessLevel = presenter.account.getAccessLevel();
          // The expression reduces to: not locked, and either canEdit or (read-only, access level
          // 1 and no sharing). For example, a read-only, unshared, unlocked account at level 1
          // gets true even when canEdit is false, and any locked account gets false.
          detailView.setEditEnabled(!((!presenter.account.getPermissions().isReadOnly()
              || accessLevel != 1 || presenter.account.getSharing() != null) && !canEdit
              || presenter.account.isLocked()));
        }
      } else {
        AppLogger.error("Account no longer exists in database");
        AccountDetailView detailView = presenter.view;
        if (detailView != null) {
          detailView.onAccountMissing();
        }
      }
    } else {
      close();
    }
    // Reached after a successful load and also after close(). Only when both flags are true does
    // the edit button become a visible Erase button; onEdit sends archived items to
    // deleteArchivedItem.
    if (archived && canDelete) {
      editButton.setText(R.string.erase);
      editButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returns "" when t_3 is null, when FOLDER_UUID is absent or when it maps to null, so callers
   * always get a non-null string.
   */
  @Override
  public String getFolderUuid() {
    Bundle bundle = t_3;
    return bundle != null ? bundle.getString("FOLDER_UUID", "") : "";
  }

  @Override
  public String getFragmentType() {
    return "TYPE_ACCOUNT_DETAIL";
  }

  @Override
  public void setFolderIconVisibility(int i) {
    folderImageView.setVisibility(i);

  }

  @Override
  public void setPermissions(boolean b, boolean b1, boolean b2) {

  }

  @Override
  public void setLabelVisible(boolean visible) {
    if (visible) {
      label.setVisibility(View.VISIBLE);
    } else {
      label.setVisibility(View.GONE);
    }
  }

  /**
   * Picks the label text from the folder's share members. The first member that decides ends the
   * loop: status -1 gives "pending"; a non-empty sender uuid equal to contactUuid, or a non-empty
   * receiver uuid different from it, gives "shared"; otherwise the text stays "sharing".
   * contactUuid must be non-null whenever a sender or receiver uuid is present.
   */
  @Override
  public void updateSharingStatus(Folder folder, String contactUuid) {
    h2_2<FolderMember> shares = folder.getShares();
    // With no shares, the label text is left as it was.
    if (shares.isEmpty()) {
      return;
    }
    int shareStatus = R.string.sharing;
    for (FolderMember folderMember : shares) {
      if (folderMember.getStatus() == -1) {
        shareStatus = R.string.pending;
        break;
      }

      Contact contact1 = folderMember.getSender();
      Contact contact2 = folderMember.getReceiver();
      String contact1Uuid = contact1 == null ? "" : contact1.realmGet$uuid();
      String contact2Uuid = contact2 == null ? "" : contact2.realmGet$uuid();

      // Example: if the first member has status 0 and its sender uuid equals contactUuid ignoring
      // case, the label reads "shared" and a later member with status -1 is never examined.
      if ((StringUtils.isNotEmpty(contact1Uuid) && contactUuid.equalsIgnoreCase(contact1Uuid)) || (
          StringUtils.isNotEmpty(contact2Uuid) && !contactUuid.equalsIgnoreCase(contact2Uuid))) {
        shareStatus = R.string.shared;
        break;
      }
    }

    // Copied to a local because shareStatus is reassigned in the loop, and a lambda may only
    // capture an effectively final variable.
    int status = shareStatus;
    runOnUiThread(() -> {
      labelTxt.setText(status);
    });
  }

  @Override
  public void showTitle(final String string) {
    runOnUiThread(() -> {
      nameView.setText(string);
    });
  }

  @Override
  public void showUsername(String username) {
    runOnUiThread(() -> {
      usernameView.setText(username);
    });
  }

  @Override
  public void showNickname(String s) {
    runOnUiThread(() -> {
      collapsingToolbarLayout.setTitle(s);
    });
  }

  @Override
  public void onAccountMissing() {
    runOnUiThread(this::close);
  }

  /**
   * One flag drives both the edit button and the share button, so the two always appear or hide
   * together.
   */
  @Override
  public void setEditEnabled(boolean allowed) {
    runOnUiThread(() -> {
      editButton.setVisibility(allowed ? View.VISIBLE : View.GONE);
      shareFab.setVisibility(allowed ? View.VISIBLE : View.GONE);
    });
  }

  @OnClick(R.id.account_detail_edit_button)
  public void onEdit() {
    // Returns early while isClickBlocked reports true, so a blocked tap opens nothing.
    if (isClickBlocked()) {
      return;
    }

    // The access check runs before the archived branch, so erasing an archived item also needs
    // edit access.
    if (!presenter.hasEditAccess(e2())) {
      showError(new AccessDeniedException());
      return;
    }

    if (archived) {
      deleteArchivedItem();
      return;
    }

    String uuid = this.uuid;
    String folderUuid = getFolderUuid();
    // The edit screen receives the uuid and folder uuid under its own keys and is opened through
    // openFragment.
    EditAccountFragment fragment = new EditAccountFragment();
    Bundle bundle = new Bundle();
    bundle.putString("co.valrifen.android.edit_account_uuid", uuid);
    bundle.putString("FOLDER_UUID", folderUuid);
    fragment.h2(bundle);
    openFragment(0, fragment);
  }

  private void deleteArchivedItem() {
    // deleteCredential joins a fixed prefix with the domain that StringUtils.getDomain extracts
    // from url, and it is passed to the dialog together with the account and the archived flag.
    String deleteCredential = "https://devices.vault.example/image/item/1/"
        + StringUtils.getDomain(url);
    final ConfirmationDialog confirmationDialog = ConfirmationDialog.ConfirmationDialogBuilder
        .create(x1(R.string.remove_account),
            x1(R.string.select_delete_option),
            "EVENT_DELETE_ARCHIVED", "", 1,
            null, deleteCredential,
            -1, R.drawable.ic_jc_logo,
            x1(R.string.delete_account),
            R.drawable.ic_delete_forever, x1(R.string.keep_account),
            R.drawable.grant_new, -1,
            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, presenter.account, null, archived);
    // The fragment is set as the dialog's listener before the dialog is committed under the tag
    // "DialogFragment".
    confirmationDialog.listener = this;
    FragmentManager fragmentManager = s1();
    b_2 transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
    transaction.e(0, confirmationDialog, "DialogFragment", 1);
    transaction.j();
  }

  public static final class Builder {}
}
