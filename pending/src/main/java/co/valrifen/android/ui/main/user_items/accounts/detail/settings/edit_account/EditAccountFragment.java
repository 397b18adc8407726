/*
 * Editing screen for a stored account entry: it loads the account by uuid, shows it, and saves
 * changes to nickname, website, username, password, additional info and icon. I1 builds an
 * EditAccountPresenter and its AccountRepository by hand from the app component. onViewCreated
 * binds the views, attaches the fragment to the presenter and registers the presenter on its event
 * bus, and M1 undoes these steps in reverse order. onDonePressed compares the inputs with the
 * stored account and records the changed field names in presenter.changedFields. It then either
 * asks the server for company admins or writes through the repository and posts edit and metadata
 * events. The view callbacks the presenter uses are posted through runOnUiThread.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.settings.edit_account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.AccessDeniedException;
import base.BaseActivity;
import base.PickerConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.events.MetaDataEvent;
import co.valrifen.android.ui.main.MainActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;
import com.selrovel.core.data.local.database.entities.ItemMetaData;

import config.ConfigKeys;

import core.CoreServices;

import dagger.internal.Preconditions;

import data.DataComponent;

import database.RealmHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import di.AppComponent;

import dialogs.PasswordGeneratorDialog;

import editaccount.AccountRepository;
import editaccount.CompanyAdminsCallback;
import editaccount.EditAccountPresenter;
import editaccount.EditAccountView;
import editaccount.GeneratedPasswordCallback;
import editaccount.SaveResultAction;
import editaccount.SetLoadingAction;
import editaccount.ShowAccountAction;
import editaccount.ShowNicknameErrorAction;

import entities.AccountItem;
import entities.Folder;
import entities.TwofaItem;
import entities.UserItem;

import eventbus.AppEventBus;

import events.ActionEvent;
import events.UserItemEditedEvent;

import base.BaseFragment;

import helpers.ActivityRouter;
import helpers.ImageEncoder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.f2_2;
import io.realm.h2_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

import store.ConfigStore;

import app.common.AppLogger;
import app.common.StringUtils;

/**
 * Serves as the presenter's EditAccountView, so presenter.view refers to this fragment from
 * attachView in onViewCreated until detachView in M1.
 */
public class EditAccountFragment extends BaseFragment implements EditAccountView {

