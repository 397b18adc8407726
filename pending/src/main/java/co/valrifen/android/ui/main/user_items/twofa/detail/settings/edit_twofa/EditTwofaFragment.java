/*
 * Edits an existing two-factor item. onCreate reads the item and linked-account uuids from the
 * arguments and builds the presenter and its repository. onViewCreated binds the views, attaches
 * and registers the presenter, looks up the stored item and the linked account's label and
 * nickname, and hands them to showTwofa. onDonePressed validates the input, compares it with a
 * detached copy of the stored item, and saves only when something differs. After a save it posts
 * either a folder-move request or an added event on the presenter's bus. The view callbacks run
 * their work on the UI thread, and onDestroyView undoes what onViewCreated set up.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.settings.edit_twofa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.user_items.twofa.add.linkaccount.LinkAccountFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import common.AccessDeniedException;
import common.PickerConfig;

import config.ConfigKeys;

import crypto.CryptoManager;

import dagger.internal.Preconditions;

import data.DataComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import di.AppComponent;

import edittwofa.AccountsRepository;
import edittwofa.EditTwofaPresenter;
import edittwofa.SetLinkedAccountIconRunnable;
import edittwofa.ShowDelayedRunnable;
import edittwofa.ShowNicknameErrorRunnable;
import edittwofa.ShowSaveResultRunnable;
import edittwofa.ShowSecretErrorRunnable;
import edittwofa.ShowTwofaRunnable;
import edittwofa.UserItemManager;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;
import io.realm.f2_2;
import io.realm.h2_2;

import itemevents.UserItemAddedEvent;

import items.AccountItem;
import items.FolderItem;
import items.TwofaItem;
import items.UserItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TimerTask;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.AppPreferences;

import progress.ProgressTracker;

import realmutil.RealmLookup;

import requests.MoveToFolderRequest;

import routing.ActivityRouter;

import store.ConfigStore;

import tracking.AppEventBus;

import app.common.AppLogger;
import app.common.StringUtils;

public class EditTwofaFragment extends BaseFragment implements UserItemManager {
    /**
     * Passed as the first argument to showFragment when the link-account screen is opened.
     */
    public static final int DEFAULT_VALUE = 0;
    public ProgressTracker progressTracker;
    @Inject
    public EditTwofaPresenter presenter;
    @Inject
    public ActivityRouter itemRepository;
    /**
     * Joined with removedItems into a single list, added items first, which is the last argument
     * of updateTwofa.
     */
    public ArrayList addedItems = new ArrayList<>();
    public ArrayList removedItems = new ArrayList<>();
    /**
     * A null twofaUuid makes both onViewCreated and onDonePressed close the fragment. linkedUuid
     * is replaced by the argument value in onCreate and by setLinkedAccount. onDonePressed
     * compares it with the stored link.
     */
    public String twofaUuid,
            linkedUuid = "",
            cachedUuid;
    /**
     * Passed to updateTwofa and compared as a set with the stored item's tags after saving.
     */
    public HashSet tagSet = new HashSet<>();
    public int maxSecretLength = 30;
    @BindView(R.id.edit_twofa_toolbar) public Toolbar toolbar;
    @BindView(R.id.twofa_edit_secret_layout) public LinearLayout secretLayout;
    @BindView(R.id.twofa_detail_name_text_view) public TextView secretTextView;
    @BindView(R.id.edit_twofa_detail_nickname_input_layout) public TextInputLayout nicknameInputLayout;
    @BindView(R.id.edit_twofa_detail_nickname_edit_text) public TextInputEditText nicknameEditText;
    @BindView(R.id.edit_twofa_detail_secret_input_layout) public TextInputLayout secretInputLayout;
    @BindView(R.id.edit_twofa_detail_secret_edit_text) public TextInputEditText secretEditText;
    @BindView(R.id.edit_twofa_account_value) public TextView linkedAccountTV;
    @BindView(R.id.edit_twofa_linked_account_icon_image_view) public CircleImageView linkedAccountIV;
    @BindView(R.id.edit_twofa_detail_additional_info_edit_text)
    public TextInputEditText additionalInfoEditText;
    /**
     * Set in onViewCreated and released in onDestroyView. The null check there covers a view that
     * was never bound.
     */
    public Unbinder unbinder;

    public EditTwofaFragment() {
        new ArrayList<>();
    }

    /**
     * Stores the three values under the keys that onCreate and getFolderUuid read back. The folder
     * uuid is read only by getFolderUuid.
     */
    public static EditTwofaFragment newInstance(
            String twofaUuid, String folderUuid, String linkedUuid) {
        EditTwofaFragment fragment = new EditTwofaFragment();
        Bundle args = new Bundle();
        args.putString("co.valrifen.android.edit_twofa_uuid", twofaUuid);
        args.putString("FOLDER_UUID", folderUuid);
        args.putString("co.valrifen.android.edit_twofa_linkeduuid", linkedUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is dereferenced without a check, so the fragment needs arguments such as
        // those set by newInstance.
        Bundle arguments = getArguments();
        twofaUuid = arguments.getString("co.valrifen.android.edit_twofa_uuid");
        linkedUuid = arguments.getString("co.valrifen.android.edit_twofa_linkeduuid");

        // Resolve this screen's dependencies from the application component
        AppComponent appComponent = MykiApp.get(t1()).appComponent;
        EditTwofaModule module = new EditTwofaModule();
        Preconditions.checkNotNull(module);
        // Each dependency below is pulled from the root component, one by one. The presenter needs
        // the repository, the app event bus and an event bus.
        AppComponent root = appComponent.root;
        baseService = root.baseServiceProvider.get();
        baseManager = root.baseManagerProvider.get();
        f2_2 realmConfiguration = Preconditions.checkNotNullFromComponent(root.coreComponent.realmConfiguration());
        Realm realm = Preconditions.checkNotNullFromComponent(root.coreComponent.realm());
        ConfigStore configStore = root.configStoreProvider.get();
        EventBus eventBus = Preconditions.checkNotNullFromComponent(root.coreComponent.eventBus());
        CryptoManager cryptoManager = root.cryptoManagerProvider.get();
        AccountsRepository accountsRepository = Preconditions.checkNotNullFromProvides(
                new AccountsRepository(realmConfiguration, realm, cryptoManager));
        AppEventBus appEventBus = root.appEventBusProvider.get();
        DataComponent dataComponent = Preconditions.checkNotNullFromComponent(root.coreComponent.dataComponent());
        EventBus presenterEventBus = Preconditions.checkNotNullFromComponent(root.coreComponent.eventBus());
        AppPreferences appPreferences = Preconditions.checkNotNullFromComponent(root.coreComponent.appPreferences());
        PickerConfig.Builder pickerBuilder = new PickerConfig.Builder();
        pickerBuilder.setPrimaryValue(ConfigKeys.PRIMARY);
        pickerBuilder.setSecondaryValue(ConfigKeys.SECONDARY);
        pickerBuilder.build();
        // Built here because onViewCreated, onDonePressed and onDestroyView all use the presenter.
        // In the fragment lifecycle, onCreate runs before each of them.
        presenter = Preconditions.checkNotNullFromProvides(
                new EditTwofaPresenter(accountsRepository, appEventBus, presenterEventBus));
        itemRepository = Preconditions.checkNotNullFromComponent(root.coreComponent.activityRouter());
        EventBus routerEventBus = Preconditions.checkNotNullFromComponent(root.coreComponent.eventBus());
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // Returns the base class's view unchanged. Field binding happens later, in onViewCreated.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onDestroyView() {
        AppLogger.debug("Unregistering Event Bus");
        // Reverses the attach and register from onViewCreated before the views are unbound and the
        // base teardown runs.
        presenter.detachView(this);
        presenter.eventBus.unregister(presenter);

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupToolbar, because toolbar is one of the bound fields.
        unbinder = ButterKnife.bind(this, view);
        setupToolbar(toolbar);

        AppLogger.debug("Registering Event Bus");
        presenter.attachView(this);
        // greenrobot EventBus throws when a subscriber is registered twice. This check lets the
        // view be recreated while the presenter is still registered.
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.register(presenter);
        }

        if (twofaUuid != null) {
            String currentLinkedUuid = linkedUuid;
            TwofaItem twofaItem = (TwofaItem) RealmLookup.findFirst(
                    presenter.accountsRepository.realm, TwofaItem.class, "userItem.uuid", twofaUuid, 1);
            String linkedAccountLabel = "";
            String linkedAccountNickname;
            // With an empty linkedUuid, both the label and the nickname stay "". With a found
            // account, the nickname is its user item's nickname, or its username when that is
            // empty. The label is the account's URL.
            if (StringUtils.isNotEmpty(currentLinkedUuid)) {
                AccountItem account = (AccountItem) RealmLookup.findFirst(
                        presenter.accountsRepository.realm, AccountItem.class, "userItem.uuid", currentLinkedUuid, 1);
                if (account != null) {
                    linkedAccountNickname = account.getUserItem().realmGet$nickname();
                    // Fall back to the account's username when it has no nickname
                    if (StringUtils.isEmpty(linkedAccountNickname)) {
                        linkedAccountNickname = account.getUsername();
                    }
                } else {
                    linkedAccountNickname = "";
                }
                // Looks up the same account a second time, this time only to read its URL for the
                // label.
                AccountItem linkedAccount = (AccountItem) RealmLookup.findFirst(
                        presenter.accountsRepository.realm, AccountItem.class, "userItem.uuid", currentLinkedUuid, 1);
                if (linkedAccount != null) {
                    linkedAccountLabel = linkedAccount.getUrl();
                }
            } else {
                linkedAccountNickname = "";
            }
            // showTwofa is reached only through the presenter's current view, and only when that
            // view is not null.
            UserItemManager itemView = presenter.view;
            if (itemView != null) {
                itemView.showTwofa(twofaItem, linkedAccountLabel, linkedAccountNickname);
            }
        } else {
            closeFragment();
        }
    }

    @Override
    public String getFragmentType() {
        return "TYPE_TWOFA_EDIT";
    }

    @Override
    public void configureToolbarActions(boolean showPrimary, boolean showSecondary, boolean showTertiary) {}

    @Override
    public void onFailure() {
        // Any failure reported by the presenter closes the screen, always on the UI thread.
        runOnUiThread(this::closeFragment);
    }

    @Override
    public void onSaveResult(final Boolean shouldFinish) {
        // The runnable receives the flag. onDonePressed passes FALSE when nothing changed and TRUE
        // after a successful update.
        runOnUiThread(new ShowSaveResultRunnable(this, shouldFinish));
    }

    @Override
    public void showTwofa(TwofaItem twofaItem, String linkedAccountLabel, String linkedAccountNickname) {
        runOnUiThread(new ShowTwofaRunnable(this, twofaItem, linkedAccountLabel, linkedAccountNickname));
    }

    @Override
    public void showNicknameError() {
        runOnUiThread(new ShowNicknameErrorRunnable(this));
    }

    @Override
    public void showSecretError() {
        runOnUiThread(new ShowSecretErrorRunnable(this));
    }

    @Override
    public void setLinkedAccount(final String linkedUuid, final String iconPath, final String toolbarTitle) {
        // The chosen uuid is kept so that onDonePressed can compare it with the stored link and
        // send it to updateTwofa.
        this.linkedUuid = linkedUuid;
        linkedAccountIV.setVisibility(View.VISIBLE);
        Context context = MykiApp.context;
        StringUtils.isValidUrl(iconPath);
        // The icon work is queued on the image view's message queue. The text label is set at
        // once.
        linkedAccountIV.post(new SetLinkedAccountIconRunnable(this, toolbarTitle));
        linkedAccountTV.setText(toolbarTitle);
    }

    @Override
    public String getFolderUuid() {
        Bundle arguments = getArguments();
        // Returns "" when there are no arguments or no folder key.
        return null != arguments ? arguments.getString("FOLDER_UUID", "") : "";
    }

    @OnClick(R.id.edit_twofa_done_btn)
    public void onDonePressed() {
        // Without access, an AccessDeniedException is shown and nothing is validated or saved.
        if (!presenter.hasAccess(e2())) {
            showError(new AccessDeniedException());
            return;
        }
        if (nicknameInputLayout != null) {
            nicknameInputLayout.setErrorEnabled(false);
        }
        hideKeyboard();

        if (twofaUuid != null) {
            // Added items come first and removed items after them. The combined list goes to
            // updateTwofa.
            ArrayList allItems = new ArrayList<>();
            allItems.addAll(addedItems);
            allItems.addAll(removedItems);
            String secret = secretEditText.getText().toString();
            String nickname = nicknameEditText.getText().toString();
            String newLinkedUuid = linkedUuid;
            String additionalInfo = additionalInfoEditText.getText().toString();
            String uuid = twofaUuid;
            HashSet tags = tagSet;
            // The nickname is checked before the secret. If both are empty, only the nickname
            // error is shown.
            if (StringUtils.isEmpty(nickname)) {
                UserItemManager itemView = presenter.view;
                if (itemView != null) {
                    itemView.showNicknameError();
                }
            } else if (StringUtils.isEmpty(secret)) {
                UserItemManager itemView = presenter.view;
                if (itemView != null) {
                    itemView.showSecretError();
                }
            } else {
                // Guarantees a non-null receiver for the additionalInfo comparison below.
                if (additionalInfo == null) {
                    additionalInfo = "";
                }
                presenter.appEventBus.logEvent("editTwofa in EditTwofaPresenter");
                // Opens a separate Realm instance and closes it right after lookup. copyFromRealm
                // makes an unmanaged copy, so the item can still be read after close.
                Realm realm = Realm.getInstance(presenter.accountsRepository.realmConfiguration);
                TwofaItem storedItem = (TwofaItem) RealmLookup.findFirst(
                        realm, TwofaItem.class, "userItem.uuid", uuid, 1);
                TwofaItem twofaItem = storedItem != null ? realm.copyFromRealm(storedItem) : null;
                realm.close();
                if (twofaItem != null) {
                    // Names of the fields that differ from the stored item
                    h2_2<String> changedFields = new h2_2<>();
                    // For example, if only the secret was edited, changedFields holds just
                    // "secret" and the save goes ahead. A changed link adds "linkedPassword".
                    if (!newLinkedUuid.equals(twofaItem.getLinkedAccountUuid())) {
                        changedFields.add("linkedPassword");
                    }
                    // When the stored item has no user item, its nickname counts as "". In that
                    // case any non-empty input nickname counts as a change.
                    if (!nickname.equals(twofaItem.getUserItem() != null
                            ? twofaItem.getUserItem().realmGet$nickname() : "")) {
                        changedFields.add("nickname");
                    }
                    if (!additionalInfo.equals(twofaItem.getAdditionalInfo())) {
                        changedFields.add("additionalInfo");
                    }
                    if (!secret.equals(twofaItem.getSecret())) {
                        changedFields.add("secret");
                    }
                    // With nothing changed, the view is told FALSE and no update, event or tag
                    // step runs.
                    if (changedFields.size() == 0) {
                        UserItemManager itemView = presenter.view;
                        if (itemView != null) {
                            itemView.onSaveResult(Boolean.FALSE);
                        }
                    } else {
                        JSONObject request = new JSONObject();
                        try {
                            JSONObject userItemJson = new JSONObject();
                            userItemJson.put("uuid", twofaItem.realmGet$uuid());
                            userItemJson.put("nickname", nickname);
                            // linkedAccountUuid carries the link read from the stored copy.
                            // newLinkedItemUuid carries the link chosen on screen, so the receiver
                            // sees both.
                            userItemJson.put("linkedAccountUuid", twofaItem.getLinkedAccountUuid());
                            userItemJson.put("accountType", 51);
                            userItemJson.put("newLinkedItemUuid", newLinkedUuid);
                            request.put("userItem", userItemJson);
                            // The folder move or added event below is posted only when this
                            // returns an item.
                            TwofaItem updatedItem = presenter.accountsRepository.updateTwofa(
                                    twofaItem.realmGet$uuid(), secret, nickname, newLinkedUuid,
                                    additionalInfo, tags, allItems);
                            // On success, the view is told TRUE before any event is posted. On
                            // null, the view gets onFailure, and the return skips both the events
                            // and the tag step.
                            if (updatedItem != null) {
                                UserItemManager itemView = presenter.view;
                                if (itemView != null) {
                                    itemView.onSaveResult(Boolean.TRUE);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("source", "app");
                                bundle.putString("name", updatedItem.getUserItem().realmGet$nickname());
                            } else {
                                UserItemManager itemView = presenter.view;
                                if (itemView != null) {
                                    itemView.onFailure();
                                }
                                return;
                            }
                            // Each step in this chain tolerates null. A missing account or user
                            // item leaves linkedFolder null, which leads to the added-event
                            // branch.
                            AccountItem linkedAccount = presenter.accountsRepository.getAccount(newLinkedUuid);
                            UserItem linkedUserItem;
                            if (linkedAccount == null) {
                                linkedUserItem = null;
                            } else {
                                linkedUserItem = linkedAccount.getUserItem();
                            }
                            FolderItem linkedFolder;
                            if (linkedUserItem == null) {
                                linkedFolder = null;
                            } else {
                                linkedFolder = linkedUserItem.getFolder();
                            }
                            // Move the item when the linked account lives in another folder
                            if (linkedFolder != null && (twofaItem.getUserItem().getFolder() == null
                                    || !linkedFolder.realmGet$uuid().equalsIgnoreCase(
                                    twofaItem.getUserItem().getFolder().realmGet$uuid()))) {
                                // Fetches the account again to reach the target folder. The two
                                // checks below throw when the folder or the item's user item is
                                // missing.
                                FolderItem targetFolder = presenter.accountsRepository
                                        .getAccount(newLinkedUuid).getUserItem().getFolder();
                                if (targetFolder == null) {
                                    throw new NullPointerException("Null folderItem");
                                }
                                UserItem userItem = twofaItem.getUserItem();
                                if (userItem == null) {
                                    throw new NullPointerException("Null userItem");
                                }
                                MoveToFolderRequest moveRequest = new MoveToFolderRequest(targetFolder, userItem, 2);
                                AppLogger.debug("---> Event %s", MoveToFolderRequest.class.getCanonicalName());
                                presenter.eventBus.post(moveRequest);
                            } else {
                                UserItemAddedEvent event = new UserItemAddedEvent(request);
                                AppLogger.debug("---> Event %s", UserItemAddedEvent.class.getCanonicalName());
                                presenter.eventBus.post(event);
                            }
                        } catch (JSONException e) {
                            // A JSONException from building the request is logged and shown. Since
                            // there is no return here, the tag step below still runs.
                            AppLogger.error("error EditTwofaPresenter::onUpdateServer", e);
                            UserItemManager itemView = presenter.view;
                            if (itemView != null) {
                                itemView.showError(e);
                            }
                        }
                        UserItem userItem = twofaItem.getUserItem();
                        // This step runs only when the stored tags and tagSet are both non-null
                        // and differ as sets. It then branches on whether the new set is empty.
                        if (userItem != null && userItem.getTags() != null && tags != null
                                && !new HashSet<>(userItem.getTags()).equals(tags)) {
                            if (tags != null && !tags.isEmpty()) {
                                new Bundle().putInt("count", tags.size());
                            } else if (twofaItem.getUserItem() != null
                                    && twofaItem.getUserItem().getTags() != null
                                    && !twofaItem.getUserItem().getTags().isEmpty()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("source", "app");
                                bundle.putInt("count", twofaItem.getUserItem().getTags().size());
                            }
                        }
                    }
                } else {
                    UserItemManager itemView = presenter.view;
                    if (itemView != null) {
                        itemView.onFailure();
                    }
                }
            }
        } else {
            closeFragment();
        }
    }

    @OnClick(R.id.edit_twofa_detail_account_picker_layout)
    public void onLinkToAccountClicked() {
        // Opens the screen where another account is picked. Its result comes back through
        // setLinkedAccount.
        showFragment(DEFAULT_VALUE, new LinkAccountFragment());
    }

    /**
     * TimerTask whose run happens on the timer's thread. It posts ShowDelayedRunnable to the UI
     * thread, because views must be touched there.
     */
    public final class DelayedUiTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new ShowDelayedRunnable(this));
        }
    }

    public static final class EditTwofaModule {}
}
