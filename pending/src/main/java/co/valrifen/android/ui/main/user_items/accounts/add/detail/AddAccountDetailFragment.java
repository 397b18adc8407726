/*
 * Collects a new login account's nickname, website, username, password, notes, folder and icon,
 * then saves it and closes the screen. onCreate reads the starting item and two autofill flags
 * from the arguments and builds the presenter and its model by hand from the app component.
 * onViewCreated binds the views, fills in defaults and attaches the presenter to the view and to
 * the event bus; onDestroyView undoes both. onAddPressed writes the account through the model's
 * config store, records the username in Realm and posts events so other screens refresh, then
 * returns the account to an autofill caller if there is one. Icon images come from the gallery or
 * camera through permission results and activity results, and are encoded and handed to the
 * presenter.
 */
package co.valrifen.android.ui.main.user_items.accounts.add.detail;

import appevents.AppEvents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import accountdetail.AddAccountModel;
import accountdetail.CloseScreenTask;
import accountdetail.EditIdCardPresenter;
import accountdetail.EditIdCardView;
import accountdetail.FolderClickListener;
import accountdetail.GeneratePasswordCallback;
import accountdetail.NicknameTextWatcher;
import accountdetail.PermissionConstants;
import accountdetail.TouchListener;
import accountdetail.ViewUpdate;

import addaccount.AddAccountItem;

import attachments.Attachment;

import autofillevents.AutofillItemEvent;

import autofillresponse.AutofillHelper;

import base.AccessDeniedException;
import base.BaseActivity;
import base.BaseFragment;
import base.SchedulerConfig;

import bus.AppEventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.events.MetaDataEvent;
import co.valrifen.android.ui.main.MainActivity;
import co.valrifen.android.ui.main.user_items.change_ownership.selectfolder.SelectFolderBottomSheet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;
import com.selrovel.core.data.local.database.entities.ItemMetaData;

import core.DataComponent;

import dagger.internal.Preconditions;

import data.DataManager;

import de.hdodenhof.circleimageview.CircleImageView;

import defaults.AttachmentDefaults;

import di.ComponentImpl;

import events.FolderChangedEvent;
import events.UserItemAddedEvent;

import generator.GeneratePasswordDialog;

import helpers.ActivityRouter;
import helpers.ImageUtils;

import icons.ImageLoadRunnable;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import items.AccountItem;
import items.Folder;
import items.ItemOwner;
import items.LoginDetails;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

import javax.inject.Inject;

import listeners.FolderEditClickListener;
import listeners.HideKeyboardTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.PermissionUtils;

import prefs.AppPreferences;

import schedulers.AppSchedulers;

import services.CoreServices;

import storage.ConfigStore;

import text.StringFormatter;

import toolbar.ToolbarUtils;

import transactions.SaveUsernameTransaction;

import util.LocaleUtils;
import app.common.AppLogger;
import app.common.StringUtils;

/**
 * Acts as the presenter's view; the callbacks wrap their UI work in runOnUiThread so they can be
 * called from a thread other than the main one.
 */
