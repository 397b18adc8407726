/*
 * Runs the account settings screen. I1 reads the account uuid from the arguments and builds the
 * presenter and its collaborators by hand from the root component. Y1 binds the views, registers
 * the presenter on its event bus, binds it to this view, loads the account through the presenter's
 * realm, and hides the delete button when the first member of the folder with that uuid is the
 * current user. AccountSettingsView callbacks store state and post their UI work through runOnUi.
 * Delete clicks pass access, lock and parent-folder checks before a ConfirmationDialog is added,
 * and a scanned QR URI's query goes to the presenter for 2FA setup.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.settings;

import accountsettings.AccountItemAction;
import accountsettings.AccountSettingsModule;
import accountsettings.AccountSettingsPresenter;
import accountsettings.AccountSettingsView;
import accountsettings.AutofillInfoListener;
import accountsettings.EditInfoListener;
import accountsettings.ErrorAction;
import accountsettings.FolderPickerAction;
import accountsettings.Setup2faListener;
import accountsettings.ShowDialogAction;

import analytics.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.o1;
import androidx.fragment.app.l0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.AccessDeniedException;
import base.PickerConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.MainActivity;
import co.valrifen.android.ui.onboarding.scan_qr.Capture2faQRActivity;

import com.jumpcloud.pwm.android.R;
import com.selrovel.core.utils.casbin.CasbinManager;

import config.ConfigStore;

import constants.ConfigKeys;

import core.CoreServices;

import dagger.internal.Preconditions;

import data.DataComponent;

import di.AppComponent;

import dialogs.ConfirmationDialog;

import events.AppEventBus;

import helpers.FragmentHelper;

import io.realm.RealmQuery;
import io.realm.f2_2;
import io.realm.t1_2;

import base.BaseFragment;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import javax.inject.Inject;

import listeners.Listener;

import model.AccountItem;
import model.Folder;
import model.Folder2;
import model.FolderMember;

import prefs.AppPreferences;

import realmutil.RealmLookup;

import routing.ActivityRouter;

import app.common.AppLogger;
import app.common.StringUtils;

/**
 * Account settings screen with three rows (edit info, 2FA setup, 2FA autofill) and a delete button
 * gated by folder permissions.
 */
public class ADSettingsFragment extends BaseFragment implements AccountSettingsView {

    /**
     * Only a permission result carrying this code starts the QR scanner setup.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Set by ADSettingsFragment_ViewBinding when Y1 binds the views. Its rows come from the
     * SettingsAdapter that Y1 attaches.
     */
    @BindView(R.id.ad_settings_content_ui) public RecyclerView contentUiRecyclerView;
    /**
     * Stays visible unless Y1 finds that the current user is the first member of the matching
     * folder.
     */
    @BindView(R.id.ad_settings_delete_btn) public Button deleteButton;

    /**
     * The four injected fields are assigned directly at the end of I1 from the component, not by
     * an injector call.
     */
    @Inject public ActivityRouter activityRouter;
    @Inject public AccountSettingsPresenter presenter;
    @Inject public CasbinManager casbinManager;
    @Inject public org.greenrobot.eventbus.EventBus eventBus;

    /**
     * Null until showAccount runs. showSettings reads its autofill flag, so it must be set before
     * then, and onDeleteClick closes the screen while it is null.
     */
    public AccountItem accountItem;
    public SettingsAdapter adapter;
    /**
     * Set in Y1 and released in M1. The null check in M1 covers a teardown that happens before any
     * view was bound.
     */
    public Unbinder unbinder;
    public String accountUuid;