    public static final int NONE = 0;
    @BindView(R.id.website_input_layout)
    public TextInputLayout websiteInputLayout;
    @BindView(R.id.username_input_layout)
    public TextInputLayout usernameInputLayout;
    @BindView(R.id.password_input_layout)
    public TextInputLayout passwordInputLayout;
    @BindView(R.id.nickname_input_layout)
    public TextInputLayout nicknameInputLayout;
    @BindView(R.id.image_layout)
    public LinearLayout imageLayout;
    @BindView(R.id.account_name_text_view)
    public TextView accountNameView;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.done_button)
    public Button doneButton;
    @BindView(R.id.additional_info_edit_text)
    public TextInputEditText additionalInfoEditText;
    @BindView(R.id.website_edit_text)
    public TextInputEditText websiteEditText;
    @BindView(R.id.username_edit_text)
    public TextInputEditText usernameEditText;
    @BindView(R.id.password_edit_text)
    public TextInputEditText passwordEditText;
    @BindView(R.id.nickname_edit_text)
    public TextInputEditText nicknameEditText;
    @BindView(R.id.img_material_loader)
    public MaterialProgressBar imageMatLoader;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.account_image_view)
    public CircleImageView iconView;

    /**
     * addedItems and removedItems are merged into one metadata list in onDonePressed, added items
     * first, and passed to the save paths.
     */
    public ArrayList addedItems = new ArrayList<>();
    public ArrayList removedItems = new ArrayList<>();
    public String pendingText = "";
    /**
     * tags and iconUrl go to the save unchanged; iconUrl starts empty and only setIconUrl replaces
     * it.
     */
    public HashSet tags = new HashSet<>();
    public String iconUrl = "";
    /**
     * Uuid of the account being edited, read in I1; when it is null, onViewCreated and
     * onDonePressed both close the screen instead of loading or saving.
     */
    public String accountUuid;

    @Inject
    public EditAccountPresenter presenter;
    @Inject
    public ActivityRouter helper;

    public Unbinder unbinder;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled picker or camera, leaves the icon
        // and the presenter untouched.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap photoBitmap = null;
            // 1009 is the gallery request started from the permission callback for request code 5.
            if (requestCode == 1009) {
                if (data != null) {
                    try {
                        Bitmap photoBitMap = MediaStore.Images.Media
                                .getBitmap(t1().getContentResolver(), data.getData());
                        photoBitmap = photoBitMap;
                    } catch (IOException e) {
                        AppLogger.error("error EditAccountFragment::onSelectFromGalleryResult", e);
                    }
                    if (photoBitmap != null) {
                        iconView.setImageBitmap(photoBitmap);
                        String encodedImage = ImageEncoder.encode(photoBitmap);
                        presenter.updateIcon(encodedImage);
                    }
                }
            } else if (requestCode == 1007) {
                // 1007 is the camera request started from the permission callback for request code
                // 6; the thumbnail is read from the result extras under the key "data".
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                iconView.setImageBitmap(thumbnail);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The JPEG at quality 90 is only the copy written to disk; the icon sent to the
                // presenter is encoded from the bitmap itself below, so a failed file write does
                // not stop the icon update.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

                // The file sits in the external storage root and is named by the current time in
                // milliseconds, for example 1234567.jpg.
                File destination = new File(Environment.getExternalStorageDirectory(),
                        System.currentTimeMillis() + ".jpg");
                FileOutputStream fo = null;
                try {
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                } catch (Exception e) {
                    AppLogger.error("error EditAccountFragment::onCaptureImageResult", e);
                } finally {
                    if (fo != null) {
                        try {
                            fo.close();
                        } catch (Exception e1) {
                            AppLogger.error("error EditAccountFragment::onCaptureImageResult", e1);
                        }
                    }
                }
                String encodedImage = ImageEncoder.encode(thumbnail);
                presenter.updateIcon(encodedImage);
            }
        }
    }

    @Override
    public final void showAccount(final AccountItem item) {
        // Posting to the UI thread lets the presenter call this from any thread; ShowAccountAction
        // receives this fragment and the item.
        runOnUiThread(new ShowAccountAction(this, item));
    }

    @Override
    public final void I1(final Bundle savedInstanceState) {
        super.I1(savedInstanceState);
        // When the key is absent, accountUuid stays null, and onViewCreated later closes the
        // screen.
        accountUuid = t_3.getString("co.valrifen.android.edit_account_uuid");

        // Dependencies are provided by hand from the app component
        AppComponent appComponent = MykiApp.get(t1()).appComponent;
        Builder module = new Builder();
        Preconditions.checkNotNull(module);
        AppComponent component = appComponent.appComponentImpl;
        baseService = component.baseServiceProvider.get();
        baseManager = component.baseManagerProvider.get();
        f2_2 realmConfig = Preconditions.checkNotNullFromComponent(component.coreComponent.realmConfig());
        Realm realm = Preconditions.checkNotNullFromComponent(component.coreComponent.realm());
        ConfigStore configStore = component.configStoreProvider.get();
        DataComponent dataComponent = Preconditions.checkNotNullFromComponent(component.coreComponent.dataComponent());
        org.greenrobot.eventbus.EventBus eventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
        // The repository gets the Realm config, the Realm, the config store, a data component and
        // an event bus; the presenter later gets its own data component and event bus from the
        // same core component.
        AccountRepository repository = Preconditions.checkNotNullFromProvides(
                new AccountRepository(realmConfig, realm, configStore, dataComponent, eventBus));
        AppEventBus appEventBus = component.appEventBusProvider.get();
        DataComponent presenterDataComponent = Preconditions.checkNotNullFromComponent(component.coreComponent.dataComponent());
        org.greenrobot.eventbus.EventBus presenterEventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
        AppPreferences preferences = Preconditions.checkNotNullFromComponent(component.coreComponent.appPreferences());
        ActivityRouter router = Preconditions.checkNotNullFromComponent(component.coreComponent.activityRouter());
        component.coreServicesProvider.get();
        // The picker config is built from the SECONDARY and PRIMARY keys and passed to the
        // presenter along with the repository, event buses, preferences and router.
        PickerConfig.Builder configBuilder = new PickerConfig.Builder();
        configBuilder.secondary(ConfigKeys.SECONDARY);
        configBuilder.primary(ConfigKeys.PRIMARY);
        PickerConfig pickerConfig = configBuilder.build();
        presenter = Preconditions.checkNotNullFromProvides(new EditAccountPresenter(pickerConfig, repository,
                appEventBus, presenterDataComponent, presenterEventBus, preferences, router));
        // helper comes from the same activityRouter accessor that supplied the presenter's router.
        helper = Preconditions.checkNotNullFromComponent(component.coreComponent.activityRouter());
        Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
        component.coreServicesProvider.get();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // Inflation is left to the base class; the views are bound later in onViewCreated.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void M1() {
        // Teardown runs in reverse of onViewCreated: the presenter drops this view and leaves the
        // event bus before the bound views are released.
        EditAccountPresenter presenter = this.presenter;
        AppLogger.debug("Unregistering Event Bus");
        presenter.detachView(this);
        presenter.eventBus.unregister(presenter);

        // unbinder is null if onViewCreated never ran, so the check skips unbinding in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }

        T = true;
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 final String[] permissions,
                                                 final int[] grantResults) {
        // Each permission request code leads to one activity request: 6 opens the camera with 1007
        // and 5 opens the gallery with 1009, and onActivityResult reads both back.
        switch (requestCode) {
            case 6:
                // Nothing starts when oq.b_2.b returns false for grantResults; the same check
                // guards the gallery case.
                if (oq.b_2.b(grantResults)) {
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(i, 1007);
                }
                break;
            case 5:
                if (oq.b_2.b(grantResults)) {
                    // The isPickingImage flag is set on the hosting MainActivity before the
                    // gallery opens, and only when the host is a MainActivity.
                    if (getBaseActivity() instanceof MainActivity) {
                        ((MainActivity) getBaseActivity()).isPickingImage = true;
                    }
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, 1009);

                }
                break;
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because setupViews and the presenter callbacks that follow depend on
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);

        setupViews();

        // Register the presenter on the event bus
        EditAccountPresenter presenter = this.presenter;
        AppLogger.debug("Registering Event Bus");
        presenter.attachView(this);
        // The guard keeps a repeated onViewCreated from registering the same presenter on the bus
        // twice.
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.register(presenter);
        }

        String uuid = accountUuid;
        if (uuid != null) {
            EditAccountPresenter accountPresenter = this.presenter;
            // The account is looked up in the repository's Realm by userItem.uuid; the uuid is
            // kept on the presenter, and showAccount runs only while a view is attached.
            AccountItem item = (AccountItem) RealmHelper.findFirst(accountPresenter.repository.realm,
                    AccountItem.class, "userItem.uuid", uuid, 1);
            accountPresenter.accountUuid = uuid;
            EditAccountView attachedView = accountPresenter.view;
            if (attachedView != null) {
                attachedView.showAccount(item);
            }
        } else {
            // Without a uuid there is nothing to edit, so the screen closes at once.
            closeScreen();
        }
    }

    @Override
    public final void onAccountNotFound() {
        // The keyboard is hidden right away, while closing the screen is posted to the UI thread.
        hideKeyboard();
        runOnUiThread(this::closeScreen);
    }

    @Override
    public final void onSaveResult(final Boolean result) {
        // SaveResultAction receives the Boolean; onDonePressed passes FALSE when no compared field
        // differs.
        runOnUiThread(new SaveResultAction(this, result));
    }

    @OnClick(R.id.back_button)
    public void onBackPressed() {
        hideKeyboard();
        // With no base activity the press only hides the keyboard.
        BaseActivity context = getBaseActivity();
        if (context != null) {
            context.onBackPressed();
        }
    }

    @OnClick(R.id.done_button)
    public void onDonePressed() {
        // The permission check runs before anything else, so a user without edit rights sees an
        // AccessDeniedException and no field or state changes.
        if (!presenter.canEdit(getEditPermission())) {
            showError(new AccessDeniedException());
            return;
        }

        // Errors left from an earlier attempt on website, username and password are cleared before
        // this one; each layout is null-checked because binding may have been released.
        if (websiteInputLayout != null) {
            websiteInputLayout.setErrorEnabled(false);
        }
        if (usernameInputLayout != null) {
            usernameInputLayout.setErrorEnabled(false);
        }
        if (passwordInputLayout != null) {
            passwordInputLayout.setErrorEnabled(false);
        }

        hideKeyboard();

        // A null uuid closes the screen instead of saving.
        if (accountUuid != null) {
            String nickname = nicknameEditText.getText().toString();
            String website = websiteEditText.getText().toString();
            String username = usernameEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            // The combined list holds the added metadata items first, then the removed ones, in
            // list order.
            ArrayList metaDataItems = new ArrayList<>();
            metaDataItems.addAll(addedItems);
            metaDataItems.addAll(removedItems);
            EditAccountPresenter presenter = this.presenter;
            String additionalInfo = additionalInfoEditText.getText().toString();
            String uuid = accountUuid;
            HashSet tags = this.tags;
            String iconUrl = this.iconUrl;

            // An empty nickname stops the save and only shows the nickname error; the other fields
            // are not checked on that path.
            if (StringUtils.isEmpty(nickname)) {
                EditAccountView view = presenter.view;
                if (view != null) {
                    view.showNicknameError();
                }
            } else {
                String emptyNickname = "";
                if (additionalInfo == null) {
                    additionalInfo = "";
                }
                presenter.appEventBus.log("editAccount in EditAccountPresenter");
                // A fresh Realm from repository.realmConfig serves the lookup, and it is closed
                // before the stored values are compared.
                Realm realm = Realm.p0(presenter.repository.realmConfig);
                AccountItem stored = (AccountItem) RealmHelper.findFirst(realm, AccountItem.class,
                        "userItem.uuid", uuid, 1);
                AccountItem account = stored != null ? realm.S(stored) : null;
                realm.close();

                if (account != null) {
                    boolean usernameChanged = !username.equals(account.getUsername());

                    // Collect the names of the fields that were changed
                    h2_2<String> changedFields = new h2_2<>();
                    if (!password.equals(account.getPassword())) {
                        changedFields.add("password");
                    }
                    if (!website.equals(account.getUrl())) {
                        changedFields.add("website");
                    }
                    if (!username.equals(account.getUsername())) {
                        changedFields.add("username");
                    }
                    // With no userItem, the stored nickname counts as empty, so a nickname such as
                    // "Work" is recorded as changed.
                    if (!nickname.equals(account.getUserItem() != null
                            ? account.getUserItem().realmGet$nickname() : emptyNickname)) {
                        changedFields.add("nickname");
                    }
                    if (!additionalInfo.equals(account.getAdditionalInfo())) {
                        changedFields.add("additionalInfo");
                    }
                    // changedFields is kept on the presenter because the metadata step below reads
                    // it back from there.
                    presenter.changedFields = changedFields;
                    boolean hasChanges = changedFields.size() > 0;
                    boolean passwordChanged = !password.equals(account.getPassword());

                    // A username change posts a sticky ActionEvent(51) before any save, whichever
                    // save path follows.
                    if (usernameChanged) {
                        ActionEvent event = new ActionEvent(51);
                        AppLogger.debug("---> Event %s", event.toString());
                        presenter.eventBus.postSticky(event);
                    }

                    // With no changed field the save ends here; a differing password would be
                    // written with updatePassword(uuid, password, true), and otherwise the view
                    // gets onSaveResult(FALSE).
                    if (!hasChanges) {
                        if (passwordChanged) {
                            presenter.onAccountUpdated(presenter.repository.updatePassword(uuid, password, true), true);
                        } else {
                            EditAccountView view = presenter.view;
                            if (view != null) {
                                view.onSaveResult(Boolean.FALSE);
                            }
                        }
                    } else {
                        String userUuid = presenter.preferences.getUserUuid();
                        UserItem accountUserItem = account.getUserItem();
                        Folder folder = accountUserItem != null ? accountUserItem.getFolder() : null;
                        // Items in a non-personal folder with no approval take the company-admins
                        // path; items with no folder, a personal folder or an existing approval
                        // are saved directly below.
                        if (folder != null && !folder.isPersonal() && accountUserItem.getApproval() == null) {
                            // Ask the server for the company admins before saving
                            String companyUuid = folder.getCompanyUuid();
                            try {
                                JSONObject object = new JSONObject();
                                object.put("companyUuid", companyUuid);
                                ApiClient apiClient = presenter.apiClient;
                                // The callback carries every edited value and the folder. It is
                                // registered for the getCompanyAdmins reply before the request
                                // with companyUuid is emitted, and this method saves nothing on
                                // this path.
                                CompanyAdminsCallback callback = new CompanyAdminsCallback(presenter, account,
                                        nickname, website, username, password, additionalInfo, tags,
                                        metaDataItems, iconUrl, folder);
                                apiClient.on("getCompanyAdmins", callback);
                                presenter.apiClient.emit("getCompanyAdmins", object);
                            } catch (JSONException e) {
                            }
                        } else {
                            System.currentTimeMillis();
                            AccountItem updated;
                            // A changed password is written first with flag false, and the
                            // returned item identifies the account for updateAccount; an unchanged
                            // password reuses the stored account.
                            if (passwordChanged) {
                                updated = presenter.repository.updatePassword(account.realmGet$uuid(), password, false);
                            } else {
                                updated = account;
                            }
                            if (updated != null) {
                                JSONObject object = new JSONObject();
                                try {
                                    // The edit event payload has the shape {userItem: {uuid, url,
                                    // username, nickname, accountType: 1}}, built from the new
                                    // inputs.
                                    JSONObject userItemJson = new JSONObject();
                                    userItemJson.put("uuid", account.realmGet$uuid());
                                    userItemJson.put("url", website);
                                    userItemJson.put("username", username);
                                    userItemJson.put("nickname", nickname);
                                    userItemJson.put("accountType", 1);
                                    object.put("userItem", userItemJson);

                                    // updateAccount receives the uuid, the new inputs, the icon
                                    // url, the current user uuid from preferences, the merged
                                    // metadata and the tags; its result goes to onAccountUpdated
                                    // before the edit event is posted.
                                    AccountItem saved = presenter.repository.updateAccount(updated.realmGet$uuid(),
                                            nickname, website, username, additionalInfo, iconUrl, userUuid,
                                            metaDataItems, tags);
                                    presenter.onAccountUpdated(saved, false);

                                    UserItemEditedEvent editedEvent = new UserItemEditedEvent(object);
                                    AppLogger.debug("---> Event %s", UserItemEditedEvent.class.getCanonicalName());
                                    presenter.eventBus.post(editedEvent);

                                    UserItem userItem = saved.getUserItem();
                                    if (userItem != null) {
                                        // The account's metadata entry uses type 3 and the changed
                                        // field names, and is built inside its own short-lived
                                        // Realm.
                                        ArrayList<ItemMetaData> metaDataList = new ArrayList<>();
                                        AccountRepository repository = presenter.repository;
                                        h2_2<String> fields = presenter.changedFields;
                                        Realm metaRealm = Realm.p0(repository.realmConfig);
                                        ItemMetaData metaData = repository.metaDataFactory
                                                .createMetaData(userItem, 3, metaRealm, fields);
                                        metaRealm.close();
                                        metaDataList.add(metaData);

                                        // A linked two-factor item gets the new url as well
                                        if (StringUtils.isNotEmpty(account.getLinkedItemUuid())
                                                && presenter.changedFields.contains("website")) {
                                            AccountRepository twofaRepository = presenter.repository;
                                            String linkedUuid = account.realmGet$uuid();
                                            Realm twofaRealm = Realm.p0(twofaRepository.realmConfig);
                                            RealmQuery query = twofaRealm.v0(TwofaItem.class);
                                            // The two-factor item is found by a linkedItemUuid
                                            // equal to this account's uuid. Its metadata records
                                            // only url as changed, and only when website is among
                                            // the changed fields.
                                            query.g("linkedItemUuid", linkedUuid, 1);
                                            TwofaItem twofaItem = (TwofaItem) query.i();
                                            twofaRealm.close();
                                            if (twofaItem != null) {
                                                h2_2 urlField = new h2_2<>();
                                                urlField.add("url");
                                                AccountRepository urlRepository = presenter.repository;
                                                UserItem twofaUserItem = twofaItem.getUserItem();
                                                Realm urlRealm = Realm.p0(urlRepository.realmConfig);
                                                ItemMetaData urlMetaData = urlRepository.metaDataFactory
                                                        .createMetaData(twofaUserItem, 3, urlRealm, urlField);
                                                urlRealm.close();
                                                metaDataList.add(urlMetaData);
                                            }
                                        }
                                        // A single MetaDataEvent carries the account entry and, if
                                        // one was found, the two-factor entry.
                                        MetaDataEvent metaDataEvent = new MetaDataEvent(metaDataList);
                                        presenter.eventBus.post(metaDataEvent);
                                    }
                                } catch (JSONException e) {
                                    // All JSON puts come before updateAccount, so a failure there
                                    // skips the account update and is shown on the view.
                                    AppLogger.error("Couldn't create edit account json object", e);
                                    EditAccountView view = presenter.view;
                                    if (view != null) {
                                        view.showError(e);
                                    }
                                }
                            } else {
                                // A null result from updatePassword is reported to the view as a
                                // missing account.
                                EditAccountView view = presenter.view;
                                if (view != null) {
                                    view.onAccountNotFound();
                                }
                            }
                        }
                    }
                } else {
                    // When the uuid has no stored account, the view is told, and onAccountNotFound
                    // closes the screen.
                    EditAccountView view = presenter.view;
                    if (view != null) {
                        view.onAccountNotFound();
                    }
                }
            }
        } else {
            closeScreen();
        }
    }

    @OnClick(R.id.generate_password_text_view)
    public void onGeneratePasswordPressed() {
        // Presses are ignored while clicks are blocked or when t1() gives no result.
        if (!isClickBlocked()) {
            if (t1() != null) {
                String buttonText = x1(R.string.use);
                GeneratedPasswordCallback callback = new GeneratedPasswordCallback(this);
                PasswordGeneratorDialog passwordGeneratorDialog = new PasswordGeneratorDialog();
                // The listener is set before the dialog is shown, so GeneratedPasswordCallback is
                // in place when the dialog opens.
                passwordGeneratorDialog.listener = callback;
                passwordGeneratorDialog
                        .t2(s1(), "generate pass dialog");
            }
        }
    }

    @Override
    public final void setFieldsEnabled(boolean isNickNameEnabled,
                                       boolean isUsernameEnabled,
                                       boolean isPasswordEnabled) {
    }

    @Override
    public final void setLoading(final boolean loading) {
        // SetLoadingAction applies the flag on the UI thread; setIconUrl reuses it with false.
        runOnUiThread(new SetLoadingAction(this, loading));
    }

    @Override
    public final void showNicknameError() {
        runOnUiThread(new ShowNicknameErrorAction(this));
    }

    @Override
    public final String getFolderUuid() {
        BaseBundle arguments = this.t_3;
        // Returns an empty string when t_3 is null or has no FOLDER_UUID entry.
        return arguments != null ? arguments.getString("FOLDER_UUID", "") : "";
    }

    @Override
    public final void setIconUrl(final String url) {
        // The url is kept for the next save in onDonePressed, and the loading state is switched
        // off.
        this.iconUrl = url;
        runOnUiThread(new SetLoadingAction(this, false));
    }

    @Override
    public final String getItemType() {
        return "TYPE_ACCOUNT_EDIT";
    }

    public static final class Builder {

    }
}
