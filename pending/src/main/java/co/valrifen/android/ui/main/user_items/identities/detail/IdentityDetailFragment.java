/*
 * Shows the detail screen of one identity item. I1 reads the uuid, archive flag and delete
 * permission from the arguments, then builds the presenter and router by hand from the app
 * component. onViewCreated binds the views, sets up the tabbed view pager, subscribes the
 * presenter to the event bus, and looks up the identity by its user item uuid to fill the header
 * and decide whether editing is offered. The view callbacks the presenter invokes are posted
 * through runOnUi, and M1 undoes the subscription and view binding. The edit button opens either a
 * delete-confirmation dialog for archived items or EditIdentityFragment.
 */
package co.valrifen.android.ui.main.user_items.identities.detail;

import a4.FragmentHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.b_2;
import androidx.fragment.app.l0_2;
import androidx.viewpager.widget.ViewPager;

import bj.Folder;
import bj.UserIdentity;
import bj.UserItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.user_items.identities.detail.info.IdentityInfoFragment;
import co.valrifen.android.ui.main.user_items.identities.detail.settings.IdentitySettingsFragment;
import co.valrifen.android.ui.main.user_items.identities.detail.settings.edit.EditIdentityFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jumpcloud.pwm.android.R;

import androidx.core.content.ContextCompat;

import dagger.internal.Preconditions;

import de.hdodenhof.circleimageview.CircleImageView;

import e3.AppEventBus;

import f3.AccessDeniedException;
import base.BaseActivity;
import f3.ExecutionConfig;

import g3.DeviceUtils;
import app.common.AppLogger;

import ga.RealmLookup;

import org.greenrobot.eventbus.EventBus;

import io.realm.f2_2;
import io.realm.t1_2;

import javax.inject.Inject;

import l6.CloseIfMissingAction;
import l6.IdentityDetailPagerAdapter;
import l6.IdentityDetailPresenter;
import l6.IdentityDetailView;
import l6.PageChangeListener;
import l6.RealmModule;
import l6.SetEditVisibleAction;
import l6.ShowIdentityAction;

import base.BaseFragment;

import rj.ActivityRouter;

import threading.Threads;

import u2.AppComponent;

import vn.DataComponent;

import x2.CoreServices;

import z3.ConfirmationDialog;

/**
 * Acts as the IdentityDetailView for IdentityDetailPresenter; the presenter reaches it only
 * between attachView in onViewCreated and detachView in M1.
 */
public class IdentityDetailFragment extends BaseFragment implements IdentityDetailView {