    @Override
    public final void I1(Bundle savedInstanceState) {
        super.I1(savedInstanceState);
        // Same key as the password history screen. A null value here makes Y1 close the screen.
        accountUuid = t_3.getString("co.valrifen.android.account_details_uuid");

        // Dagger injection for this screen
        AppComponent appComponent = MykiApp.from(t1()).appComponent;
        ADSettingsModule module = new ADSettingsModule();
        Preconditions.checkNotNull(module);
        AppComponent component = appComponent.rootComponent;
        // Fills the inherited dependency fields from the component's providers before any
        // presenter collaborators are read.
        baseDependency = component.baseDependencyProvider.get();
        itemDependency = component.itemDependencyProvider.get();
        org.greenrobot.eventbus.EventBus componentEventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
        DataComponent dataComponent = Preconditions.checkNotNullFromComponent(component.coreComponent.dataComponent());
        // Passed into the settings module. Y1 later opens a separate realm instance from it to
        // read the folder.
        f2_2 realmConfiguration = Preconditions.checkNotNullFromComponent(
                component.coreComponent.realmConfiguration());
        t1_2 realm = Preconditions.checkNotNullFromComponent(component.coreComponent.realm());
        ConfigStore configStore = component.configStoreProvider.get();
        AnalyticsTracker analyticsTracker = Preconditions.checkNotNullFromComponent(
                component.coreComponent.analyticsTracker());
        // Y1 reads both realm and realmConfiguration back from this module through
        // presenter.module.
        AccountSettingsModule settingsModule = Preconditions.checkNotNullFromProvides(
                new AccountSettingsModule(dataComponent, realmConfiguration, realm, configStore));
        AppEventBus appEventBus = component.appEventBusProvider.get();
        AppPreferences appPreferences = Preconditions.checkNotNullFromComponent(
                component.coreComponent.appPreferences());
        CoreServices coreServices = component.coreServicesProvider.get();
        component.ensureInitialized();
        // The picker config combines the primary and secondary config keys. It becomes the
        // presenter's first constructor argument.
        PickerConfig.Builder pickerConfigBuilder = new PickerConfig.Builder();
        pickerConfigBuilder.setSecondary(ConfigKeys.SECONDARY);
        pickerConfigBuilder.setPrimary(ConfigKeys.PRIMARY);
        PickerConfig pickerConfig = pickerConfigBuilder.build();
        // Y1 and M1 register and unregister the presenter on presenter.eventBus. They do not use
        // the eventBus field assigned below.
        presenter = Preconditions.checkNotNullFromProvides(
                new AccountSettingsPresenter(pickerConfig, componentEventBus, settingsModule, appEventBus,
                        appPreferences));
        activityRouter = Preconditions.checkNotNullFromComponent(component.coreComponent.activityRouter());
        eventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
        casbinManager = component.casbinManagerProvider.get();
    }

