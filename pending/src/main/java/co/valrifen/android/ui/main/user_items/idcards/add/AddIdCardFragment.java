/*
 * Runs the screen for adding an ID card. onCreate wires the repository, presenter, event bus and
 * preferences from the app component. onViewCreated binds the views, fills defaults (dates, card
 * type, detected country, presenter folder) and attaches and registers the presenter;
 * onDestroyView undoes both. Date pickers, the type selector, the country dialog, the folder sheet
 * and the camera feed values back into fields. onAddPressed checks permission, reads the form,
 * builds the item JSON through the repository's config store, posts add and sync events, writes to
 * Realm, posts metadata and navigates back.
 */
package co.valrifen.android.ui.main.user_items.idcards.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import actions.ShowLoadingAction;

import appevents.AppEvents;

import base.AccessDeniedException;
import base.BaseFragment;
import base.PickerConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cards.CardListFragment;

import cardtype.CardTypeSelector;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.events.MetaDataEvent;
import co.valrifen.android.ui.main.MainActivity;
import co.valrifen.android.ui.main.user_items.change_ownership.selectfolder.SelectFolderBottomSheet;
import co.valrifen.android.ui.signup.verify.country_picker.CountryPickerDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;
import com.selrovel.core.data.local.database.entities.ItemMetaData;
import com.selrovel.core.utils.casbin.CasbinManager;

import content.ContextCompat;

import country.CountryAdapter;

import dagger.internal.Preconditions;

import di.AppComponent;

import org.greenrobot.eventbus.EventBus;

import folders.EditTextClickListener;
import folders.InputLayoutClickListener;

import idcard.AddIdCardPresenter;
import idcard.AddIdCardView;
import idcard.CardTypeSelectedListener;
import idcard.ExpiryClickListener;
import idcard.HideKeyboardListener;
import idcard.IdCardRepository;
import idcard.IssueClickListener;
import idcard.NavigateUpAction;
import idcard.PopFragmentAction;
import idcard.SaveCardCallback;
import idcard.ShowAttachmentAction;
import idcard.ShowMessageAction;

import in.ConfigKeys;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

import logging.CrashLogger;

import model.Folder;
import model.ImageAttachment;
import model.ItemRecord;
import model.UserItem;
import model.UserProfile;

import navigation.ActivityRouter;

import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionUtils;

import prefs.AppPreferences;

import resources.ResourcesCompat;

import store.ConfigStore;

import syncevents.FolderChangedEvent;
import syncevents.UserItemAddedEvent;

import ui.ToolbarUtils;

import app.common.AppLogger;
import app.common.StringUtils;

/**
 * Serves as the presenter's view and as the folder sheet's callback. The presenter is attached
 * only between onViewCreated and onDestroyView, so presenter.view can be null outside that span,
 * which onAddPressed checks.
 */
