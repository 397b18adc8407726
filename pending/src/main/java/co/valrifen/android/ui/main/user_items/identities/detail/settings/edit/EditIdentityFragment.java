/*
 * Edits a stored identity record that is found by its uuid. I1 reads the uuid from t_3 and builds
 * its collaborators by hand from the parent component. Y1 binds the form, sets up the title,
 * gender and country pickers, registers the UserItemManager and asks it to show the stored
 * identity. On save, each form value is compared with a detached copy of the stored identity, and
 * the names of the changed fields are kept on the manager. The repository is then asked to update
 * the record, and events are posted on the manager's bus. Results come back through the
 * EditIdCardPresenter callbacks, and any path without a uuid closes the screen.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings.edit;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import appevents.AppEventBus;

import base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.events.MetaDataEvent;
import co.valrifen.android.ui.signup.verify.country_picker.CountryPickerDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;
import com.selrovel.core.data.local.database.entities.ItemMetaData;

import common.AccessDeniedException;
import common.PickerConfig;

import config.ConfigStore;

import countrypicker.CountryAdapter;

import dagger.internal.Preconditions;

import data.DataComponent;

import di.AppComponent;

import editidentity.EditIdCardPresenter;
import editidentity.ErrorAction;
import editidentity.GenderListener;
import editidentity.IdentityRepository;
import editidentity.SaveResultAction;
import editidentity.ShowProgressAction;
import editidentity.TitleListener;
import editidentity.TouchListener;
import editidentity.UserItemAction;
import editidentity.UserItemManager;

import entities.IdentityItem;
import entities.UserItem;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import itemevents.UserItemAddedEvent;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import keys.ConfigKeys;

import navigation.ActivityRouter;

import org.json.JSONException;
import org.json.JSONObject;

import pickers.FolderAdapter;
import pickers.TitleAdapter;

import queries.RealmLookup;

import services.CoreServices;

import app.common.AppLogger;
import app.common.StringUtils;

/**
 * Acts as both the screen and the presenter view of UserItemManager, which calls back into it
 * through its view reference between attachView in Y1 and detachView in M1.
 */
public class EditIdentityFragment extends BaseFragment implements EditIdCardPresenter {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Although marked for injection, it is assigned by hand in I1. The manager carries the
     * repository, the event bus and the attached view that Y1 and onAddPressed use.
     */
    @Inject
    public UserItemManager userItemManager;
    /**
     * The picker adapters and the country dialog stay null until Y1 builds them, so each click
     * handler checks for null first.
     */
    public TitleAdapter titleAdapter;
    public FolderAdapter genderAdapter;
    public CountryPickerDialog countryDialog;
    /**
     * In Y1, title and gender fall back to the adapter default only when they are empty or null.
     * Country is not defaulted and may stay null.
     */
    public String title;
    public String gender;
    public String country;
    @Inject
    public EventBus eventBus;
    @Inject
    public ActivityRouter activityRouter;
    /**
     * Set by ButterKnife.bind in Y1 and released in M1 before super.M1.
     */
    public Unbinder unbinder;

    @BindView(R.id.edit_identity_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.edit_identity_nickname_edit_text)
    public TextInputEditText nicknameEditText;
    @BindView(R.id.edit_identity_firstname_edit_text)
    public TextInputEditText firstnameEditText;
    @BindView(R.id.edit_identity_middlename_edit_text)
    public TextInputEditText middlenameEditText;
    @BindView(R.id.edit_identity_lastname_edit_text)
    public TextInputEditText lastnameEditText;
    @BindView(R.id.edit_identity_email_edit_text)
    public TextInputEditText emailEditText;
    @BindView(R.id.edit_identity_number_edit_text)
    public TextInputEditText numberEditText;
    @BindView(R.id.edit_identity_firstaddress_edit_text)
    public TextInputEditText firstaddressEditText;
    @BindView(R.id.edit_identity_secondaddress_edit_text)
    public TextInputEditText secondaddressEditText;
    @BindView(R.id.edit_identity_zipcode_edit_text)
    public TextInputEditText zipcodeEditText;
    @BindView(R.id.edit_identity_city_edit_text)
    public TextInputEditText cityEditText;
    @BindView(R.id.add_identity_gender_text_view)
    public TextView genderTextView;
    @BindView(R.id.add_identity_title_text_view)
    public TextView titleTextView;
    @BindView(R.id.edit_identity_country_text_view)
    public TextView countryTextView;
    @BindView(R.id.edit_identity_additional_info_edit_text)
    public TextInputEditText additionalInfoEditText;
    @BindView(R.id.edit_identity_nickname_input_layout)
    public TextInputLayout nicknameInputLayout;
    @BindView(R.id.add_identity_firstname_input_layout)
    public TextInputLayout firstnameInputLayout;
    @BindView(R.id.add_identity_lastname_input_layout)
    public TextInputLayout lastnameInputLayout;
    @BindView(R.id.edit_identity_scroll_view)
    public ScrollView scrollView;