    @Override
    public final View K1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to the base class, so the layout this screen inflates is chosen there.
        return super.K1(inflater, container, savedInstanceState);
    }

    @Override
    public final void Y1(View view, Bundle savedInstanceState) {
        super.Y1(view, savedInstanceState);
        // Must run before the lines below, because they use contentUiRecyclerView and
        // deleteButton, which this call fills.
        unbinder = ButterKnife.bind(this, view);
        AppLogger.log("Registering Event Bus");
        // Paired with the unregistering in M1. It runs before the presenter is bound to this view.
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.register(presenter);
        }
        // Binding here makes presenter.view non-null for the check further down, so the account
        // result reaches this fragment.
        presenter.bindView(this);
        final LayoutInflater inflater = r1().getLayoutInflater();
        adapter = new SettingsAdapter(inflater);
        // Orientation 1 is vertical and the list is not reversed, so the three rows run top to
        // bottom in array order.
        contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(contentUiRecyclerView.getContext(), 1, false));
        // The adapter starts without items. showSettings later gives it the three rows.
        contentUiRecyclerView.setAdapter(adapter);
        String uuid = accountUuid;
        // Without a uuid nothing is looked up and the screen closes.
        if (uuid != null) {
            // This lookup matches on the nested userItem.uuid path, unlike the folder query below,
            // which matches the Folder's own uuid.
            AccountItem item = (AccountItem) RealmLookup.findFirst(presenter.module.realm, AccountItem.class,
                    "userItem.uuid", uuid, 1);
            // With no bound view, neither showAccount nor onAccountNotFound runs.
            AccountSettingsView settingsView = presenter.view;
            if (settingsView != null) {
                if (item != null) {
                    settingsView.showAccount(item);
                } else {
                    settingsView.onAccountNotFound();
                }
            }
            // This instance is separate from the presenter's realm and is closed once the button
            // decision is made.
            t1_2 realm = t1_2.p0(presenter.module.realmConfiguration);
            String[] uuids = {accountUuid};
            // Finds Folder records whose uuid equals the account uuid. The result read into folder
            // may be null.
            RealmQuery query = realm.v0(Folder.class);
            query.k("uuid", uuids, 1);
            Folder folder = (Folder) query.h().e.a();
            FolderMember member;
            // Only the first member is checked. A missing folder, a null member list or an empty
            // one leaves the delete button visible.
            if (folder != null && folder.getMembers() != null && !folder.getMembers().isEmpty()) {
                member = (FolderMember) folder.getMembers().get(0);
            } else {
                member = null;
            }
            // The current user cannot delete an item shared by themselves.
            if (member != null && member.getUser() != null
                    && presenter.preferences.getUserUuid().equalsIgnoreCase(member.getUser().realmGet$uuid())) {
                deleteButton.setVisibility(View.GONE);
            }
            // The folder and member are read before this close, because nothing read from this
            // instance is used after it.
            realm.close();
        } else {
            // A missing uuid closes the screen before any lookup or realm is opened.
            closeScreen();
        }
    }

    @Override
    public final String getFolderUuid() {
        // Falls back to "" when the arguments bundle is absent, so callers never need a null
        // check.
        Bundle bundle = this.t_3;
        // Never returns null: missing arguments and a missing FOLDER_UUID entry both give "".
        return bundle != null ? bundle.getString("FOLDER_UUID", "") : "";
    }

    @Override
    public final void showAccount(AccountItem accountItem) {
        // Stored before the UI action because showSettings and onDeleteClick both read this field.
        this.accountItem = accountItem;
        // The field is set on the calling thread. Only the UI update is posted.
        runOnUi(new AccountItemAction(this, accountItem));
    }

    @Override
    public final String getScreenType() {
        return "TYPE_ACCOUNT_SETTINGS";
    }

    @Override
    public final void showSettings(boolean canEdit, boolean twofaEnabled, boolean autofillEnabled) {
        // The rows are fixed in order: edit info at 0, 2FA setup at 1 and 2FA autofill at 2.
        ArrayList<SettingsItem> settingsItems = new ArrayList<>();
        SettingsItem[] items = new SettingsItem[3];
        SettingsItemValue.SettingsItemBuilder editInfoBuilder = new SettingsItemValue.SettingsItemBuilder();
        String editTitle = x1(R.string.ads_edit_account_info_title);
        // A missing title or body string throws NullPointerException before the adapter's list is
        // replaced.
        if (editTitle == null) {
            throw new NullPointerException("Null title");
        }
        editInfoBuilder.title = editTitle;
        String editBody = x1(R.string.ads_edit_account_info_body);
        if (editBody == null) {
            throw new NullPointerException("Null body");
        }
        editInfoBuilder.body = editBody;
        Boolean no = Boolean.FALSE;
        editInfoBuilder.shouldProcess = no;
        editInfoBuilder.isSwitchChecked = no;
        // The switch flag is the inverse of the permission. For example, canEdit true gives
        // shouldShowSwitch false, and false gives true.
        editInfoBuilder.shouldShowSwitch = !canEdit;
        // The listener receives canEdit, so the click handler can act on the same permission that
        // chose the switch state.
        editInfoBuilder.itemClickListener = new EditInfoListener(this, canEdit);
        items[0] = editInfoBuilder.build();
        SettingsItemValue.SettingsItemBuilder setup2faBuilder = new SettingsItemValue.SettingsItemBuilder();
        String setup2faTitle = x1(R.string.ads_setup_2fa_title);
        if (setup2faTitle == null) {
            throw new NullPointerException("Null title");
        }
        setup2faBuilder.title = setup2faTitle;
        setup2faBuilder.shouldProcess = no;
        setup2faBuilder.isSwitchChecked = no;
        // As with the first row, twofaEnabled true hides the switch and false shows it.
        setup2faBuilder.shouldShowSwitch = !twofaEnabled;
        String setup2faBody = x1(R.string.ads_setup_2fa_body);
        if (setup2faBody == null) {
            throw new NullPointerException("Null body");
        }
        setup2faBuilder.body = setup2faBody;
        setup2faBuilder.itemClickListener = new Setup2faListener(this, twofaEnabled);
        items[1] = setup2faBuilder.build();
        SettingsItemValue.SettingsItemBuilder autofillBuilder = new SettingsItemValue.SettingsItemBuilder();
        String autofillTitle = x1(R.string.ads_autofill_2fa_title);
        if (autofillTitle == null) {
            throw new NullPointerException("Null title");
        }
        autofillBuilder.title = autofillTitle;
        // Only the autofill row is processed, and its check state comes from the account. The
        // other two rows always start unchecked.
        autofillBuilder.shouldProcess = Boolean.TRUE;
        autofillBuilder.shouldShowSwitch = !autofillEnabled;
        // Reads the stored accountItem, which is why showAccount must run before this method.
        autofillBuilder.isSwitchChecked = accountItem.isTwoFaAutofillEnabled();
        String autofillBody = x1(R.string.ads_autofill_2fa_body);
        if (autofillBody == null) {
            throw new NullPointerException("Null body");
        }
        autofillBuilder.body = autofillBody;
        autofillBuilder.itemClickListener = new Listener(1, this);
        // Only the autofill row sets an info click listener. The other two rows have only an item
        // click listener.
        autofillBuilder.infoClickListener = new AutofillInfoListener(this);
        items[2] = autofillBuilder.build();
        settingsItems.addAll(Arrays.asList(items));
        SettingsAdapter settingsAdapter = adapter;
        // The adapter receives a read-only list, so later changes must replace the list rather
        // than edit it.
        settingsAdapter.items = Collections.unmodifiableList(settingsItems);
        settingsAdapter.d();
    }

    @Override
    public final void onActionResult(String result) {
        // The match ignores case. Any other result, null included, closes the screen.
        if ("ERROR".equalsIgnoreCase(result)) {
            // A plain Throwable is passed, so showError gets no message from this path.
            showError(new Throwable());
        } else {
            closeScreen();
        }
    }

    @OnClick(R.id.ad_settings_delete_btn)
    public void onDeleteClick() {
        // Access is checked first, so a denied user sees the error even when no account is loaded.
        if (!presenter.hasAccess(e2())) {
            showError(new AccessDeniedException());
            return;
        }
        if (accountItem != null) {
            // getParentFolder is called on the result below with no null check, so the item must
            // have a folder here.
            Folder folder = accountItem.getFolder();
            // A locked action returns without any feedback.
            if (isActionLocked()) {
                return;
            }
            Folder2 folderV2 = folder.getParentFolder();
            // A missing parent folder shows a generic error. A parent without delete rights shows
            // a toast with the folder's name.
            if (folderV2 != null) {
                // Delete rights are checked on the parent folder, not on the item's own folder,
                // which is what gets passed to the dialog.
                if (casbinManager.canDelete(folderV2)) {
                    Context appContext = MykiApp.appContext;
                    String imageUrl = "https://devices.service.example/image/item/1/"
                            + StringUtils.getDomain(accountItem.getUrl());
                    String title = x1(R.string.remove_account);
                    String message = x1(R.string.select_delete_option);
                    Integer dialogMode = 1;
                    Integer noColor = -1;
                    Integer logoIcon = R.drawable.ic_jc_logo;
                    String deleteText = x1(R.string.delete_account);
                    Integer deleteIcon = R.drawable.ic_delete_forever;
                    String keepText = x1(R.string.keep_account);
                    Integer keepIcon = R.drawable.grant_new;
                    Integer noTint = -1;
                    Boolean no = Boolean.FALSE;
                    // The dialog carries the "EVENT_DELETE_ITEM" event and the item's folder, and
                    // uses delete and keep as its two options.
                    ConfirmationDialog dialog = ConfirmationDialog.Factory.newInstance(title, message,
                            "EVENT_DELETE_ITEM", "", dialogMode, null, imageUrl, noColor, logoIcon, deleteText,
                            deleteIcon, keepText, keepIcon, noTint, no, no, no, folder, null, false);
                    // Makes this fragment the dialog's listener.
                    dialog.listener = this;
                    l0_2 fragmentManager = s1();
                    androidx.fragment.app.b_2 transaction = FragmentHelper.beginTransaction(fragmentManager,
                            fragmentManager);
                    // Adds the dialog under the tag "DialogFragment". The commit comes on the next
                    // line.
                    transaction.e(0, dialog, "DialogFragment", 1);
                    transaction.j();
                } else {
                    // The parent folder's name is placed into the permission string using the
                    // device's default locale.
                    Toast.makeText(
                            t1(),
                            String.format(Locale.getDefault(),
                                    t1().getString(R.string.folder_permission_missing),
                                    folderV2.getName()
                            ),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                showError(new Throwable());
            }
        } else {
            // With no account loaded, delete cannot proceed and the screen closes.
            closeScreen();
        }
    }

    @Override
    public final void onAccountNotFound() {
        // Posts the not-found handling to the UI thread, so it is also reached safely from the
        // scan path.
        runOnUi(new o1(this, 1));
    }

    @Override
    public final void M1() {
        // Undoes the registration made in Y1 before the presenter and the view bindings are
        // released.
        AppLogger.log("Unregistering Event Bus");
        // Y1 checks isRegistered before registering, but this unregister runs with no such check.
        presenter.eventBus.unregister(presenter);
        presenter.unbindView(this);
        if (unbinder != null) {
            unbinder.a();
        }
        super.M1();
    }

    @Override
    public final void showErrorState() {
        runOnUi(new ErrorAction(this));
    }

    @Override
    public final void showDialog() {
        runOnUi(new ShowDialogAction(this));
    }

    @Override
    public final void showFolderPicker() {
        runOnUi(new FolderPickerAction(this));
    }

    @Override
    public final void G1(int requestCode, int resultCode, Intent data) {
        // Activity results go to handleActivityResult first. Results that are not scans are passed
        // back to super.G1 there.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void T1(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        // Runs only for PERMISSION_REQUEST_CODE when the grant check passes. The MainActivity flag
        // is set before the scanner setup below.
        if (requestCode == PERMISSION_REQUEST_CODE && oq.b_2.b(grantResults)) {
            // The flag is only set when the host is MainActivity. Other hosts skip it and still
            // run the scan setup.
            if (m2() instanceof MainActivity) {
                ((MainActivity) m2()).isLaunchingScanner = true;
            }
            // Builds a scan integrator tied to this fragment, with Capture2faQRActivity set as its
            // capture activity through field e.
            uh.a_2 integrator = uh.a_2.b(this);
            integrator.e = Capture2faQRActivity.class;
            integrator.f();
            integrator.d = uh.a_2.h;
            integrator.g();
            integrator.e();
            integrator.c();
        }
    }

    @Override
    public final void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A missing or empty scan result is handed to super.G1 unchanged.
        uh.b_2 scanResult = uh.a_2.d(requestCode, resultCode, data);
        // Both a null result and text that StringUtils.hasText rejects fall through to super.G1.
        if (scanResult != null && StringUtils.hasText(scanResult.a)) {
            if (accountUuid != null) {
                try {
                    URI uri = new URI(scanResult.a);
                    // No query, or text that is not a valid URI, shows the invalid-code toast and
                    // sends nothing.
                    if (uri.getQuery() != null) {
                        presenter.setupTwoFactor(accountUuid, uri.getQuery());
                    } else {
                        Toast.makeText(t1(), x1(R.string.twoFA_invalid_code), Toast.LENGTH_LONG)
                                .show();
                    }
                } catch (URISyntaxException ex) {
                    Toast.makeText(t1(), x1(R.string.twoFA_invalid_code), Toast.LENGTH_LONG)
                            .show();
                }
            } else {
                // A scan without an account uuid is handled as a missing account.
                onAccountNotFound();
            }
        } else {
            // Non-scan results and empty scans reach the base class unchanged, so other request
            // codes keep their normal handling.
            super.G1(requestCode, resultCode, data);
        }
    }

    // Module instance handed to the injection component.
    public static final class ADSettingsModule {}
}