public class AddIdCardFragment extends BaseFragment implements AddIdCardView,
        SelectFolderBottomSheet.OnFolderSelectedListener {
    /**
     * Back-stack index handed to PopFragmentAction when navigateBack returns to the card list.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView
    public TextInputEditText nicknameEditText;

    @BindView
    public TextView typeTextView;

    @BindView
    public TextInputEditText idNumberEditText;

    @BindView
    public TextInputEditText nameOnIDNameEditText;

    @BindView
    public TextView expTextView;

    @BindView
    public LinearLayout expLinearLayout;

    @BindView
    public TextView issTextView;

    @BindView
    public LinearLayout issLinearLayout;

    @BindView
    public TextView countryTextView;

    @BindView
    public TextInputEditText additionalInfoEditText;

    @BindView
    public ScrollView scrollView;

    @BindView
    public Toolbar toolbar;

    @BindView
    public TextInputLayout nicknameInputLayout;

    @BindView
    public TextInputEditText folderEditText;

    @BindView
    public TextInputLayout folderInputLayout;

    /**
     * Camera photos as base64 JPEGs, appended by onActivityResult and passed whole, with documents
     * and tags, to buildIdCardJson.
     */
    public ArrayList<ImageAttachment> imageAttachments = new ArrayList<>();
    public ArrayList documents = new ArrayList<>();

    public CardTypeSelector cardTypeSelector;

    /**
     * Placeholder shown in the issue and expiry text views until a date is picked; onDateSelected
     * overwrites these fields.
     */
    public String issueDate = "-";

    public String expiryDate = "-";

    public String countryCode;

    public String countryName;

    public HashSet tags = new HashSet<>();

    /**
     * When true, onViewCreated keeps countryCode and countryName as they are instead of detecting
     * them again.
     */
    public boolean countryDetected = false;

    /**
     * Kept so onFolderSelected can dismiss the sheet that showFolderSelector opened.
     */
    public SelectFolderBottomSheet folderBottomSheet;

    @Inject
    public AppPreferences preferences;

    @Inject
    public ActivityRouter localeProvider;

    public Unbinder unbinder;

    public CountryPickerDialog countryPickerDialog;

    @Inject
    public EventBus eventBus;

    @Inject
    public AddIdCardPresenter presenter;

    @Override
    public void onDateSelected(final String date, final boolean isExpiredDate) {
        if (isExpiredDate) {
            expiryDate = date;
        } else {
            issueDate = date;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 @Nullable final Intent data) {
        // Handles only request code 1010, the code used when onRequestPermissionsResult launches
        // the capture intent; other codes and cancelled captures are ignored.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            // The capture intent returns its picture as a Bitmap under the "data" extra.
            final Bitmap photo = (Bitmap) data.getExtras().get("data");

            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Compressed at full JPEG quality, then encoded with NO_WRAP so the Base64 string has
            // no line breaks.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            final String base64Image = Base64.encodeToString(outputStream.toByteArray(),
                    Base64.NO_WRAP);

            final ImageAttachment attachment = new ImageAttachment();
            // A random UUID identifies each attachment.
            attachment.uuid = UUID.randomUUID().toString();
            attachment.base64 = base64Image;
            imageAttachments.add(attachment);
            // Shows the new attachment on the form.
            onAttachmentAdded(attachment);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies are pulled from the app component by hand. The repository is built before
        // the presenter because the presenter's constructor takes it. The presenter's event bus
        // comes from the same core component accessor as the fragment's.
        AppComponent appComponent = MykiApp.get(getContext()).appComponent;
        FragmentModule fragmentModule = new FragmentModule();
        Preconditions.checkNotNull(fragmentModule);
        AppComponent component = appComponent.appComponent;
        fragmentDependency = component.fragmentDependencyProvider.get();
        Preconditions.checkNotNullFromComponent(component.coreComponent.dataComponent());
        Realm realm = Preconditions.checkNotNullFromComponent(component.coreComponent.realm());
        RealmConfiguration realmConfiguration = Preconditions.checkNotNullFromComponent(
                component.coreComponent.realmConfiguration());
        ConfigStore configStore = component.configStoreProvider.get();
        AppPreferences appPreferences = Preconditions.checkNotNullFromComponent(
                component.coreComponent.preferences());
        EventBus repositoryEventBus = Preconditions.checkNotNullFromComponent(
                component.coreComponent.eventBus());
        // The repository bundles config store, preferences, Realm with its configuration, and an
        // event bus; onAddPressed reaches all of them through presenter.repository.
        IdCardRepository repository = Preconditions.checkNotNullFromProvides(new IdCardRepository(
                configStore, appPreferences, realm, realmConfiguration, repositoryEventBus));
        CrashLogger crashLogger = component.crashLoggerProvider.get();
        EventBus presenterEventBus = Preconditions.checkNotNullFromComponent(
                component.coreComponent.eventBus());
        Preconditions.checkNotNullFromComponent(component.coreComponent.preferences());
        CasbinManager casbinManager = component.casbinManagerProvider.get();
        PickerConfig.Builder pickerConfigBuilder = new PickerConfig.Builder();
        pickerConfigBuilder.secondaryKey(ConfigKeys.SECONDARY);
        pickerConfigBuilder.primaryKey(ConfigKeys.PRIMARY);
        pickerConfigBuilder.build();
        presenter = Preconditions.checkNotNullFromProvides(new AddIdCardPresenter(repository,
                crashLogger, presenterEventBus, casbinManager));
        eventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
        preferences = Preconditions.checkNotNullFromComponent(component.coreComponent.preferences());
        localeProvider = Preconditions.checkNotNullFromComponent(
                component.coreComponent.activityRouter());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment machinery adds the returned
        // view itself.
        return inflater.inflate(R.layout.add_id_card_view, container, false);
    }

    @Override
    public void onDestroyView() {
        AppLogger.debug("Unregistering Event Bus");
        presenter.detachView(this);
        presenter.eventBus.unregister(presenter);
        // unbinder is only set once onViewCreated has run, so a view that never finished setup is
        // not unbound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's home item is forwarded to the activity's back handling; returning false
        // leaves other items to other handlers.
        switch (item.getItemId()) {
            case android.R.id.home:
                requireActivity().onBackPressed();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Only request code 3 with every permission granted opens the camera. The MainActivity
        // flag and the isCamOpened preference are set before the capture starts, and its result
        // returns as 1010 to onActivityResult.
        if (requestCode == 3 && PermissionUtils
                .allGranted(grantResults)) {
            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).cameraLaunched = true;
            }
            preferences.sharedPreferences.edit().putBoolean("isCamOpened", true).apply();
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 1010);
        }
    }

    @Override
    public void onFolderSelected(Folder folder) {
        if (folderBottomSheet != null) {
            folderBottomSheet.dismiss();
        }
        presenter.selectedFolder = folder;
        folderEditText.setText(folder.getName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every later step here uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        setupView();
        setupToolbar(toolbar, true);
        // Both date views start as "-", or show the last picked dates if this fragment instance
        // outlived its previous view.
        expTextView.setText(expiryDate);
        issTextView.setText(issueDate);
        final int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        final Calendar calendar = currentMonth < 10 ? Calendar.getInstance() : Calendar
                .getInstance();
        calendar.get(Calendar.MONTH);
        Calendar.getInstance().get(Calendar.YEAR);
        issLinearLayout.setOnClickListener(new IssueClickListener(AddIdCardFragment.this));
        expLinearLayout.setOnClickListener(new ExpiryClickListener(AddIdCardFragment.this));

        // The selector is built once per fragment instance from the card_types string array and
        // survives view recreation; its listener reports choices back to this fragment.
        if (cardTypeSelector == null) {
            Resources resources = AddIdCardFragment.this.getResources();
            String[] cardTypeEntries = resources.getStringArray(R.array.card_types);
            cardTypeSelector = new CardTypeSelector(AddIdCardFragment.this.getActivity(), cardTypeEntries);
            cardTypeSelector.setOnTypeSelectedListener(new CardTypeSelectedListener(AddIdCardFragment.this));
        }

        if (typeTextView != null) {
            // Shows the entry at the selector's current index, so a recreated view keeps the
            // earlier choice.
            typeTextView.setText(cardTypeSelector.entries[cardTypeSelector.selectedIndex.getValue()]);
            typeTextView.setTextColor(ColorStateList.valueOf(ResourcesCompat.Api23Impl.getColor(
                    AddIdCardFragment.this.getResources(), R.color.jcTextColor, null)));
        }

        // Country detection uses the SIM's ISO code when a SIM is present, else the country of the
        // first configured locale; an empty result falls back to US.
        if (!countryDetected) {
            Context context = getContext();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            String countryCodeValue;
            if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
                // A SIM code such as "fr" becomes "FR" here, countryCode stores "fr", and
                // Locale("", "FR").getDisplayName() gives "France" under an English default
                // locale.
                countryCodeValue = tm.getSimCountryIso().toUpperCase();
            } else {
                Configuration config = context.getResources().getConfiguration();
                countryCodeValue = config.getLocales().get(0).getCountry();
            }
            if (StringUtils.isNotEmpty(countryCodeValue)) {
                Locale locale = new Locale("", countryCodeValue);
                countryCode = countryCodeValue.toLowerCase();
                countryName = locale.getDisplayName();
            } else {
                Locale locale = new Locale("", "US");
                countryCode = "us";
                countryName = locale.getDisplayName();
            }
        }
        // countryName is shown whether it was detected just now or kept from before.
        countryTextView.setText(countryName);
        countryTextView.setTextColor(ContextCompat.Api23Impl.getColor(getContext(), R.color.jcTextColor));
        // A new adapter and picker dialog are made on every view creation, and the adapter
        // receives the fragment's event bus.
        CountryAdapter countryAdapter = new CountryAdapter(getContext(), getActivity()
                .getLayoutInflater(), eventBus);
        CountryPickerDialog dialog = new CountryPickerDialog();
        dialog.countryAdapter = countryAdapter;
        countryPickerDialog = dialog;
        ToolbarUtils.tintToolbarIcons(this, toolbar, R.color.jcToolbarIconColor);
        // Touches on the root view go to HideKeyboardListener.
        view.setOnTouchListener(new HideKeyboardListener(this));
        AppLogger.debug("Registering Event Bus");
        presenter.attachView(this);
        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // guarded; onDestroyView unregisters it.
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.register(presenter);
        }
        // Both the folder layout and its text field get click listeners, so a tap on either one is
        // handled.
        folderInputLayout.setOnClickListener(new InputLayoutClickListener(1, this));
        folderEditText.setOnClickListener(new EditTextClickListener(1, this));
        // If the presenter already holds a folder, its name is shown on the folder field.
        Folder folder = presenter.getFolder();
        if (folder != null) {
            folderEditText.setText(folder.getName());
        }
    }

    @OnClick
    public void addCountryPressed() {
        if (isActionBlocked()) {
            return;
        }
        if (countryPickerDialog != null) {
            countryPickerDialog.show(getChildFragmentManager(), "country dialog");
        }
    }

    @OnClick
    public void addTypePreessed() {
        // The selector is null until onViewCreated has built it.
        if (cardTypeSelector != null) {
            cardTypeSelector.show();
        }
    }

    @Override
    public void navigateBack() {
        FragmentManager fm = Objects.requireNonNull(requireActivity()).getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.content);
        if (fm.getBackStackEntryCount() > 0 && currentFragment instanceof CardListFragment) {
            runOnUi(new PopFragmentAction(this, DEFAULT_INDEX));
        } else {
            runOnUi(new NavigateUpAction(this));
        }

    }

    @Override
    public void showFolderSelector(Folder selectedFolder, ArrayList excludeFolderIDs) {
        if (isActionBlocked()) {
            return;
        }

        folderBottomSheet = SelectFolderBottomSheet.newInstance(selectedFolder, excludeFolderIDs);
        folderBottomSheet.show(getChildFragmentManager(), "SelectFolderBottomSheet");
    }

    @Override
    public void showAlert(String title, String message) {
        runOnUi(new ShowMessageAction(this, title, message));
    }

    @Override
    public void showLoading() {
        runOnUi(new ShowLoadingAction(1, this));
    }


    @OnClick
    public void onAddPressed() {
        if (!presenter.hasAddPermission(getPermissionContext())) {
            handleError(new AccessDeniedException());
            return;
        }
        nicknameInputLayout.setErrorEnabled(false);
        // Focus is cleared before the fields are read.
        clearInputFocus();
        String nickname = nicknameEditText.getText().toString();
        String type = typeTextView.getText().toString();
        String idNumber = idNumberEditText.getText().toString();
        String nameOnId = nameOnIDNameEditText.getText().toString();
        String issued = issTextView.getText().toString();
        String expires = expTextView.getText().toString();
        // Country values come from the fields set by detection or the picker, not from
        // countryTextView.
        String selectedCountryName = countryName;
        String selectedCountryCode = countryCode;
        String additionalInfo = additionalInfoEditText.getText().toString();
        preferences.getUserName();
        String accountId = preferences.getAccountId();
        // An empty nickname only makes the attached view show loading; no item is built and the
        // screen stays open.
        if (StringUtils.isEmpty(nickname)) {
            AddIdCardView view = presenter.view;
            if (view != null) {
                view.showLoading();
            }
        } else {
            String info = additionalInfo == null ? "" : additionalInfo;
            presenter.crashLogger.log("addCard in AddCreditCardDetailPresenter");
            // The folder is the presenter's folder if set, else the current profile's default
            // folder looked up in the config store, else null.
            Folder folder;
            if (presenter.getFolder() != null) {
                folder = presenter.getFolder();
            } else {
                UserProfile profile = presenter.repository.configStore.getCurrentProfile();
                if (profile != null && profile.getDefaultFolderId() != null) {
                    folder = presenter.repository.configStore.findFolder(profile.getDefaultFolderId());
                } else {
                    folder = null;
                }
            }
            IdCardRepository repository = presenter.repository;
            // The same fresh UUID is passed to buildIdCardJson and then used to look the item up.
            String uuid = UUID.randomUUID().toString();
            UserItem userItem = null;
            try {
                JSONObject itemJson = repository.configStore.buildIdCardJson(uuid, nickname, type,
                        idNumber, nameOnId, issued, expires, selectedCountryName, selectedCountryCode,
                        info, imageAttachments, tags, documents, accountId, folder);
                // The lookup runs right after buildIdCardJson and before the Realm transaction;
                // its result decides whether the metadata steps below run.
                UserItem createdItem = repository.configStore.findUserItem(uuid);
                JSONObject payload = new JSONObject();
                // Subscribers receive the item JSON wrapped as {"userItem": itemJson}.
                payload.put("userItem", itemJson);
                // The sticky FolderChangedEvent is posted only when the repository's preferences
                // report an account id other than the one read from the fragment's preferences.
                if (!repository.preferences.getAccountId().equals(accountId)) {
                    UserProfile profile = repository.configStore.findProfile(accountId);
                    Boolean isArchived = Boolean.FALSE;
                    if (isArchived == null) {
                        StringBuilder missing = new StringBuilder();
                        if (isArchived == null) {
                            missing.append(" isArchived");
                        }
                        throw new IllegalStateException("Missing required properties:" + missing);
                    }
                    FolderChangedEvent folderChangedEvent = new FolderChangedEvent(accountId, isArchived, profile);
                    AppLogger.debug("---> Event %s", FolderChangedEvent.class.getCanonicalName());
                    repository.eventBus.postSticky(folderChangedEvent);
                }
                UserItemAddedEvent addedEvent = new UserItemAddedEvent(payload);
                AppLogger.debug("---> Event %s", UserItemAddedEvent.class.getCanonicalName());
                repository.eventBus.post(addedEvent);
                Realm realm = Realm.getInstance(repository.realmConfiguration);
                // SaveCardCallback runs inside a Realm transaction with the nickname, type and
                // name on the ID; the instance is closed right after.
                realm.executeTransaction(new SaveCardCallback(nickname, type, nameOnId));
                realm.close();
                userItem = createdItem;
            } catch (JSONException e) {
                AppLogger.error("error AddIdCardModel::addIdCard", e);
            }
            // Only for a found item is ItemsUpdated posted. If the item also has a record, one
            // ItemMetaData is built from it with a short-lived Realm instance and posted in a
            // MetaDataEvent.
            if (userItem != null) {
                presenter.eventBus.post(new AppEvents.ItemsUpdated());
                ItemRecord record = userItem.getItemRecord();
                if (record != null) {
                    ArrayList<ItemMetaData> metaDataList = new ArrayList<>();
                    IdCardRepository metaRepository = presenter.repository;
                    Realm realm = Realm.getInstance(metaRepository.realmConfiguration);
                    ItemMetaData metaData = metaRepository.configStore.createItemMetaData(record, 1, realm);
                    realm.close();
                    metaDataList.add(metaData);
                    MetaDataEvent event = new MetaDataEvent(metaDataList);
                    AppLogger.debug("--> Event %s", event.toString());
                    presenter.eventBus.post(event);
                }
            } else {
                AppLogger.error("error AddIdCardPresenter::addIDCard", new Throwable("User id card null"));
            }
            // Whether saving succeeded or not, the attached view navigates back.
            AddIdCardView view = presenter.view;
            if (view != null) {
                view.navigateBack();
            }
        }
    }

    @Override
    public void clearInputFocus() {
        super.clearInputFocus();
        nicknameEditText.clearFocus();
        idNumberEditText.clearFocus();
        nameOnIDNameEditText.clearFocus();
        additionalInfoEditText.clearFocus();
    }

    @Override
    public void onAttachmentAdded(ImageAttachment base64Image) {
        runOnUi(new ShowAttachmentAction(this, base64Image));
    }

    public static final class FragmentModule {

    }
}
