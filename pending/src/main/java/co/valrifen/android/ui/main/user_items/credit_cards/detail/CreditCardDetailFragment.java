/*
 * Shows one credit card's details. onCreate reads the card uuid and archived flag from the
 * arguments and builds the presenter and router from the application component; that must happen
 * before onViewCreated, which uses the presenter. onViewCreated binds the views, sets up the pager
 * and tabs, registers the presenter on its event bus and attaches this fragment as the presenter's
 * view. It then looks up the card in Realm and pushes each value back through this fragment's own
 * UserItemManager methods, or shows not-found. onEdit opens either a delete dialog or the card
 * editor, and onDestroyView undoes the registration and the bindings.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.detail;

import a4.FragmentHelper;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bj.AccountInfo;
import bj.CreditCard;
import bj.Folder;
import bj.FolderMember;
import bj.UserItem;
import bj.UserProfile;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.user_items.credit_cards.detail.info.CDInfoFragment;
import co.valrifen.android.ui.main.user_items.credit_cards.detail.settings.CDSettingsFragment;
import co.valrifen.android.ui.main.user_items.credit_cards.detail.settings.edit_card.EditCardFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jumpcloud.pwm.android.R;

import androidx.core.content.ContextCompat;

import dagger.internal.Preconditions;

import e3.AppEventBus;

import f3.AccessDeniedException;
import base.BaseActivity;
import f3.PickerConfig;

import app.common.AppLogger;
import g3.MessageHelper;
import app.common.StringUtils;

import ga.RealmLookup;

import org.greenrobot.eventbus.EventBus;

import in.ConfigKeys;

import io.realm.f2_2;
import io.realm.h2_2;
import io.realm.t1_2;

import java.util.Locale;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

import q3.ShowNotFoundAction;
import q3.ShowShareErrorAction;

import base.BaseFragment;

import rj.ActivityRouter;

import sc.CardThemes;

import u2.AppComponent;

import u5.CreditCardDetailPagerAdapter;
import u5.CreditCardDetailPresenter;
import u5.DatabaseModule;
import u5.PageChangeListener;
import u5.RefreshAction;
import u5.SetCardNumberAction;
import u5.SetCardholderNameAction;
import u5.SetEditEnabledAction;
import u5.SetNicknameAction;
import u5.SetSharingLabelAction;
import u5.UserItemManager;

import vn.DataComponent;

import x2.CoreServices;

import yi.AppPreferences;

import z3.ConfirmationDialog;

public class CreditCardDetailFragment extends BaseFragment implements UserItemManager {

  @Inject
  public CreditCardDetailPresenter presenter;
  @Inject
  public ActivityRouter folderPresenter;

  /**
   * Static default of 3; onCreate overwrites it with 1 for archived cards and 2 otherwise before
   * the pager reads initialPage.
   */
  public static int archivedPage = 3;
  /**
   * Set again in onCreate from this card's own archived flag. Phones get -1.
   */
  public int initialPage = (tabletLayout = MessageHelper.isTablet()) ? archivedPage : -1;
  /**
   * Taken from the arguments; when it is null, onViewCreated skips the lookup and shows not-found.
   */
  public String cardUuid;
  /**
   * This declaration has no initializer, so the value that initialPage's initializer assigns from
   * MessageHelper.isTablet() is kept.
   */
  public boolean tabletLayout;
  /**
   * When true, the edit button becomes an erase button and onEdit offers the delete dialog instead
   * of the editor.
   */
  public boolean archived = false;

  @BindView(R.id.credit_card_detail_toolbar)
  public Toolbar toolbar;
  @BindView(R.id.credit_card_detail_collapsing_toolbar)
  public CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.credit_card_detail_app_bar_layout)
  public AppBarLayout appBarLayout;
  @BindView(R.id.credit_card_detail_tab_layout)
  public TabLayout accountTabs;
  @BindView(R.id.credit_card_item_card_view)
  public CardView cardView;
  @BindView(R.id.credit_card_item_image_view)
  public ImageView cardTypeImageView;
  @BindView(R.id.credit_card_item_card_name)
  public TextView cardNameView;
  @BindView(R.id.credit_card_item_cardholder_name)
  public TextView cardholderNameView;
  @BindView(R.id.credit_card_item_card_number)
  public AutofitTextView cardNumberView;
  @BindView(R.id.credit_card_item_exp)
  public TextView expDateView;
  @BindView(R.id.credit_card_detail_scroll)
  public NestedScrollView nestedScrollView;
  @BindView(R.id.credit_card_detail_view_pager)
  public ViewPager creditCardDetailViewPager;
  @BindView(R.id.credit_card_detail_share_fab)
  public FloatingActionButton shareFab;
  @BindView(R.id.credit_card_detail_edit_btn)
  public Button editButton;
  @BindView(R.id.credit_card_item_folder_image_view)
  public ImageView folderImageView;
  @BindView(R.id.credit_card_item_sharing_text_view)
  public TextView label;

  /* Child Fragments */
  public CDInfoFragment infoFragment;
  public CDSettingsFragment settingsFragment;

  /**
   * Set in onViewCreated and released in onDestroyView.
   */
  public Unbinder unbinder;

  /**
   * Writes the bundle keys that onCreate and getFolderUuid read back. Instances made here always
   * start non-archived, so on a tablet archivedPage becomes 2 and the edit button opens the
   * editor.
   */
  public static CreditCardDetailFragment newInstance(String cardUuid, String folderUuid) {
    CreditCardDetailFragment fragment = new CreditCardDetailFragment();
    Bundle args = new Bundle();
    args.putString("co.valrifen.android.credit_card_details_uuid", cardUuid);
    args.putBoolean("co.valrifen.android.credit_card_details_sharing_allowed", false);
    args.putBoolean("co.valrifen.android.credit_card_is_archived", false);
    args.putString("FOLDER_UUID", folderUuid);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle args = getArguments();
    cardUuid = args.getString("co.valrifen.android.credit_card_details_uuid");
    archived = args.getBoolean("co.valrifen.android.credit_card_is_archived");
    // archivedPage is static, so this value is shared by every instance.
    archivedPage = archived ? 1 : 2;
    // Worked case: an archived card on a tablet gives archivedPage 1, so the pager opens on page
    // 1.
    initialPage = tabletLayout ? archivedPage : -1;

    // This bundle comes from newInstance, which puts no CAN_DELETE key, so Bundle.getBoolean
    // returns its default of false.
    canDelete = args.getBoolean("CAN_DELETE");

    AppLogger.info("card uuid: %s", cardUuid);

    // Members injection, resolved directly from the application component
    AppComponent component = MykiApp.get(t1()).appComponent;
    // Builder is the empty nested class below; the instance exists only to pass the null check.
    Builder module = new Builder();
    Preconditions.checkNotNull(module);
    AppComponent root = component.root;
    baseService = root.baseServiceProvider.get();
    baseStore = root.baseStoreProvider.get();
    EventBus eventBus = Preconditions.checkNotNullFromComponent(root.dependencies.eventBus());
    DataComponent dataComponent = Preconditions.checkNotNullFromComponent(root.dependencies.dataComponent());
    f2_2 realmSettings = Preconditions.checkNotNullFromComponent(root.dependencies.realmSettings());
    t1_2 realm = Preconditions.checkNotNullFromComponent(root.dependencies.realm());
    EventBus secondEventBus = Preconditions.checkNotNullFromComponent(root.dependencies.eventBus());
    DatabaseModule database = Preconditions.checkNotNullFromProvides(new DatabaseModule(realm));
    AppPreferences preferences = Preconditions.checkNotNullFromComponent(root.dependencies.appPreferences());
    AppEventBus appEventBus = root.appEventBusProvider.get();
    CoreServices coreServices = root.coreServicesProvider.get();
    PickerConfig.Builder configBuilder = new PickerConfig.Builder();
    configBuilder.setSecondary(ConfigKeys.SECONDARY);
    configBuilder.setPrimary(ConfigKeys.PRIMARY);
    configBuilder.build();
    // The constructor arguments become the presenter fields read later (eventBus, database.realm,
    // preferences, coreServices), so onViewCreated depends on this line having run.
    presenter = Preconditions.checkNotNullFromProvides(
        new CreditCardDetailPresenter(eventBus, database, preferences, appEventBus, coreServices));
    folderPresenter = Preconditions.checkNotNullFromComponent(root.dependencies.activityRouter());
    CoreServices secondCoreServices = root.coreServicesProvider.get();
  }

  /**
   * Defers to BaseFragment; the bindings in onViewCreated assume the returned view contains the
   * credit_card_detail ids.
   */
  @Override
  public final View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before any @BindView field is touched; the Unbinder is kept so onDestroyView can
    // release the views.
    unbinder = ButterKnife.bind(this, view);
    setToolbar(toolbar);

    collapsingToolbarLayout.setContentScrimColor(ContextCompat.Api23Impl.getColor(t1(), R.color.jcBackground));
    collapsingToolbarLayout.setStatusBarScrimColor(ContextCompat.Api23Impl.getColor(t1(), R.color.jcBackground));

    BaseActivity activity = getBaseActivity();
    if (activity != null) {
      c0.b_2.b_3.e(activity);
    }

    nestedScrollView.setFillViewport(true);

    creditCardDetailViewPager.setAdapter(new CreditCardDetailPagerAdapter(
        this,
        s1()));
    // On phones initialPage is -1, and ViewPager clamps a negative item to the first page.
    creditCardDetailViewPager.setCurrentItem(initialPage);
    creditCardDetailViewPager.b(new PageChangeListener(this));
    // A fixed LTR direction keeps the tab order the same under right-to-left locales.
    accountTabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

    // Runs after the adapter is set, so the tabs are built from the adapter's pages.
    accountTabs.setupWithViewPager(creditCardDetailViewPager);
    shareFab.setRippleColor(ContextCompat.Api23Impl.getColor(t1(), R.color.white));
    shareFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.Api23Impl.getColor(t1(), R.color.colorAccent)));

    AppLogger.debug("Registering Event Bus");
    // greenrobot EventBus rejects registering the same subscriber twice, so the check lets the
    // view be recreated without an exception.
    if (!presenter.eventBus.isRegistered(presenter)) {
      presenter.eventBus.register(presenter);
    }
    // Must precede the lookup below, which pushes the values through presenter.view.
    presenter.attachView(this);

    if (cardUuid != null) {
      // Load the card and push its details to the attached view
      presenter.cardUuid = cardUuid;
      // Matches the card whose linked user item has this uuid.
      CreditCard creditCard = (CreditCard) RealmLookup.findFirst(
          presenter.database.realm, CreditCard.class, "userItem.uuid", cardUuid, 1);
      // A missing card and a card without a user item both end in showNotFound through the
      // presenter's view.
      if (creditCard != null) {
        UserItem userItem = creditCard.getUserItem();
        presenter.userItem = userItem;
        if (userItem != null) {
          Folder folder = userItem.getFolder();
          UserItemManager detailView = presenter.view;
          if (detailView != null) {
            // The folder icon shows only when the item sits in a folder that is not the root
            // folder.
            detailView.showFolderVisibility(folder != null && !folder.isRoot() ? View.VISIBLE : View.GONE);
            detailView.setCardNumber(creditCard.getCardNumber());
            detailView.setNickname(creditCard.getUserItem().realmGet$nickname());
            detailView.setCardholderName(creditCard.getCardholderName());
            detailView.setCardColor(creditCard.getCardColor());

            String expMonth;
            if (StringUtils.isNotEmpty(creditCard.getExpMonth())) {
              expMonth = creditCard.getExpMonth();
            } else {
              expMonth = "";
            }
            String expYear = "";
            // A year longer than two characters drops its first two, so "2029" becomes "29", while
            // "29" is kept as is.
            if (StringUtils.isNotEmpty(creditCard.getExpYear())) {
              expYear = creditCard.getExpYear().length() > 2
                  ? creditCard.getExpYear().substring(2)
                  : creditCard.getExpYear();
            }
            // Empty parts become "-": month "3" with year "2029" gives "EXP. 3/29", and with no
            // month it gives "EXP. -/29". The string goes out through showShareError.
            detailView.showShareError(String.format(Locale.ENGLISH, "EXP. %s/%s",
                !StringUtils.isNotEmpty(expMonth) ? "-" : expMonth,
                !StringUtils.isNotEmpty(expYear) ? "-" : expYear));

            AccountInfo account = presenter.userItem.getAccount();
            int role = presenter.userItem.getRole();
            boolean personal = account.isPersonal();
            // && binds tighter than ||, so this reads (not archived, personal, no pending share,
            // role 1 or 2) or (non-personal account and role at most 4). A personal item with role
            // 3 gets false, and a non-personal item with role 4 gets true even when archived.
            boolean canEdit = !presenter.userItem.isArchived() && personal
                && presenter.userItem.getPendingShare() == null && (role == 1 || role == 2)
                || !personal && role <= 4;
            boolean inFolder = presenter.userItem.getFolder() != null;
            boolean folderEditable = inFolder
                && presenter.coreServices.folderPermissions.canEdit(presenter.userItem.getFolder());
            // Once the item is in a folder, only the folder permission counts and canEdit is
            // ignored.
            detailView.setEditEnabled(inFolder ? folderEditable : canEdit);
            detailView.showPendingState(presenter.userItem.getPendingShare() != null);
            // Compares the members against the current user's uuid from preferences.
            detailView.updateSharingStatus(presenter.userItem, presenter.preferences.getUserUuid());
          }
        } else {
          AppLogger.warn("Card no longer exists in database");
          UserItemManager detailView = presenter.view;
          if (detailView != null) {
            detailView.showNotFound();
          }
        }
      } else {
        AppLogger.warn("Card no longer exists in database");
        UserItemManager detailView = presenter.view;
        if (detailView != null) {
          detailView.showNotFound();
        }
      }
    } else {
      showNotFound();
    }
    // Only archived cards change the button; otherwise its label and visibility stay as the layout
    // sets them.
    if (archived) {
      editButton.setText(R.string.erase);
      editButton.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.credit_card_detail_edit_btn)
  public void onEdit() {
    // Returns early while clicks are blocked, so a tap then has no effect.
    if (isClickBlocked()) {
      return;
    }
    // Shows AccessDeniedException instead of acting when the presenter refuses modification.
    if (!presenter.canModify(e2())) {
      showError(new AccessDeniedException());
      return;
    }
    if (archived) {

      String title = getString(R.string.remove_card);
      String message = getString(R.string.select_delete_option);
      String eventName = "EVENT_DELETE_ARCHIVED";
      String subtitle = "";
      String oneTimePass = "";
      Integer requestCode = 11;
      Integer iconRes = R.drawable.ic_cat_credit_card;
      Integer iconColor = -1;
      String deleteText = getString(R.string.delete_card);
      Integer deleteIcon = R.drawable.ic_delete_forever;
      String keepText = getString(R.string.keep_card);
      Integer keepIcon = R.drawable.grant_new;
      Integer keepIconColor = -1;
      Boolean autoUpdate = false;
      Boolean isCollapsible = false;
      Boolean obeyUserItemRules = false;
      UserItem userItem = this.presenter.userItem;
      Boolean isArchived = archived;

      //create dialog box containing two options for delete
      final ConfirmationDialog deleteDialog = ConfirmationDialog.Factory.newInstance(title,
              message,
              eventName,
              subtitle,
              requestCode,
              null,
              oneTimePass,
              iconRes,
              iconColor,
              deleteText,
              deleteIcon,
              keepText,
              keepIcon,
              keepIconColor,
              autoUpdate,
              isCollapsible,
              obeyUserItemRules,
              userItem,
              null,
              isArchived);

      deleteDialog.listener = this;
      FragmentManager fm = s1();
      // Adds the dialog through a fragment transaction under the tag "DialogFragment", using this
      // fragment's manager.
      BackStackRecord transaction = FragmentHelper.createTransaction(fm, fm);
      transaction.doAddOp(
              0,
              deleteDialog,
              "DialogFragment",
              1);
      transaction.j();
    } else {
      String editCardUuid = cardUuid;
      // getFolderUuid returns "" when no folder uuid was passed, so the editor always receives a
      // non-null string.
      String folderUuid = getFolderUuid();

      final EditCardFragment fragment = new EditCardFragment();
      Bundle args = new Bundle();
      args.putString("co.valrifen.android.edit_card_uuid", editCardUuid);
      args.putString("FOLDER_UUID", folderUuid);
      fragment.setArguments(args);

      // Non-archived cards open EditCardFragment with the same card uuid and folder uuid.
      openFragment(0, fragment);
    }
  }

  @Override
  public final void setCardNumber(String cardNumber) {
    // The text setters post Action objects with runOnUiThread, so the presenter can call them from
    // any thread.
    runOnUiThread(new SetCardNumberAction(this, cardNumber));
  }

  @Override
  public final void setNickname(String nickname) {
    runOnUiThread(new SetNicknameAction(this, nickname, 0));
  }

  @Override
  public final void setCardholderName(String cardholderName) {
    runOnUiThread(new SetCardholderNameAction(this, cardholderName));
  }

  /**
   * Unlike the posted setters, this touches views directly and must be called on the UI thread.
   * CardThemes maps one cardColor value to both the card's background color and its type icon.
   */
  @Override
  public final void setCardColor(int cardColor) {
    cardView.setCardBackgroundColor(ContextCompat.Api23Impl.getColor(t1(), CardThemes.getColorRes(cardColor)));
    cardTypeImageView.setImageDrawable(ContextCompat.Api21Impl.getDrawable(t1(), CardThemes.getIconRes(cardColor)));
  }

  @Override
  public final void setEditEnabled(boolean enabled) {
    runOnUiThread(new SetEditEnabledAction(this, enabled, 0));
  }

  @Override
  public final void onSharingChanged(boolean show, boolean showShared, boolean pending) {}

  @Override
  public final void refresh() {
    runOnUiThread(new RefreshAction(this));
  }

  @Override
  public final void showNotFound() {
    runOnUiThread(new ShowNotFoundAction(this, 1));
  }

  @Override
  public final void showShareError(String error) {
    runOnUiThread(new ShowShareErrorAction(error, this, 1));
  }

  @Override
  public final void showFolderVisibility(int visibility) {
    folderImageView.setVisibility(visibility);
  }

  @Override
  public final void showPendingState(boolean isPending) {
    // The pending state restyles the label with accent text and a bordered background; otherwise
    // the label is hidden.
    if (isPending) {
      label.setText(R.string.pending);
      label.setTextColor(ContextCompat.Api23Impl.getColor(t1(), R.color.colorAccent));
      label.setBackground(ContextCompat.Api21Impl.getDrawable(t1(),
              R.drawable.rectangle_border_accent_with_radius));
      label.setVisibility(View.VISIBLE);
    } else {
      label.setVisibility(View.GONE);
    }
  }

  @Override
  public final void updateSharingStatus(UserItem userItem, String userUuid) {

    h2_2<FolderMember> members = userItem.getMembers();
    if (!members.isEmpty()) { // Shared

      int labelResource = R.string.sharing;
      for (FolderMember m : members) {

        if (m.getStatus() == -1) {
          labelResource = R.string.pending;
          break;
        }

        UserProfile owner = m.getOwner();
        UserProfile sharedUser = m.getSharedUser();

        // A null owner or shared user becomes "", which fails the isNotEmpty checks below.
        String ownerUuid = owner == null
            ? ""
            : owner.realmGet$uuid();
        String sharedUserUuid = sharedUser == null
            ? ""
            : sharedUser.realmGet$uuid();

        boolean isOwner = StringUtils.isNotEmpty(ownerUuid) && userUuid.equalsIgnoreCase(ownerUuid);
        // With owner A and shared user B, current user A gives isOwner, and a current user C gives
        // isSharedUser; both yield "shared". Current user B matches neither, so that member leaves
        // the label unchanged.
        boolean isSharedUser =
            StringUtils.isNotEmpty(sharedUserUuid) && !userUuid.equalsIgnoreCase(sharedUserUuid);

        if (isOwner || isSharedUser) {
          labelResource = R.string.shared;
          break;
        }
      }

      runOnUiThread(new SetSharingLabelAction(this, labelResource));
    }
  }

  @Override
  public final void onDestroyView() {
    AppLogger.debug("Unregistering Event Bus");
    presenter.eventBus.unregister(presenter);
    presenter.detachView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public final String getScreenType() {
    return "TYPE_CREDIT_CARD_DETAILS";
  }

  @Override
  public final String getFolderUuid() {
    String folderUuid = "";
    Bundle args = getArguments();
    if (args != null) {
      folderUuid = args.getString("FOLDER_UUID", folderUuid);
    }
    return folderUuid;
  }

  /**
   * Empty; onCreate creates one only to pass a null check.
   */
  public static final class Builder {

  }
}