    /**
     * Read from t_3 in I1. When it is null, both Y1 and onAddPressed close the screen instead of
     * loading or saving anything.
     */
    public String editUuid;
    ArrayList<IdentityItem> items = new ArrayList<>();
    /**
     * On save, the removed entries are concatenated before the added ones, and the combined list
     * goes to updateIdentity as its last argument.
     */
    public ArrayList<ItemMetaData> addedItemMetaData = new ArrayList<>();
    public ArrayList<ItemMetaData> removedItemMetaData = new ArrayList<>();
    public boolean modified = false;
    /**
     * Passed unchanged to updateIdentity as its fields argument.
     */
    public HashSet<String> selectedFields = new HashSet<>();

    @OnClick(R.id.edit_identity_add_to_folder_button)
    public void addCountryPressed() {
        // shouldIgnoreClick can drop this press before the dialog is shown.
        if (shouldIgnoreClick()) {
            return;
        }
        if (countryDialog != null) {
            // Shows the dialog under the tag "country dialog". The dialog's CountryAdapter shares
            // the fragment's eventBus.
            countryDialog.t2(s1(), "country dialog");
        }
    }

    @OnClick(R.id.edit_identity_title_image_view)
    public void onTitlePressed() {
        if (titleAdapter != null) {
            titleAdapter.show();
        }
    }

    @OnClick(R.id.edit_identity_gender_image_view)
    public void onGenderPressed() {
        if (genderAdapter != null) {
            genderAdapter.show();
        }
    }

    @Override
    public void I1(Bundle savedInstanceState) {
        super.I1(savedInstanceState);
        editUuid = t_3.getString("co.valrifen.android.edit_identity_uuid");

        // Dependency injection, resolved directly from the component
        AppComponent appComponent = MykiApp.get(t1()).appComponent;
        EditIdentityModule module = new EditIdentityModule();
        Preconditions.checkNotNull(module);
        AppComponent parentComponent = appComponent.parentComponent;
        sessionManager = parentComponent.sessionManagerProvider.get();
        preferences = parentComponent.preferencesProvider.get();
        // The configuration is kept by the repository so onAddPressed can open fresh Realm
        // instances. The shared realm instance is the one Y1 queries.
        RealmConfiguration realmConfiguration =
                Preconditions.checkNotNullFromComponent(parentComponent.dependencies.realmConfiguration());
        Realm realm = Preconditions.checkNotNullFromComponent(parentComponent.dependencies.realm());
        ConfigStore configStore = parentComponent.configStoreProvider.get();
        IdentityRepository repository = Preconditions.checkNotNullFromProvides(
                new IdentityRepository(realmConfiguration, realm, configStore));
        AppEventBus appEventBus = parentComponent.appEventBusProvider.get();
        DataComponent dataComponent =
                Preconditions.checkNotNullFromComponent(parentComponent.dependencies.dataComponent());
        EventBus componentEventBus =
                Preconditions.checkNotNullFromComponent(parentComponent.dependencies.eventBus());
        CoreServices coreServices = parentComponent.coreServicesProvider.get();
        PickerConfig.Builder pickerConfigBuilder = new PickerConfig.Builder();
        pickerConfigBuilder.setSecondary(ConfigKeys.SECONDARY);
        pickerConfigBuilder.setPrimary(ConfigKeys.PRIMARY);
        pickerConfigBuilder.build();
        userItemManager = Preconditions.checkNotNullFromProvides(
                new UserItemManager(repository, appEventBus, componentEventBus));
        // Taken from the same dependency as componentEventBus. Y1 hands it to the CountryAdapter.
        eventBus = Preconditions.checkNotNullFromComponent(parentComponent.dependencies.eventBus());
        activityRouter = Preconditions.checkNotNullFromComponent(parentComponent.dependencies.activityRouter());
    }

