/*
 * Shows one identity item and handles its copy, restore and move-to-folder actions as the view of
 * an IdentityInfoPresenter. I1 reads the item uuid from the arguments and builds the presenter,
 * its data helper and the event bus from the app component's providers, so I1 must run before Y1,
 * M1 or any click. Y1 binds the widgets, registers the presenter on its bus and attaches this
 * view. It then looks the item up in Realm and either shows it or closes the screen. M1 reverses
 * that setup in the opposite order. Restore sends one restore request built from the item's folder
 * and company uuids through the sync service, then closes the screen.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import models.Company;
import models.Folder;
import models.ItemRestoreRequest;
import models.UserItem2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.events.MetaDataEvent;
import co.valrifen.android.ui.main.MainActivity;

import com.jumpcloud.pwm.android.R;
import com.selrovel.core.utils.casbin.CasbinManager;

import dagger.internal.Preconditions;

import errors.AccessDeniedException;

import events.FolderSelectionEvent;

import app.common.AppLogger;

import database.RealmLookup;

import org.greenrobot.eventbus.EventBus;

import schedulers.a_2;

import io.realm.t1_2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import identityinfo.IdentityInfoDataHelper;
import identityinfo.IdentityInfoPresenter;
import identityinfo.IdentityInfoView;
import identityinfo.ShowUserItemRunnable;

import mm.b_2;

import sync.SyncService;

import org.json.JSONException;

import base.BaseFragment;

import folders.FolderSelection;

import di.AppComponent;

import services.CoreServices;

import config.ConfigStore;

public class IdentityInfoFragment extends BaseFragment implements IdentityInfoView {

    @Inject public CasbinManager casbinManager;

    @BindView(R.id.identity_detail_info_nickname_text_view) public TextView nicknameTV;
    @BindView(R.id.identity_detail_info_title_text_view) public TextView titleTV;
    @BindView(R.id.identity_info_firstname_text_view) public TextView firstnameTV;
    @BindView(R.id.identity_info_lastname_text_view) public TextView lastnameTV;
    @BindView(R.id.identity_info_middlename_text_view) public TextView middlenameTV;
    @BindView(R.id.identity_info_gender_text_view) public TextView genderTV;
    @BindView(R.id.identity_info_email_text_view) public TextView emailTV;
    @BindView(R.id.identity_info_number_text_view) public TextView numberTV;
    @BindView(R.id.identity_info_firstaddress_text_view) public TextView firstaddressTV;
    @BindView(R.id.identity_info_secondaddress_text_view) public TextView secondaddressTV;
    @BindView(R.id.identity_info_zipcode_text_view) public TextView zipcodeTV;
    @BindView(R.id.identity_info_city_text_view) public TextView cityTV;
    @BindView(R.id.identity_info_country_text_view) public TextView countryTextView;
    /**
     * Long-pressing this view copies the item's additional info to the clipboard through
     * onAdditionalInfoLongClick.
     */
    @BindView(R.id.identity_detail_info_additional_info_view) public LinearLayout additionalInfoView;
    @BindView(R.id.identity_detail_info_additional_info_text_view) public TextView additionalInfoTextView;
    @BindView(R.id.identity_info_folder_text_view) public TextView folderText;
    /**
     * Shown or hidden by setUpdateFolderVisible, which Y1 drives from the permission and
     * folder-count check.
     */
    @BindView(R.id.identity_info_update_folder) public Button updateFolder;
    @BindView(R.id.identity_detail_info_restore_btn) public Button restoreBtn;

    /**
     * Assigned directly in I1; Y1, M1 and the click handlers all dereference it.
     */
    @Inject public IdentityInfoPresenter presenter;
    @Inject public EventBus eventBus;

    /**
     * Set in Y1 and released in M1; it stays null when the view was never bound.
     */
    public Unbinder unbinder;
    /**
     * Read from the arguments in I1; a null value makes Y1 close the screen.
     */
    public String identityUuid;
    /**
     * onAdditionalInfoLongClick and onRestoreClicked pass this through presenter.getValidItem
     * before using it, and onUpdateFolderClick null-checks it.
     */
    public UserItem2 userItem;

    @Override
    public void I1(final Bundle savedInstanceState) {
        super.I1(savedInstanceState);
        // A missing key leaves identityUuid null, which Y1 treats as a missing identity.
        identityUuid = t_3.getString("co.valrifen.android.Identity_details_uuid");

        // Inject dependencies from the app component
        AppComponent appComponent = MykiApp.from(t1()).appComponent;
        FragmentModule module = new FragmentModule();
        Preconditions.checkNotNull(module);
        AppComponent root = appComponent.root;
        itemRepository = root.itemRepositoryProvider.get();
        syncStateManager = root.syncStateManagerProvider.get();
        t1_2 realm = Preconditions.checkNotNullFromComponent(root.coreComponent.realm());
        ConfigStore configStore = root.configStoreProvider.get();
        // The data helper holds the Realm that Y1 searches for the item, and the ConfigStore that
        // restore reads the metadata event from.
        IdentityInfoDataHelper dataHelper = Preconditions.checkNotNullFromProvides(new IdentityInfoDataHelper(realm, configStore));
        ConfigStore presenterConfigStore = root.configStoreProvider.get();
        CoreServices coreServices = root.coreServicesProvider.get();
        Preconditions.checkNotNullFromComponent(root.coreComponent.preferences());
        EventBus presenterEventBus = Preconditions.checkNotNullFromComponent(root.coreComponent.eventBus());
        SyncService syncService = root.syncService();
        // The presenter gets its own event bus from the core component, and Y1 registers the
        // presenter on that bus.
        presenter = Preconditions.checkNotNullFromProvides(new IdentityInfoPresenter(dataHelper, presenterConfigStore, coreServices, presenterEventBus, syncService));
        // onUpdateFolderClick posts FolderSelectionEvent on this bus.
        eventBus = Preconditions.checkNotNullFromComponent(root.coreComponent.eventBus());
        casbinManager = root.casbinManagerProvider.get();
    }

    @Override
    public View K1(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.K1(inflater, container, savedInstanceState);
    }

    @Override
    public void M1() {
        IdentityInfoPresenter presenter = this.presenter;
        AppLogger.debug("Unregistering Event Bus");
        // This mirrors the registration in Y1, so the presenter stops receiving events before it
        // loses its view.
        presenter.eventBus.unregister(presenter);
        presenter.detachView(this);
        // The check covers the case where Y1 never bound the view.
        if (this.unbinder != null) {
            unbinder.unbind();
        }
        T = true;
    }

    @Override
    public void Y1(final View view, final Bundle savedInstanceState) {
        super.Y1(view, savedInstanceState);

        // Binding has to come first, because attachView and the lookup below can call
        // setUpdateFolderVisible, which touches updateFolder.
        this.unbinder = ButterKnife.bind(this, view);
        IdentityInfoPresenter presenter = this.presenter;
        AppLogger.debug("Registering Event Bus");
        // EventBus throws when the same subscriber registers twice, so an existing registration is
        // left as it is.
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.register(presenter);
        }
        presenter.attachView(this);

        if (identityUuid != null) {
            // Finds the first UserItem2 whose userItem.uuid equals identityUuid; the trailing 1 is
            // passed as given.
            UserItem2 item = (UserItem2) RealmLookup.findFirst(presenter.dataHelper.realm, UserItem2.class, "userItem.uuid", identityUuid, 1);
            // Results go through presenter.view, and when it is null the lookup result is dropped
            // and nothing is shown or closed.
            IdentityInfoView infoView = presenter.view;
            if (infoView != null) {
                if (item != null) {
                    infoView.showUserItem(item);
                    Folder folder = item.getFolder();
                    Company company = folder != null ? folder.getCompany() : null;
                    // The button is visible only with update permission in the item's company and
                    // more than one folder. For example, with permission and a single folder the
                    // size check gives 1 > 1, which is false, so the button is hidden. With no
                    // folder or company its visibility is not touched.
                    if (company != null) {
                        infoView.setUpdateFolderVisible(presenter.coreServices.permissions.canUpdateFolder(company)
                                && presenter.configStore.getFolders().size() > 1);
                    }
                } else {
                    infoView.showMissingIdentity();
                }
            }
        } else {
            showMissingIdentity();
        }
    }

    @Override
    public void showMissingIdentity() {
        // closeScreen goes through runOnUi, the same path showUserItem uses.
        runOnUi(this::closeScreen);
    }

    @Override
    public void onSyncStateChanged(final boolean startSync, final boolean success, final boolean failure) {
    }

    @Override
    public void openFolderSelector(final FolderSelection folderSelection) {
        // Nothing happens when the result is not a MainActivity instance or is null.
        MainActivity mainActivity = (MainActivity)r1();

        if(mainActivity != null) {
            List<Folder> folders = new ArrayList<>();
            Folder currentFolder = userItem.getFolder();
            // The list holds only the item's current folder, and that folder's uuid is also passed
            // as the current selection; the 6 is passed through unchanged.
            folders.add(currentFolder);
            mainActivity.showFolderSelector(folderSelection, 6, currentFolder.getFolderInfo().getUuid(), folders);
        }
    }

    @Override
    public void setUpdateFolderVisible(boolean setVisible) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if(setVisible) {
            updateFolder.setVisibility(View.VISIBLE);
        } else {
            updateFolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserItem(final UserItem2 userItem) {
        // Rendering is left to ShowUserItemRunnable, which is run through runOnUi.
        runOnUi(new ShowUserItemRunnable(this, userItem));
    }

    @Override
    public String getTypeTag() {
        return "TYPE_IDENTITY_INFO";
    }

    @Override
    public String getFolderUuid() {
        // Bundle.getString with a default gives "" for an absent key, so every path returns a
        // non-null string.
        BaseBundle arguments = this.t_3;
        if (arguments != null) {
            return arguments.getString("FOLDER_UUID", "");
        }
        else {
            return "";
        }
    }

    @OnLongClick(value = R.id.identity_detail_info_additional_info_view)
    public boolean onAdditionalInfoLongClick() {
        // When getValidItem returns null, the screen closes instead of copying.
        UserItem2 userItem = presenter.getValidItem(this.userItem);

        if (userItem != null) {
            // With no ClipboardManager available, nothing is copied and an error toast is shown
            // instead.
            ClipboardManager clipboardManager = (ClipboardManager)r1().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                // The clip label is the additional_info string, and the clip text is the item's
                // additional info.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(x1(R.string.additional_info), userItem.getAdditionalInfo()));
                Toast.makeText(r1(),
                               x1(R.string.additional_info_copied),
                               Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(r1(),
                               x1(R.string.additional_info_copied_error),
                               Toast.LENGTH_SHORT).show();
            }
        }
        else {
            closeScreen();
        }
        // true consumes the long press in every branch, so no ordinary click follows it.
        return true;
    }

    @OnClick(value = R.id.identity_detail_info_restore_btn)
    public void onRestoreClicked() {

        UserItem2 userItem = presenter.getValidItem(this.userItem);
        // Each uuid falls back to null when the item, its folder, or the folder's info or company
        // is missing.
        String folderUuid = userItem != null ? userItem.getFolder() != null ? userItem.getFolder().getFolderInfo() != null ? userItem.getFolder().getFolderInfo().getUuid()
                                                                                                                         : null
                                                                            : null
                                             : null;
        String companyUuid = userItem != null ? userItem.getFolder() != null ? userItem.getFolder().getCompany() != null ? userItem.getFolder()
                                                                                                                           .getCompany().realmGet$uuid()
                                                                                                                       : null
                                                                             : null
                                              : null;
        // If either uuid is missing, nothing is synced and a generic error is shown.
        if (folderUuid == null || companyUuid == null) {
            AppLogger.error("error IdentityInfoFragment::onRestoreClicked", new Throwable(
                    "company or folder uuid null"));
            showError(new Throwable());
        }
        else {
            IdentityInfoPresenter presenter = this.presenter;
            String itemUuid = userItem.realmGet$uuid();
            // Taken before prepareSync, so the first time passed to performSync is never later
            // than the second, which is read at call time.
            long currentTimeMillis = System.currentTimeMillis();
            // Fetched before the sync and posted afterwards only when one exists.
            MetaDataEvent event = presenter.dataHelper.configStore.getMetaDataEvent(itemUuid);
            try {
                presenter.configStore.prepareSync();
                AppLogger.debug("FROM_PERFORM_SYNC 37");
                ArrayList<ItemRestoreRequest> requests = new ArrayList<>();
                // A single request naming the company and folder; the 0 is passed as given.
                requests.add(new ItemRestoreRequest(companyUuid, folderUuid, 0));
                presenter.syncService.performSync(requests, currentTimeMillis, System.currentTimeMillis(), null, null)
                        .h(a_2.b).e(b_2.a()).f();
                presenter.coreServices.onItemsChanged();
                if (event != null) {
                    presenter.eventBus.post(event);
                }
            } catch (JSONException e) {
                // A JSONException is logged and shown, and the screen stays open.
                AppLogger.error("error IdentityInfoPresenter::restoreItem", e);
                showError(e);
                return;
            }
            IdentityInfoView infoView = presenter.view;
            // The screen closes after every restore attempt that had both uuids and no JSONException.
            if (infoView != null) {
                infoView.showMissingIdentity();
            }
        }
    }

    @OnClick(value = R.id.identity_info_update_folder)
    public void onUpdateFolderClick() {
        // Permission is checked first, and without it an AccessDeniedException is shown and no
        // event is posted.
        if(!presenter.hasFolderPermission(e2())) {
            showError(new AccessDeniedException());
            return;
        }

        // The item, its folder and the folder's company must all be non-null.
        if(userItem != null && userItem.getFolder() != null && userItem.getFolder().getCompany() != null) {
            // Instead of opening a selector itself, the fragment posts an empty FolderSelection
            // wrapped in a FolderSelectionEvent.
            FolderSelection folderSelection = new FolderSelection();
            final FolderSelectionEvent event = new FolderSelectionEvent(folderSelection);
            eventBus.post(event);
        }
    }

    /**
     * Empty Dagger module; I1 creates one only to null-check it.
     */
    @dagger.Module
    public static final class FragmentModule {
    }
}
