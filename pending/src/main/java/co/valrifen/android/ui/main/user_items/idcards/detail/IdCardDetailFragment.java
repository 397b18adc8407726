/*
 * Shows one ID card: header texts, a tabbed view pager, a share button, and an edit button that
 * opens an edit screen or, for an archived card, an erase confirmation. newInstance stores the
 * card and folder uuids in the arguments; onCreate reads them, chooses the starting tab and
 * injects the presenter, router and event bus. onViewCreated then binds the views and builds the
 * pager and tabs. It also registers the presenter on the event bus, attaches this fragment as the
 * presenter's view, and loads the card from Realm to fill the header and decide whether editing is
 * allowed. onDestroyView undoes the registration and the attachment before unbinding.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.AccessDeniedFragment;
import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cards.CardDetailsHolder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.user_items.idcards.detail.info.IdCardInfoFragment;
import co.valrifen.android.ui.main.user_items.idcards.detail.settings.IdCardSettingsFragment;
import co.valrifen.android.ui.main.user_items.idcards.detail.settings.edit_id_card.EditIdCardFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jumpcloud.pwm.android.R;

import data.RealmLookup;

import de.hdodenhof.circleimageview.CircleImageView;

import dialogs.ConfirmationDialog;

import base.BaseFragment;

import io.realm.h2_2;

import javax.inject.Inject;

import model.Folder;
import model.ItemRecord;
import model.ShareData;

import navigation.ActivityRouter;

import org.greenrobot.eventbus.EventBus;

import presentation.IdCardDetailPageListener;
import presentation.IdCardDetailPagerAdapter;
import presentation.IdCardDetailPresenter;
import presentation.IdCardDetailView;

import app.common.AppLogger;
import util.MessageHelper;

public class IdCardDetailFragment extends BaseFragment implements IdCardDetailView {
  @BindView(R.id.id_card_detail_toolbar)
  public Toolbar toolbar;
  @BindView(R.id.id_card_collapsing_toolbar)
  public CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.id_card_detail_app_bar)
  public AppBarLayout appBarLayout;
  @BindView(R.id.id_card_detail_nestedscrollview)
  public NestedScrollView nestedScrollView;
  @BindView(R.id.id_card_detail_view_pager)
  public ViewPager idCardDetailViewPager;
  @BindView(R.id.id_card_details_tabs)
  public TabLayout accountTabs;
  @BindView(R.id.id_card_detail_nickname)
  public TextView nicknameTV;
  @BindView(R.id.id_card_detail_type)
  public TextView typeTV;
  @BindView(R.id.id_card_detail_exp)
  public TextView expDateTV;
  @BindView(R.id.id_card_detail_iss)
  public TextView issDateTV;
  @BindView(R.id.id_card_detail_flag)
  public ImageView countryIV;

  @BindView(R.id.user_item_share_fab)
  public FloatingActionButton shareFab;

  @BindView(R.id.id_card_settings_button)
  public Button editButton;

  @BindView(R.id.id_card_detail_images)
  public RecyclerView imagesRV;

  @BindView(R.id.id_card_detail_folder_image_view)
  public CircleImageView folderImageView;


  @Inject
  public IdCardDetailPresenter presenter;

  @Inject
  public ActivityRouter cardSettings;

  /**
   * Static, so every instance shares it. Each onCreate overwrites it with 1 for an archived card
   * or 2 otherwise; the starting value 3 holds only until the first onCreate.
   */
  public static int defaultTab = 3;

  public IdCardInfoFragment infoFragment;
  public IdCardSettingsFragment settingsFragment;

  public Unbinder unbinder;

  /**
   * Read once, when the fragment object is created.
   */
  public boolean useTabletLayout = MessageHelper.isTablet();
  /**
   * Set again in onCreate after defaultTab is written for this card. The value is -1 on phones.
   */
  public int initialTab = useTabletLayout ? defaultTab : -1;
  public String cardUuid;

  public CardDetailsHolder cardDetailsHolder;
  public boolean isArchived = false;

  public String sharedUuid;

  @Inject
  public EventBus imageLoader;


  /**
   * Creates and returns fragment instance.
   *
   * @param cardUUID id card uuid
   * @param folderUUID folder uuid
   * @return fragment
   */
  public static IdCardDetailFragment newInstance(String cardUUID, String folderUUID) {
    // The archived and sharing flags are always false here, and CAN_DELETE is not written, so
    // onCreate reads false for it as well, because Bundle.getBoolean returns false for a missing
    // key.
    final Bundle args = new Bundle();
    args.putString("co.valrifen.android.ID_card_details_uuid", cardUUID);
    args.putBoolean("co.valrifen.android.ID_card_details_is_archived", false);
    args.putBoolean("co.valrifen.android.ID_card_details_sharing_allowed", false);
    args.putString("FOLDER_UUID", folderUUID);
    final IdCardDetailFragment fragment = new IdCardDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Expects arguments to be set, as newInstance does; without them the next line throws
    // NullPointerException.
    Bundle args = getArguments();
    this.cardUuid = args.getString("co.valrifen.android.ID_card_details_uuid");
    this.isArchived = args.getBoolean("co.valrifen.android.ID_card_details_is_archived");
    this.defaultTab = isArchived ? 1 : 2;
    // Recomputed because defaultTab just changed. For example, a tablet with a non-archived card
    // gets 2, and a phone gets -1.
    this.initialTab = useTabletLayout ? defaultTab : -1;
    this.canDelete = args.getBoolean("CAN_DELETE");

    AppLogger.debug("card uuid: %s", cardUuid);

    // Injection happens here, so presenter and imageLoader are null before onCreate and set by the
    // time onViewCreated runs.
    injectDependencies();
  }

  private void injectDependencies() {
    // An empty ComponentBuilder is passed to plus, and inject then fills this fragment's @Inject
    // fields.
    MykiApp.get(getContext()).appComponent
        .plus(new ComponentBuilder())
        .inject(this);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    return super.onCreateView(inflater, container, savedInstanceState);

  }

  @Override
  public void onDestroyView() {
    // Inform the presenter that the view is no longer active before unbinding the view.
    AppLogger.info("Unregistering Event Bus");
    // Unregistered before detachView, which reverses the order used in onViewCreated.
    presenter.eventBus.unregister(presenter);
    presenter.detachView(this);

    // Null if the view was destroyed before onViewCreated bound it.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Nullable
  @Override
  public String getScreenType() {
    return "TYPE_ID_CARD_DETAILS";
  }

  @Override
  public void showCardInfo(String iconUuid, String nickname, String type, String iss, String exp,
                           String flag, h2_2 records) {

    runWhenReady(() -> {
      nicknameTV.setText(nickname);

      typeTV.setText(type);

      // iss and flag must be non-null because isEmpty is called on them. An empty issue date hides
      // its label; any other value is set and shown.
      if (iss.isEmpty()) {
        issDateTV.setVisibility(View.GONE);
      } else {
        issDateTV.setText(iss);
        issDateTV.setVisibility(View.VISIBLE);
      }

      expDateTV.setText(exp);

      // An empty country hides the flag image. A non-empty one leaves the image view as it was,
      // since nothing here sets or shows it.
      if (flag.isEmpty()) {
        countryIV.setVisibility(View.GONE);
      }
    });

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Every @BindView field is null until this call, and its Unbinder is kept for onDestroyView.
    unbinder = ButterKnife.bind(this, view);

    setSupportActionBar(toolbar);

    collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(getContext(),
        R.color.jcBackground));
    collapsingToolbarLayout.setStatusBarScrimColor(ContextCompat.getColor(getContext(),
        R.color.jcBackground));

    BaseActivity activity = getBaseActivity();
    if (activity != null) {
      // Resumes an enter transition the activity may have postponed; if the activity did postpone
      // it, the transition would otherwise not start.
      ActivityCompat.startPostponedEnterTransition(activity);
    }

    // Stretches the scroll content to at least the scroll view's height, so the pager fills the
    // screen when the content is short.
    nestedScrollView.setFillViewport(true);

    final IdCardDetailPagerAdapter adapter = new IdCardDetailPagerAdapter(this,
        getChildFragmentManager());
    idCardDetailViewPager.setAdapter(adapter);
    // On phones initialTab is -1, which ViewPager clamps to the first page, 0.
    idCardDetailViewPager.setCurrentItem(initialTab);
    idCardDetailViewPager.addOnPageChangeListener(new IdCardDetailPageListener(this));

    // The tabs are laid out left to right even in right-to-left locales, so their order matches
    // the pager pages.
    accountTabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

    accountTabs.setupWithViewPager(idCardDetailViewPager);

    shareFab.setRippleColor(ContextCompat.getColor(getContext(), R.color.white));
    shareFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAccent)));


    // Inform the presenter that the view is ready for data binding.
    AppLogger.info("Registering Event Bus");
    // greenrobot EventBus throws if the same subscriber is registered twice, so this check avoids
    // a crash when the presenter is still registered.
    if (!presenter.eventBus.isRegistered(presenter)) {
      presenter.eventBus.register(presenter);
    }
    // Attaching before the lookup makes presenter.view non-null for the calls below, which go
    // through it rather than through this.
    presenter.attachView(this);

    if (cardUuid == null) {
      onCardMissing();
    } else {
      // Fetches from the presenter's Realm the first ItemRecord whose userItem.uuid equals
      // cardUuid, or null if there is none.
      final ItemRecord card = (ItemRecord) RealmLookup.findFirst(presenter.model.realm, ItemRecord.class,
          "userItem.uuid", cardUuid, 1);
      final Folder folder = card != null ? card.getFolder() : null;
      if (card != null) {
        presenter.folder = folder;
      }
      // A missing card and a card without a folder end the same way: the screen is closed through
      // onCardMissing.
      if (folder == null) {
        AppLogger.error("Card no longer exists in database");
        final IdCardDetailView detailView = presenter.view;
        if (detailView != null) {
          detailView.onCardMissing();
        }
      } else {
        final ShareData sharedData = folder.getShareData();
        final IdCardDetailView detailView = presenter.view;
        if (detailView != null) {
          // The folder icon is shown only for a folder whose share data exists and is not deleted.
          detailView.setFolderVisibility((sharedData == null || sharedData.isDeleted()) ? View.GONE : View.VISIBLE);
          // The nickname text comes from the card's folder, not from the card itself.
          detailView.showCardInfo(card.getIconUuid(), card.getFolder().realmGet$nickname(), card.getType(),
              card.getIssueDate(), card.getExpiryDate(), card.getCountry(), card.getImages());
          // set edit capability
          final Folder current = presenter.folder;
          // Worked cases for an unshared folder: an owner that is not deleted with permission
          // level 5 gives canEdit false and locked true, so editing is off; with level 4, canEdit
          // is true and locked is false. A deleted owner with level 1 and no sharedBy gives locked
          // false. A shared folder uses only the permissions service.
          final boolean shared = current.getShareData() != null;
          final boolean canEditOwn = !current.getOwner().isDeleted() && current.getPermissionLevel() <= 4;
          final boolean canEditShared = shared && presenter.services.permissions.canEdit(current.getShareData());
          final boolean canEdit = shared ? canEditShared : canEditOwn;
          final boolean locked = (!current.getOwner().isDeleted() || current.getPermissionLevel() != 1
              || current.getSharedBy() != null) && !canEdit;
          // An archived folder is never editable, whatever the permission result.
          detailView.setEditable(!(locked || current.isArchived()));
        }
      }
    }

    // canDelete is read from the CAN_DELETE argument in onCreate. When it is set for an archived
    // card, the edit button becomes an erase button, and onEdit then opens the delete
    // confirmation.
    if (isArchived && canDelete) {
      editButton.setText(R.string.erase);
      editButton.setVisibility(View.VISIBLE);

    }

  }

  @Override
  public void onCardMissing() {
    runWhenReady(() -> {
      // Leaves the screen as a back press would.
      requireActivity().onBackPressed();
    });
  }

  @Override
  public void setEditable(boolean editable) {
    runWhenReady(() -> {
      editButton.setVisibility(editable ? View.VISIBLE : View.GONE);
    });
  }

  @Override
  public void refreshView() {
    runWhenReady(() -> {
      // The adapter is null before onViewCreated sets it; notifying makes the pager query its
      // pages again.
      final PagerAdapter pagerAdapter = idCardDetailViewPager.getAdapter();
      if (pagerAdapter != null) {
        pagerAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  public void onAccessChanged(boolean hasWriteAccess, boolean hasSharedAccess, boolean shared) {

  }

  @OnClick(R.id.id_card_settings_button)
  public void onEdit() {
    if (shouldIgnoreClick()) {
      return;
    }

    // Without access, the access-denied screen is shown, and neither the dialog nor the edit
    // screen opens.
    if (!presenter.hasAccess(getActivity())) {
      showFragment(new AccessDeniedFragment());
      return;
    }

    if (isArchived) {

      // Delete of Archived card case
      String title = getString(R.string.remove_card);
      String message = getString(R.string.select_delete_option);
      final String event = "EVENT_DELETE_ARCHIVED";
      final Integer enumId = 21;
      final Integer iconDir = R.drawable.ic_cat_id_card;
      final Integer iconSet = R.drawable.ic_jc_logo;
      final String positiveText = getString(R.string.delete_card);
      final Integer positiveIcon = R.drawable.ic_delete_forever;
      final String neutralText = getString(R.string.keep_card);
      final Integer neutralIcon = R.drawable.grant_new;
      final Integer negativeText = -1;
      final Boolean sign = false;
      final Boolean newFile = false;
      final Boolean rec = false;

      final ConfirmationDialog confirmDialog = ConfirmationDialog.Companion.create(title, message, event, "", enumId, null, "", iconDir, iconSet, positiveText, positiveIcon, neutralText, neutralIcon, negativeText, sign, newFile, rec,
          presenter.folder, null, isArchived);

      // The dialog's result comes back to this fragment, and the dialog is added through the child
      // fragment manager.
      confirmDialog.confirmationListener = this;
      getChildFragmentManager().beginTransaction()
          .add(confirmDialog, DialogFragment.class.getSimpleName())
          .commit();
    } else {
      final String cardUuid = this.cardUuid;
      // An empty string when the arguments hold no folder uuid.
      final String folderUuid = getFolderUuid();

      final EditIdCardFragment fragment = new EditIdCardFragment();
      final Bundle args = new Bundle();
      args.putString("co.valrifen.android.edit_id_card_uuid", cardUuid);
      args.putString("FOLDER_UUID", folderUuid);
      fragment.setArguments(args);
      addFragment(0, fragment);
    }
  }

  @Override
  public void setFolderVisibility(int visibility) {
    // Called from onViewCreated after binding; if called earlier, folderImageView would still be
    // null.
    folderImageView.setVisibility(visibility);
  }

  @Override
  public String getFolderUuid() {
    final Bundle arguments = getArguments();
    // Returns an empty string, never null, when the arguments or the key are absent.
    return arguments != null ? arguments.getString("FOLDER_UUID", "") : "";
  }


  /**
   * Has no members; an instance is only passed to appComponent.plus in injectDependencies.
   */
  public static final class ComponentBuilder {


  }
}