    @Override
    public View K1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.K1(inflater, container, savedInstanceState);
    }

    @Override
    public void
    Y1(View view, Bundle savedInstanceState) {
        super.Y1(view, savedInstanceState);
        // The @BindView fields are null until this bind, so every use of them below must come
        // after it.
        unbinder = ButterKnife.bind(this, view);
        setupToolbar(toolbar);

        countryTextView.setText(country);
        countryTextView.setTextColor(
                ContextCompat.getColor(t1(), R.color.jcTextColor));
        // Fixed picker labels. When no title is set, the adapter's getDefaultValue supplies the
        // starting one.
        String[] titleStringArrayValues = {"Mr", "Mrs", "Miss"};
        titleAdapter = new TitleAdapter(r1(), titleStringArrayValues);
        titleAdapter.setListener(new TitleListener(this));

        // Keeps a title already held in the field, so only an empty or null value is replaced with
        // the default.
        if (StringUtils.isEmpty(title)) {
            title = titleAdapter.getDefaultValue();
        }

        if (titleTextView != null) {
            titleTextView.setText(title);
            titleTextView.setTextColor(ColorStateList.valueOf(
                    ResourcesCompat.getColor(w1(), R.color.jcTextColor, null)));
        }

        String[] genderStringArrayValues = {"Male", "Female", "Other"};
        genderAdapter = new FolderAdapter(r1(), genderStringArrayValues);
        genderAdapter.setListener(new GenderListener(this));

        // Uses the same rule as for title: a gender already held in the field survives, and only
        // an empty or null one takes the adapter default.
        if (StringUtils.isEmpty(gender)) {
            gender = genderAdapter.getDefaultValue();
        }

        if (genderTextView != null) {
            genderTextView.setText(gender);
            genderTextView.setTextColor(ColorStateList.valueOf(
                    ResourcesCompat.getColor(w1(), R.color.jcTextColor, null)));
        }

        // A fresh dialog and adapter are built on each call, replacing any earlier ones.
        CountryAdapter countryAdapter = new CountryAdapter(t1(), r1().getLayoutInflater(), eventBus);
        countryDialog = new CountryPickerDialog();
        countryDialog.adapter = countryAdapter;

        view.setOnTouchListener(new TouchListener(this));
        AppLogger.debug("Registering Event Bus");
        // attachView comes before the lookup, so manager.view is available for the showIdentity
        // call below.
        userItemManager.attachView(this);
        // The check keeps the manager from being registered twice if the view is created again
        // while it is still subscribed; greenrobot EventBus throws on a repeated register.
        if (!userItemManager.eventBus.isRegistered(userItemManager)) {
            userItemManager.eventBus.register(userItemManager);
        }
        // Looks up one IdentityItem by the nested field userItem.uuid on the repository's shared
        // realm. If nothing matches, no callback is made and the form stays as set up above.
        if (editUuid != null) {
            UserItemManager manager = userItemManager;
            IdentityItem identity = (IdentityItem) RealmLookup.findByField(
                    manager.repository.realm, IdentityItem.class, "userItem.uuid", editUuid, 1);
            if (identity != null) {
                EditIdCardPresenter presenterView = manager.view;
                if (presenterView != null) {
                    presenterView.showIdentity(identity);
                } else {
                    EditIdCardPresenter fallbackView = manager.view;
                    if (fallbackView != null) {
                        fallbackView.closeView();
                    }
                }
            }
        } else {
            // no uuid to look for
            closeView();
        }
    }

    @Override
    public void M1() {
        AppLogger.debug("Unregistering Event Bus");
        userItemManager.detachView(this);
        userItemManager.eventBus.unregister(userItemManager);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.M1();
    }

    @Override
    public void showIdentity(IdentityItem userItem) {
        // The form is filled by UserItemAction, which is handed to runOnUi.
        runOnUi(new UserItemAction(this, userItem));
    }

    @Override
    public void closeView() {
        // finishScreen is routed through runOnUi, like the other result callbacks.
        runOnUi(this::finishScreen);
    }

    @OnClick(R.id.edit_identity_toolbar_check)
    public void onAddPressed() {
        // The access check uses e2(), and a failure is reported as an AccessDeniedException before
        // any form state is touched.
        if (!userItemManager.hasAccess(e2())) {
            onError(new AccessDeniedException());
            return;
        }
        // Clears errors shown by earlier attempts before this one is validated.
        nicknameInputLayout.setErrorEnabled(false);
        firstnameInputLayout.setErrorEnabled(false);
        lastnameInputLayout.setErrorEnabled(false);
        hideKeyboard();
        if (editUuid != null) {
            final ArrayList<ItemMetaData> metaData = new ArrayList<>();
            metaData.addAll(removedItemMetaData);
            metaData.addAll(addedItemMetaData);
            UserItemManager manager = userItemManager;
            String uuid = editUuid;
            String nickname = nicknameEditText.getText().toString();
            String firstName = firstnameEditText.getText().toString();
            String middleName = middlenameEditText.getText().toString();
            String lastName = lastnameEditText.getText().toString();
            String email = emailEditText.getText().toString();
            String number = numberEditText.getText().toString();
            String firstAddress = firstaddressEditText.getText().toString();
            String secondAddress = secondaddressEditText.getText().toString();
            String zipCode = zipcodeEditText.getText().toString();
            String city = cityEditText.getText().toString();
            // Title and gender are read from their text views, which show the current picker
            // choices. Country comes from the field instead.
            String titleValue = titleTextView.getText().toString();
            String genderValue = genderTextView.getText().toString();
            String countryValue = country;
            String additionalInfo = additionalInfoEditText.getText().toString();
            HashSet<String> fields = selectedFields;
            // An empty nickname stops the save. Only showNicknameRequired is called, through
            // manager.view.
            if (StringUtils.isEmpty(nickname)) {
                EditIdCardPresenter presenterView = manager.view;
                if (presenterView != null) {
                    presenterView.showNicknameRequired();
                }
            } else {
                // The same info string is used both for the change comparison and for the update.
                String info = additionalInfo == null ? "" : additionalInfo;
                // A separate Realm is opened from the configuration. copyFromRealm detaches the
                // match so it can still be read after close, because a managed Realm object cannot
                // be accessed once its Realm is closed.
                Realm realm = Realm.getInstance(manager.repository.realmConfiguration);
                IdentityItem found = (IdentityItem) RealmLookup.findByField(
                        realm, IdentityItem.class, "userItem.uuid", uuid, 1);
                IdentityItem identity;
                if (found != null) {
                    identity = realm.copyFromRealm(found);
                } else {
                    identity = null;
                }
                realm.close();
                // When no stored identity matches the uuid, the method ends without any callback.
                if (identity != null) {
                    // Each differing field adds its name. For example, if only city changed from
                    // "Paris" to "Lyon", the list is ["city"], its size of 1 allows the save, and
                    // createMetaData later receives that list. A stored null compared with an
                    // empty form value also counts as changed.
                    RealmList<String> changedFields = new RealmList<>();
                    if (!nickname.equals(identity.getUserItem().realmGet$nickname())) {
                        changedFields.add("nickname");
                    }
                    if (!titleValue.equals(identity.getTitle())) {
                        changedFields.add("title");
                    }
                    if (!firstName.equals(identity.getFirstName())) {
                        changedFields.add("firstName");
                    }
                    if (!middleName.equals(identity.getMiddleName())) {
                        changedFields.add("middleName");
                    }
                    if (!lastName.equals(identity.getLastName())) {
                        changedFields.add("lastName");
                    }
                    if (!email.equals(identity.getEmail())) {
                        changedFields.add("email");
                    }
                    if (!number.equals(identity.getNumber())) {
                        changedFields.add("number");
                    }
                    if (!firstAddress.equals(identity.getFirstAddressLine())) {
                        changedFields.add("firstAddressLine");
                    }
                    if (!secondAddress.equals(identity.getSecondAddressLine())) {
                        changedFields.add("SecondAddressLine");
                    }
                    if (!zipCode.equals(identity.getZipCode())) {
                        changedFields.add("zipCode");
                    }
                    if (!city.equals(identity.getCity())) {
                        changedFields.add("city");
                    }
                    if (!genderValue.equals(identity.getGender())) {
                        changedFields.add("gender");
                    }
                    // Unlike the text-view values, countryValue may be null, so a null-safe
                    // comparison is used here.
                    if (countryValue == null ? identity.getCountry() != null : !countryValue.equals(identity.getCountry())) {
                        changedFields.add("country");
                    }
                    if (!info.equals(identity.getAdditionalInfo())) {
                        changedFields.add("additionalInfo");
                    }
                    // Stored on the manager so the metadata step further down reads the same list
                    // through manager.changedFields.
                    manager.changedFields = changedFields;
                    // With nothing changed, onSaveResult(FALSE) is sent and neither the repository
                    // nor the event bus is touched.
                    if (changedFields.size() > 0) {
                        // The payload keys follow the form fields, except that the title goes
                        // under jobTitle and the additional info is left out.
                        JSONObject object = new JSONObject();
                        try {
                            JSONObject userItemObject = new JSONObject();
                            userItemObject.put("accountType", 31);
                            userItemObject.put("uuid", identity.getUserItem().realmGet$uuid());
                            userItemObject.put("nickname", nickname);
                            userItemObject.put("jobTitle", titleValue);
                            userItemObject.put("firstName", firstName);
                            userItemObject.put("middleName", middleName);
                            userItemObject.put("lastName", lastName);
                            userItemObject.put("gender", genderValue);
                            userItemObject.put("email", email);
                            userItemObject.put("number", number);
                            userItemObject.put("firstAddressLine", firstAddress);
                            userItemObject.put("secondAddressLine", secondAddress);
                            userItemObject.put("zipCode", zipCode);
                            userItemObject.put("city", city);
                            userItemObject.put("country", countryValue);
                            object.put("userItem", userItemObject);
                            // Every put above runs before this call, so a JSONException from them
                            // means no update was attempted. A non-null result leads to
                            // onSaveResult(TRUE); a null result closes the view.
                            IdentityItem updated = manager.repository.updateIdentity(
                                    identity.getUserItem().realmGet$uuid(), nickname, firstName, middleName,
                                    lastName, email, number, firstAddress, secondAddress, zipCode, city,
                                    titleValue, genderValue, countryValue, info, fields, metaData);
                            if (updated != null) {
                                EditIdCardPresenter presenterView = manager.view;
                                if (presenterView != null) {
                                    presenterView.onSaveResult(Boolean.TRUE);
                                }
                            } else {
                                EditIdCardPresenter presenterView = manager.view;
                                if (presenterView != null) {
                                    presenterView.closeView();
                                }
                            }
                            // The UserItemAddedEvent is posted whether or not the update returned
                            // an item.
                            UserItemAddedEvent event = new UserItemAddedEvent(object);
                            AppLogger.debug("---> Event %s", UserItemAddedEvent.class.getCanonicalName());
                            manager.eventBus.post(event);
                            // Metadata is created only when the updated identity has a UserItem.
                            // It is built on yet another short-lived Realm, which is closed right
                            // after createMetaData, and is posted as a one-item MetaDataEvent.
                            UserItem updatedUserItem = updated != null ? updated.getUserItem() : null;
                            if (updatedUserItem != null) {
                                ArrayList<ItemMetaData> metaDataList = new ArrayList<>();
                                IdentityRepository repository = manager.repository;
                                RealmList<String> updatedFields = manager.changedFields;
                                Realm metaDataRealm = Realm.getInstance(repository.realmConfiguration);
                                ItemMetaData data = repository.configStore.createMetaData(
                                        updatedUserItem, 3, metaDataRealm, updatedFields);
                                metaDataRealm.close();
                                metaDataList.add(data);
                                MetaDataEvent metaDataEvent = new MetaDataEvent(metaDataList);
                                AppLogger.debug("--> Event %s ", event.toString());
                                manager.eventBus.post(metaDataEvent);
                            }
                        } catch (JSONException e) {
                            // The error is logged and then passed to onError through manager.view.
                            AppLogger.error("error EditIdentityPresenter::onUpdateServer", e);
                            EditIdCardPresenter presenterView = manager.view;
                            if (presenterView != null) {
                                presenterView.onError(e);
                            }
                        }
                    } else {
                        EditIdCardPresenter presenterView = manager.view;
                        if (presenterView != null) {
                            presenterView.onSaveResult(Boolean.FALSE);
                        }
                    }
                }
            }
        } else {
            // Without an edit uuid there is nothing to save, so the screen closes.
            closeView();
        }
    }

    @Override
    public void showError(String title, String msg) {
        runOnUi(new ErrorAction(this, title));
    }

    @Override
    public void showNicknameRequired() {
        runOnUi(new ShowProgressAction(this));
    }

    @Override
    public void onSaveResult(Boolean result) {
        runOnUi(new SaveResultAction(this, result));
    }

    @Override
    public String getItemType() {
        return "TYPE_IDENTITY_EDIT";
    }

    @Override
    public void setMenuOptions(boolean create, boolean createFolder, boolean search) {
    }

    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        nicknameEditText.clearFocus();
        additionalInfoEditText.clearFocus();
    }

    @Override
    public String getFolderUuid() {
        return t_3 != null ? t_3.getString("FOLDER_UUID", "") : "";
    }

    /**
     * Has no bindings. I1 creates an instance and checks it for null before wiring the
     * dependencies by hand.
     */
    @dagger.Module
    public static final class EditIdentityModule {

    }
}