    /**
     * Static, so it is shared by every instance: the initialPage initializer of a new fragment
     * reads whatever the previous instance's I1 wrote, until its own I1 overwrites it.
     */
    public static int viewMode = 2;
    /**
     * Read from the arguments in I1; newInstance always stores false, so only a bundle built
     * elsewhere makes it true.
     */
    public boolean archived = false;
    @BindView(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.account_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.account_detail_tab_layout)
    public TabLayout accountTabs;
    @BindView(R.id.nicknameTV)
    public TextView nicknameTV;
    @BindView(R.id.addressTV)
    public TextView addressTV;
    @BindView(R.id.countryIV)
    public ImageView countryIV;
    @BindView(R.id.edit_button)
    public Button editButton;
    @BindView(R.id.folder_img)
    public CircleImageView folderImage;
    /**
     * Null when the arguments lack the uuid key, in which case onViewCreated navigates straight
     * back.
     */
    public String identityUuid;
    public Unbinder unbinder;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @Inject
    public IdentityDetailPresenter presenter;
    @Inject
    public ActivityRouter dataHelper;
    @BindView(R.id.identity_detail_nested_scroll)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.identity_detail_view_pager)
    public ViewPager identityDetailViewPager;
    /**
     * Has no initializer of its own; it gets its value as a side effect of the initialPage
     * initializer, which runs after it in declaration order.
     */
    public boolean useTabletLayout;
    /**
     * Set again in I1 after viewMode is written for this identity. On a phone this is -1, which
     * ViewPager clamps to page 0.
     */
    public int initialPage = (useTabletLayout = DeviceUtils.isTablet()) ? viewMode : -1;
    public IdentityInfoFragment infoFragment;
    public IdentitySettingsFragment settingsFragment;
    public String pendingUuid;
    public String pendingFolderUuid;

    public IdentityDetailFragment() {

    }

    /**
     * Builds the argument bundle with archived and sharing set to false and no CAN_DELETE key, so
     * I1 reads hasDeletePermission as false and the erase branch in onViewCreated stays off.
     */
    public static IdentityDetailFragment newInstance(String uuid, String folderUuid) {

        final Bundle args = new Bundle();
        args.putString("co.valrifen.android.Identity_details_uuid", uuid);
        args.putString("FOLDER_UUID", folderUuid);
        args.putBoolean("co.valrifen.android.Identity_details_is_archived", false);
        args.putBoolean("co.valrifen.android.Identity_details_sharing_allowed", false);
        final IdentityDetailFragment fragment = new IdentityDetailFragment();
        fragment.h2(args);
        return fragment;
    }

    /**
     * Must run before onViewCreated, because it fills identityUuid, archived, initialPage and
     * presenter, which onViewCreated reads.
     */
    @Override
    public void I1(final Bundle savedInstanceState) {

        super.I1(savedInstanceState);
        identityUuid = t_3.getString("co.valrifen.android.Identity_details_uuid");
        archived = t_3.getBoolean("co.valrifen.android.Identity_details_is_archived");
        // Example: archived arguments give viewMode 1, so on a tablet initialPage becomes 1;
        // otherwise viewMode and a tablet's initialPage are 2.
        viewMode = archived ? 1 : 2;
        // Recomputed because the field initializer ran before the arguments were read and may hold
        // another instance's viewMode.
        initialPage = useTabletLayout ? viewMode : -1;
        // Bundle.getBoolean returns false when the key is absent.
        hasDeletePermission = t_3.getBoolean("CAN_DELETE");
        AppLogger.info("card uuid: %s", identityUuid);

        // Dependency injection
        final AppComponent component = MykiApp.get(t1()).appComponent;
        final ComponentBuilder module = new ComponentBuilder();
        Preconditions.checkNotNull(module);
        final AppComponent appComponent = component.rootComponent;
        baseService = appComponent.baseServiceProvider.get();
        baseManager = appComponent.baseManagerProvider.get();
        final EventBus eventBus = Preconditions.checkNotNullFromComponent(appComponent.dependencies.eventBus());
        final DataComponent dataComponent = Preconditions.checkNotNullFromComponent(appComponent.dependencies.dataComponent());
        final f2_2 realmSource = Preconditions.checkNotNullFromComponent(appComponent.dependencies.realmSource());
        final t1_2 realm = Preconditions.checkNotNullFromComponent(appComponent.dependencies.realm());
        final EventBus presenterEventBus = Preconditions.checkNotNullFromComponent(appComponent.dependencies.eventBus());
        final RealmModule realmModule = Preconditions.checkNotNullFromProvides(new RealmModule(realm));
        final AppEventBus appEventBus = appComponent.appEventBusProvider.get();
        final CoreServices coreServices = appComponent.coreServicesProvider.get();
        final ExecutionConfig.Builder configBuilder = new ExecutionConfig.Builder();
        configBuilder.resultThread(Threads.main);
        configBuilder.workThread(Threads.worker);
        configBuilder.build();
        // Each dependency fetched from the component goes through checkNotNullFromComponent, which
        // throws NullPointerException on null instead of letting a null reach the presenter.
        presenter = Preconditions.checkNotNullFromProvides(
                new IdentityDetailPresenter(eventBus, realmModule, appEventBus, coreServices));
        dataHelper = Preconditions.checkNotNullFromComponent(appComponent.dependencies.activityRouter());
        final CoreServices routerCoreServices = appComponent.coreServicesProvider.get();
        final EventBus routerEventBus = Preconditions.checkNotNullFromComponent(appComponent.dependencies.eventBus());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Undoes onViewCreated: the presenter leaves the event bus and drops this view before
     * ButterKnife releases the bound views; unbinder is still null if the view was never created.
     */
    @Override
    public void M1() {

        AppLogger.debug("Unregistering Event Bus");
        presenter.eventBus.unregister(presenter);
        presenter.detachView(this);

        if (unbinder != null) unbinder.unbind();
        T = true;
    }

    @Override
    public void onViewCreated(final View rootView, final Bundle b) {

        super.onViewCreated(rootView, b);
        // Binding must happen first; every @BindView field used below is null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this, rootView);
        setupToolbar(toolbar);
        collapsingToolbarLayout.setContentScrimColor(
                ContextCompat.getColor(t1(), R.color.jcBackground));
        collapsingToolbarLayout.setStatusBarScrimColor(
                ContextCompat.getColor(t1(), R.color.jcBackground));

        final BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            c0.b_2.b_3.e(baseActivity);
        }
        nestedScrollView.setFillViewport(true);
        identityDetailViewPager.setAdapter(
                new IdentityDetailPagerAdapter(this, s1()));
        identityDetailViewPager.setCurrentItem(initialPage);

        identityDetailViewPager.b(new PageChangeListener(this));

        // Keeps the tabs laid out left to right even under a right-to-left locale.
        accountTabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        accountTabs.setupWithViewPager(identityDetailViewPager);

        AppLogger.debug("Registering Event Bus");
        // greenrobot EventBus throws if the same subscriber registers twice, so the check covers a
        // view recreated without M1 having run.
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.register(presenter);
        }
        // The view must be attached before the lookup below, which skips all view updates when
        // detailPresenter.view is null.
        presenter.attachView(this);

        if (identityUuid != null) {
            final IdentityDetailPresenter detailPresenter = presenter;
            final UserIdentity identity = RealmLookup.findFirst(detailPresenter.realmModule.realm,
                    UserIdentity.class, "userItem.uuid", identityUuid, 1);
            // A missing identity and an identity without a user item both log and navigate back
            // through the presenter's view.
            if (identity != null) {
                final UserItem userItem = identity.getUserItem();
                detailPresenter.userItem = userItem;
                if (userItem != null) {
                    final Folder folder = userItem.getFolder();
                    final IdentityDetailView detailView = detailPresenter.view;
                    if (detailView != null) {
                        // 0 and 8 are View.VISIBLE and View.GONE: the folder image shows only for
                        // a folder that exists and is not hidden.
                        detailView.setFolderVisibility(folder != null && !folder.isHidden() ? 0 : 8);
                        detailView.showIdentity(detailPresenter.userItem.realmGet$nickname(),
                                identity.getCardName(), identity.getDetail(), identity.getDetailTwo());
                        final boolean inFolder = detailPresenter.userItem.getFolder() != null;
                        // Outside a folder, editing needs an unrestricted account and an access
                        // level of at most 4; inside a folder, the folder permission check alone
                        // decides.
                        final boolean canEditOwn = !detailPresenter.userItem.getAccount().isRestricted()
                                && detailPresenter.userItem.getAccessLevel() <= 4;
                        final boolean canEditInFolder = inFolder
                                && detailPresenter.coreServices.folderPermissions.canEdit(detailPresenter.userItem.getFolder());
                        final boolean canEdit = inFolder ? canEditInFolder : canEditOwn;
                        // Edit shows only when the item is not read-only and either canEdit holds
                        // or the account is restricted with access level 1 and no sharer. Example:
                        // unrestricted account, level 5, no folder gives canEdit false, so edit is
                        // hidden.
                        detailView.setEditVisible(!(((!detailPresenter.userItem.getAccount().isRestricted()
                                || detailPresenter.userItem.getAccessLevel() != 1
                                || detailPresenter.userItem.getSharedBy() != null) && !canEdit)
                                || detailPresenter.userItem.isReadOnly()));
                    }
                } else {
                    AppLogger.warn("Card no longer exists in database");
                    final IdentityDetailView detailView = detailPresenter.view;
                    if (detailView != null) {
                        detailView.navigateBack();
                    }
                }
            } else {
                AppLogger.warn("Card no longer exists in database");
                final IdentityDetailView detailView = detailPresenter.view;
                if (detailView != null) {
                    detailView.navigateBack();
                }
            }
        } else {
            navigateBack();
        }

        // Runs after the presenter's setEditVisible was posted, and changes the same button to an
        // erase action.
        if (archived && hasDeletePermission) {
            editButton.setText(R.string.erase);
            editButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts goBack through runOnUi instead of calling it directly, as the other presenter-facing
     * callbacks do.
     */
    @Override
    public void navigateBack() {

        runOnUi(this::goBack);
    }

    @Override
    public String getDetailType() {

        return "TYPE_IDENTITY_DETAILS";
    }

    /**
     * The four strings are captured in a ShowIdentityAction and applied when runOnUi runs it.
     */
    @Override
    public void showIdentity(final String cardTitle, final String cardName, final String detail,
                             final String detailTwo) {

        runOnUi(new ShowIdentityAction(this, cardTitle, cardName, detail, detailTwo));
    }

    @Override
    public void setOptions(final boolean activated, final boolean isInFolder,
                           final boolean allowStandardUserSharing) {

    }

    @Override
    public void setEditVisible(final boolean editVisible) {

        runOnUi(new SetEditVisibleAction(this, editVisible));
    }

    @Override
    public void closeIfMissing() {

        runOnUi(new CloseIfMissingAction(this));
    }

    /**
     * Handles the same button whether it reads edit or erase; archived decides which action runs.
     */
    @OnClick(R.id.edit_button)
    public void onEdit() {

        if (isClickBlocked()) {
            return;
        }

        // Without access, nothing opens and an AccessDeniedException is passed to showError.
        if (presenter.hasAccess(e2())) {
            if (archived) {
                // The dialog carries the current user item and the archived flag, and reports
                // under the event name "EVENT_DELETE_ARCHIVED".
                final ConfirmationDialog dialog = ConfirmationDialog.Companion.newInstance(
                        x1(R.string.remove_card),
                        x1(R.string.select_delete_option), "EVENT_DELETE_ARCHIVED", "",
                        31,
                        null, "", R.drawable.ic_cat_id_card, R.drawable.ic_jc_logo,
                        x1(R.string.delete_card),
                        R.drawable.ic_delete_forever, x1(R.string.keep_card), R.drawable.grant_new,
                        -1, false, false, false,
                        presenter.userItem, null, archived);

                // Results from the dialog come back to this fragment through this callback field.
                dialog.callback = this;
                final l0_2 fragmentManager = s1();
                final b_2 ft = FragmentHelper
                        .beginTransaction(fragmentManager, fragmentManager);

                ft.e(0, dialog, "DialogFragment", 1);
                ft.j();
            } else {
                final String identityUuid = this.identityUuid;
                // Passes an empty string rather than null when the fragment has no folder uuid.
                final String folderUuid = getFolderUuid();
                final EditIdentityFragment editIdentityFragment = new EditIdentityFragment();
                final Bundle args = new Bundle();
                args.putString("co.valrifen.android.edit_identity_uuid", identityUuid);
                args.putString("FOLDER_UUID", folderUuid);
                editIdentityFragment.h2(args);

                showFragment(0, editIdentityFragment);
            }
        } else {
            showError(new AccessDeniedException());
        }
    }

    @Override
    public void setFolderVisibility(final int visibleMode) {

        folderImage.setVisibility(visibleMode);
    }

    /**
     * Bundle.getString with a default returns "" for a missing or null-valued key, so with t_3
     * also checked this never returns null.
     */
    @Override
    public String getFolderUuid() {

        return t_3 != null ? t_3.getString("FOLDER_UUID", "") : "";
    }

    /**
     * Empty; I1 only creates one and passes it to Preconditions.checkNotNull.
     */
    public static final class ComponentBuilder {

    }
}