public class AddAccountDetailFragment extends BaseFragment
        implements EditIdCardView, SelectFolderBottomSheet.OnFolderSelectedListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * Request code for the gallery pick started when permission request 1 is granted;
     * onActivityResult matches it to decode the chosen image.
     */
    private static final int REQUEST_GALLERY = 1009;

    /**
     * Request code for the camera capture; onActivityResult reads the returned thumbnail from the
     * result extras under "data".
     */
    private static final int CAMERA_REQUEST = 1007;

    /**
     * Passed unchanged to createAccountJson when the account is saved.
     */
    public ArrayList attachments = new ArrayList<>();

    /**
     * Passed to createAccountJson, and its size is read again after a successful save.
     */
    public HashSet tags = new HashSet<>();

    /**
     * Assigned by hand in onCreate, so it exists before onViewCreated attaches it to this view.
     */
    @Inject
    public EditIdCardPresenter presenter;
    
    /**
     * Read from the arguments in onCreate; supplies the starting nickname and website.
     */
    public AddAccountItem addAccountItem;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.name_input_layout)
    public TextInputLayout nicknameInputLayout;

    @BindView(R.id.nickname_edit_text)
    public TextInputEditText nicknameEditText;

    @BindView(R.id.website_input_layout)
    public TextInputLayout websiteInputLayout;

    @BindView(R.id.website_edit_text)
    public TextInputEditText websiteEditText;

    @BindView(R.id.username_input_layout)
    public TextInputLayout usernameInputLayout;

    @BindView(R.id.username_edit_text)
    public TextInputEditText usernameEditText;

    @BindView(R.id.password_input_layout)
    public TextInputLayout passwordInputLayout;

    @BindView(R.id.password_edit_text)
    public TextInputEditText passwordEditText;

    @BindView(R.id.additional_information_edit_text)
    public TextInputEditText additionalInfoEditText;

    @BindView(R.id.folder_input_layout)
    public TextInputLayout folderInputLayout;

    @BindView(R.id.folder_name_edit_text)
    public TextInputEditText folderEditText;

    @BindView(R.id.imageview)
    public CircleImageView iconView;

    @BindView(R.id.icon_progress)
    public MaterialProgressBar imageMatLoader;

    @BindView(R.id.add_button)
    public Button addButton;

    /**
     * Set in onCreate from the core component's activity router, the same source keyStore uses.
     */
    @Inject
    public ActivityRouter dataStore;

    @BindView(R.id.account_name)
    public TextView accountNameView;

    /**
     * Core preferences; its user uuid becomes the owner uuid of every account saved here.
     */
    @Inject
    public AppPreferences session;

    /**
     * Kept so onFolderSelected can dismiss it; stays null until showFolderPicker has run.
     */
    public SelectFolderBottomSheet folderBottomSheet;

    /**
     * Returned by ButterKnife.bind in onViewCreated and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Written by setFolderName and passed to createAccountJson; stays empty until the presenter
     * supplies a name.
     */
    public String folderName = "";

    /**
     * When both flags are set, onAddPressed checks fromOreoAutofill first, so that path wins.
     */
    public boolean fromAutofill = false;

    public boolean fromOreoAutofill = false;

    @Inject
    public ActivityRouter keyStore;

    /**
     * Packs the item and both flags under the keys onCreate reads back; the key strings in the two
     * methods must match exactly.
     */
    public static AddAccountDetailFragment newInstance(
            AddAccountItem accountData, boolean fromAutofill, boolean fromOreoAutofill) {
        final AddAccountDetailFragment fragment = new AddAccountDetailFragment();
        final Bundle args = new Bundle();
        args.putParcelable("co.valrifen.android.add_account", accountData);
        args.putBoolean("co.valrifen.android.from_autofill", fromAutofill);
        args.putBoolean("co.valrifen.android.from_o_autofill", fromOreoAutofill);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the bundle built by newInstance.
        final Bundle args = getArguments();
        addAccountItem = args.getParcelable("co.valrifen.android.add_account");
        fromAutofill = args.getBoolean("co.valrifen.android.from_autofill");
        fromOreoAutofill = args.getBoolean("co.valrifen.android.from_o_autofill");

        // Builds the presenter and the injected fields from the app component.
        final ComponentImpl component = MykiApp.from(getContext()).component;
        final FragmentModule module = new FragmentModule();
        Preconditions.checkNotNull(module);
        // Every dependency below comes from the parent component's providers or from its core
        // component.
        final ComponentImpl parent = component.parent;
        errorHandler = parent.errorHandlerProvider.get();
        final DataComponent dataComponent =
                Preconditions.checkNotNullFromComponent(parent.coreComponent.dataComponent());
        final Realm realm = Preconditions.checkNotNullFromComponent(parent.coreComponent.realm());
        final RealmConfiguration realmConfiguration =
                Preconditions.checkNotNullFromComponent(parent.coreComponent.realmConfiguration());
        final ConfigStore configStore = parent.configStoreProvider.get();
        final AppEventBus modelEventBus =
                Preconditions.checkNotNullFromComponent(parent.coreComponent.eventBus());
        final AppPreferences modelPreferences =
                Preconditions.checkNotNullFromComponent(parent.coreComponent.preferences());
        // The model shares the config store, preferences, Realm and event bus with the presenter
        // built next.
        final AddAccountModel model = Preconditions.checkNotNullFromProvides(
                new AddAccountModel(
                        configStore, modelPreferences, realm, realmConfiguration, dataComponent, modelEventBus));
        final DataManager dataManager = parent.dataManagerProvider.get();
        final AppEventBus presenterEventBus =
                Preconditions.checkNotNullFromComponent(parent.coreComponent.eventBus());
        final AppPreferences presenterPreferences =
                Preconditions.checkNotNullFromComponent(parent.coreComponent.preferences());
        final ActivityRouter router =
                Preconditions.checkNotNullFromComponent(parent.coreComponent.activityRouter());
        final CoreServices coreServices = parent.coreServicesProvider.get();
        // The presenter does its work on the WORK scheduler and delivers results on RESULT.
        final SchedulerConfig.Builder builder = new SchedulerConfig.Builder();
        builder.workScheduler(AppSchedulers.WORK);
        builder.resultScheduler(AppSchedulers.RESULT);
        final SchedulerConfig schedulerConfig = builder.build();
        presenter = Preconditions.checkNotNullFromProvides(
                new EditIdCardPresenter(
                        schedulerConfig, model, dataManager, presenterEventBus, router, coreServices));
        // dataStore and keyStore both take the same activity router accessor.
        dataStore = Preconditions.checkNotNullFromComponent(parent.coreComponent.activityRouter());
        final AppEventBus extraEventBus =
                Preconditions.checkNotNullFromComponent(parent.coreComponent.eventBus());
        session = Preconditions.checkNotNullFromComponent(parent.coreComponent.preferences());
        keyStore = Preconditions.checkNotNullFromComponent(parent.coreComponent.activityRouter());
    }

    @Nullable
    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.add_account_detail_view, container, false);
    }

    @Override
    public final void onDestroyView() {
        AppLogger.debug("Unregistering Event Bus");
        // Detaches before unregistering, the reverse of the attach-then-register order in
        // onViewCreated.
        presenter.detachView(this);
        presenter.eventBus.unregister(presenter);
        // unbinder is still null if the view was destroyed before onViewCreated bound it.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        // Code 1 opens the gallery picker once every requested permission is granted; code 2
        // handles the camera permission; any other code is ignored.
        switch (requestCode) {
            case 1:
                if (PermissionUtils.allGranted(grantResults)) {
                    // Sets MainActivity's isImagePickerOpen flag before leaving for the picker;
                    // any other host skips this.
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).isImagePickerOpen = true;
                    }
                    final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, REQUEST_GALLERY);
                }
                break;
            case 2:
                if (!PermissionUtils.allGranted(grantResults)) {

                    // shouldShowRequestPermissionRationale returns false after a permanent denial,
                    // so a single camera permission in that state switches the toast to the
                    // never-ask text.
                    boolean neverAsk = false;
                    for (final String permission : PermissionConstants.CAMERA_PERMISSIONS) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            neverAsk = true;
                            break;
                        }
                    }

                    if (neverAsk) {
                        Toast.makeText(
                                getContext(),
                                R.string.permission_camera_neverask,
                                Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(
                                getContext(), R.string.permission_camera_denied, Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    // All camera permissions granted: opens the camera, and onActivityResult picks
                    // up the result under CAMERA_REQUEST.
                    startActivityForResult(
                            new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
                }
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onResume() {
        super.onResume();
        // Aligns the website, username and password fields right in RTL locales and left
        // otherwise; running this on every resume picks up a locale change made while the screen
        // was away.
        websiteEditText.setGravity(LocaleUtils.isRtl() ? Gravity.RIGHT : Gravity.LEFT);
        usernameEditText.setGravity(LocaleUtils.isRtl() ? Gravity.RIGHT : Gravity.LEFT);
        passwordEditText.setGravity(LocaleUtils.isRtl() ? Gravity.RIGHT : Gravity.LEFT);
    }

    @Override
    public final void hideKeyboard() {
        // Posted to the UI thread so the presenter can request it from any thread.
        runOnUiThread(new HideKeyboardTask(this, 1));
    }

    @Override
    public final void onFolderSelected(Folder folder) {
        // The sheet may be null if a selection arrives without showFolderPicker having run; the
        // folder stored on the presenter is the one onAddPressed prefers.
        if (folderBottomSheet != null) {
            folderBottomSheet.dismiss();
        }
        presenter.selectedFolder = folder;
        folderEditText.setText(folder.getName());
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews and every other view access in this method.
        unbinder = ButterKnife.bind(this, view);

        initViews();

        ToolbarUtils.setUp(this, toolbar, R.color.jcToolbarIconColor);

        final Context appContext = MykiApp.appContext;

        final String nickName = addAccountItem.getName();
        final String website = StringUtils.getHost(addAccountItem.getWebsite());

        // Posted to iconView so the icon load runs after the view is laid out.
        iconView.post(new ImageLoadRunnable(nickName, 1, this));

        // Without a name, the first dot-separated label of the website is used; for
        // "mail.example.com" that is "mail", then formatted by StringFormatter.
        final String defaultName = StringUtils.isEmpty(nickName)
                ? StringFormatter.format(addAccountItem.getWebsite().split("\\.")[0])
                : nickName;
        nicknameEditText.setText(defaultName);
        accountNameView.setText(defaultName);
        // Added after the setText calls so the watcher does not fire for the default text.
        nicknameEditText.addTextChangedListener(new NicknameTextWatcher(this));
        websiteEditText.setText(addAccountItem.getWebsite());
        folderInputLayout.setOnClickListener(new FolderClickListener(this));
        folderEditText.setOnClickListener(new FolderEditClickListener(this, 1));

        // Shows a folder the presenter already holds, such as one picked before the view was
        // recreated.
        final Folder folder = presenter.getSelectedFolder();
        if (folder != null) {
            folderEditText.setText(folder.getName());
        }

        view.setOnTouchListener(new TouchListener(this));
        AppLogger.debug("Registering Event Bus");
        // The isRegistered guard keeps the same presenter from being registered twice when the
        // view is recreated.
        presenter.attachView(this);
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.register(presenter);
        }
    }

    @Override
    public final void setFolderName(String folderName) {
        // Stores the name for the next save, then refreshes the views with the progress indicator
        // hidden.
        this.folderName = folderName;
        runOnUiThread(new ViewUpdate(this, false));
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        // Same ViewUpdate that setFolderName uses, with the requested visibility.
        runOnUiThread(new ViewUpdate(this, visible));
    }

    @Override
    public final void dismissScreen() {
        // Runs CloseScreenTask on the UI thread; onAddPressed reaches it through presenter.view.
        runOnUiThread(new CloseScreenTask(this));
    }

    @Override
    public final void showError() {
        runOnUiThread(new androidx.activity.b_2(this, 1));
    }

    @Override
    public final void showFolderPicker(final Folder selectedFolder, final ArrayList<Folder> folders) {
        // Returns without showing anything when cannotShowDialog reports true.
        if (cannotShowDialog()) {
            return;
        }
        folderBottomSheet = SelectFolderBottomSheet.newInstance(selectedFolder, folders);
        folderBottomSheet.show(getChildFragmentManager(), "SelectFolderBottomSheet");
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.add_button)
    public void onAddPressed() {
        // Without permission to add items, the error goes to handleError and nothing is read or
        // saved.
        if (!presenter.canAddItems(requireContext())) {
            handleError(new AccessDeniedException());
            return;
        }

        // Clears errors left on the fields by an earlier attempt; each layout is null-checked
        // first.
        if (websiteInputLayout != null) {
            websiteInputLayout.setErrorEnabled(false);
        }
        if (usernameInputLayout != null) {
            usernameInputLayout.setErrorEnabled(false);
        }

        if (passwordInputLayout != null) {
            passwordInputLayout.setErrorEnabled(false);
        }
        initViews();
        final String nickname = nicknameEditText.getText().toString();
        final String website = websiteEditText.getText().toString();
        final String username = usernameEditText.getText().toString();
        final String password = passwordEditText.getText().toString();
        session.getCompanyUuid();
        final String additionalInfo = additionalInfoEditText.getText().toString();
        final String ownerUuid = session.getUserUuid();
        final BaseActivity activity = (BaseActivity) getActivity();

        // An empty nickname only shows the error; nothing is saved and the screen stays open.
        if (StringUtils.isEmpty(nickname)) {
            if (presenter.view != null) {
                presenter.view.showError();
            }
        } else {
            // Notes default to an empty string so the JSON never receives null.
            final String notes = additionalInfo == null ? "" : additionalInfo;
            Folder folder;
            // Folder choice order: the presenter's selected folder, else the folder of the
            // selected owner looked up by uuid, else null. For example, an owner whose folder uuid
            // is set yields that folder when none was picked.
            if (presenter.getSelectedFolder() != null) {
                folder = presenter.getSelectedFolder();
            } else {
                final ItemOwner owner = presenter.getSelectedOwner();
                if (owner != null && owner.getFolderUuid() != null) {
                    folder = presenter.model.configStore.getFolder(owner.getFolderUuid());
                } else {
                    folder = null;
                }
            }

            // Stores the new account and notifies listeners; a JSON failure leaves no account.
            final AddAccountModel model = presenter.model;
            // The same random uuid names the new account in the JSON and is used right after to
            // read the stored account back.
            final String uuid = UUID.randomUUID().toString();
            AccountItem account;
            try {
                final String siteName = StringFormatter.format(StringUtils.getSiteName(website));
                // A JSONException from here or from the put below skips every later step in the
                // block, leaving account null.
                final JSONObject userItem = model.configStore.createAccountJson(
                        null, uuid, nickname, username, siteName, password, website, "", 1, notes, true,
                        tags, attachments, folderName, ownerUuid, System.currentTimeMillis(), false, folder);
                account = model.configStore.getAccount(uuid);
                final JSONObject object = new JSONObject();
                object.put("userItem", userItem);
                // A sticky FolderChangedEvent is posted only when the owner uuid differs from the
                // model's current user uuid.
                if (!model.preferences.getUserUuid().equals(ownerUuid)) {
                    final ItemOwner owner = model.configStore.getOwner(ownerUuid);
                    final Boolean isArchived = Boolean.FALSE;
                    if (isArchived == null) {
                        throw new IllegalStateException("Missing required properties: isArchived");
                    }
                    final FolderChangedEvent folderEvent = new FolderChangedEvent(ownerUuid, isArchived, owner);
                    AppLogger.debug("---> Event %s", FolderChangedEvent.class.getCanonicalName());
                    model.eventBus.postSticky(folderEvent);
                }
                // Opens a Realm from the model's configuration only for the transaction that
                // stores the website and username pair, then closes it right away.
                final Realm realm = Realm.getInstance(model.realmConfiguration);
                realm.executeTransaction(new SaveUsernameTransaction(website, username));
                realm.close();
                // Listeners receive the saved item wrapped as {"userItem": ...}.
                final UserItemAddedEvent addedEvent = new UserItemAddedEvent(object);
                AppLogger.debug("---> Event %s", UserItemAddedEvent.class.getCanonicalName());
                model.eventBus.post(addedEvent);
            } catch (JSONException e) {
                account = null;
            }

            if (account != null) {
                final LoginDetails details = account.getLoginDetails();
                // Metadata is built only for accounts that have login details, using a short-lived
                // Realm, and posted sticky as a one-item list.
                if (details != null) {
                    final ArrayList<ItemMetaData> list = new ArrayList<>();
                    final AddAccountModel metaModel = presenter.model;
                    final Realm realm = Realm.getInstance(metaModel.realmConfiguration);
                    final ItemMetaData data = metaModel.configStore.buildMetaData(details, 1, realm);
                    realm.close();
                    list.add(data);
                    final MetaDataEvent event = new MetaDataEvent(list);
                    AppLogger.debug("--> Event %s", event.toString());
                    presenter.eventBus.postSticky(event);
                }
                // Posted for every saved account, with or without login details.
                presenter.eventBus.post(new AppEvents.ItemsChangedEvent());
                final BaseBundle bundle = new Bundle();
                bundle.putString("source", "app");
                bundle.putString("name", StringUtils.getHost(website));
                if (tags != null && !tags.isEmpty()) {
                    final BaseBundle tagBundle = new Bundle();
                    tagBundle.putString("source", "app");
                    tagBundle.putInt("count", tags.size());
                }
                // The Oreo-style autofill path returns the account through AutofillHelper; the
                // older path finishes the activity and then posts an AutofillItemEvent carrying
                // the account's uuid, url, name, username and password.
                if (fromOreoAutofill) {
                    AutofillHelper.sendResult(account, activity);
                } else if (fromAutofill) {
                    activity.finish();
                    final AppEventBus eventBus = presenter.eventBus;
                    final Attachment defaultAttachment = AttachmentDefaults.DEFAULT;
                    final String itemUuid = account.realmGet$uuid();
                    final String itemName = account.getNickname();
                    final String itemUsername = account.getUsername();
                    final String itemUrl = account.getUrl();
                    final Boolean autoFill = Boolean.TRUE;
                    final String itemPassword = account.getPassword();
                    if (autoFill == null) {
                        throw new IllegalStateException("Missing required properties: autoFill");
                    }
                    final AutofillItemEvent autofillEvent = new AutofillItemEvent(
                            itemUuid, itemUrl, itemName, itemUsername, itemPassword, null, true);
                    AppLogger.debug("---> Event %s", AutofillItemEvent.class.getCanonicalName());
                    eventBus.post(autofillEvent);
                }
            } else {
                AppLogger.error("error AddAccountDetailPresenter::addAccount", new Throwable("account null"));
            }
            // Any non-empty nickname ends here, so the screen closes whether or not the save
            // produced an account.
            if (presenter.view != null) {
                presenter.view.dismissScreen();
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.generate_password_button)
    public void onGeneratePasswordPressed() {
        // Skips the dialog when cannotShowDialog reports true; the callback receives this fragment
        // so the dialog can report back to it.
        if (cannotShowDialog()) {
            return;
        }
        final String buttonText = getString(R.string.use);
        final GeneratePasswordCallback callback = new GeneratePasswordCallback(this);
        final GeneratePasswordDialog dialog = new GeneratePasswordDialog();
        dialog.callback = callback;
        dialog.show(getChildFragmentManager(), "generate pass dialog");
    }

    /**
     * Empty; onCreate only creates it and checks it is not null.
     */
    public static final class FragmentModule {}

    @SuppressWarnings("MissingPermission")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled or failed picks leave the icon unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GALLERY) {
                // An IOException while decoding is logged and leaves bitmap null, so the icon and
                // the presenter's icon data stay as they were.
                if (data != null) {
                    Bitmap bitmap = null;
                    try {
                        bitmap =
                                MediaStore.Images.Media.getBitmap(
                                        getContext().getContentResolver(), data.getData());
                    } catch (IOException e) {
                        AppLogger.error("error AddAccountDetailFragment::onSelectFromGalleryResult", e);
                    }

                    if (bitmap != null) {
                        iconView.setImageBitmap(bitmap);
                        // The encoded bitmap becomes the presenter's icon data for the account
                        // being added.
                        String dataString = ImageUtils.encode(bitmap);
                        presenter.setIconData(dataString);
                    }
                }
            } else if (requestCode == CAMERA_REQUEST) {
                // ACTION_IMAGE_CAPTURE started without an output location returns a small
                // thumbnail bitmap in the extras under "data".
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                iconView.setImageBitmap(bitmap);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Compresses to JPEG at quality 90 and writes it to external storage under a name
                // taken from the current time in milliseconds.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                File destination =
                        new File(
                                Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                FileOutputStream fo = null;
                try {
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                } catch (Exception e) {
                    AppLogger.error("error AddAccountDetailFragment::onCaptureImageResult", e);
                } finally {
                    // The stream is closed in finally whether or not the write succeeded, and a
                    // failure while closing is only logged.
                    if (fo != null) {
                        try {
                            fo.close();
                        } catch (Exception e) {
                            AppLogger.error("error AddAccountDetailFragment::onCaptureImageResult", e);
                        }
                    }
                }

                // The icon data comes from the in-memory bitmap, so it is set even if writing the
                // file failed.
                String dataString = ImageUtils.encode(bitmap);
                presenter.setIconData(dataString);
            }
        }
    }

}
