/*
 * Shows the settings screen for one identity. I1 reads the identity uuid and builds the presenter,
 * model, router and permission manager from the app component. onViewCreated binds the views,
 * registers and attaches the presenter, looks the identity up in Realm and passes it to
 * showIdentity. showIdentity either posts IdentityLoadedAction or closes the screen, and
 * showSettings fills the adapter with a single edit row. The delete button checks access and
 * folder permission before opening a confirmation dialog, whose answer arrives in onDialogResult;
 * M1 undoes the registration, attachment and view binding.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings;

import a4.FragmentHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.l0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bj.Folder;
import bj.UserItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;

import com.jumpcloud.pwm.android.R;
import com.selrovel.core.utils.casbin.CasbinManager;

import dagger.internal.Preconditions;

import e3.AppEventBus;

import f3.AccessDeniedException;
import f3.PickerConfig;

import app.common.AppLogger;
import app.common.StringUtils;

import ga.RealmLookup;

import in.ConfigKeys;

import io.realm.f2_2;
import io.realm.t1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import n6.IdentityLoadedAction;
import n6.IdentitySettingsModel;
import n6.IdentitySettingsPresenter;
import n6.IdentitySettingsView;
import n6.SettingsAdapter;
import n6.SettingsItem;
import n6.SettingsToggleListener;

import a9.MessageFormatter;

import rj.ActivityRouter;

import u2.AppComponent;

import vn.DataComponent;

import yi.AppPreferences;

import z2.ConfigStore;

import z3.ConfirmationDialog;

import base.BaseFragment;

/**
 * Settings for identity details
 */
public class IdentitySettingsFragment extends BaseFragment implements IdentitySettingsView {

    /**
     * Replaced in I1 by a presenter built by hand; the rest of the class reaches the event bus,
     * the Realm model and the attached view through it.
     */
    @Inject public IdentitySettingsPresenter presenter;
    @Inject public ActivityRouter dialogManager;
    /**
     * Decides in onDeleteClick whether the identity's folder allows deletion.
     */
    @Inject public CasbinManager casbinManager;

    /**
     * Null until ButterKnife.bind runs in onViewCreated and null again after unbind, so both view
     * fields are only usable in between.
     */
    @BindView(R.id.identity_settings_content_ui) public RecyclerView contentUiRecyclerView;
    @BindView(R.id.identity_settings_delete_btn) public Button deleteButton;

    /**
     * Created per view in onViewCreated; showSettings writes into it, so showSettings relies on
     * the view having been created first.
     */
    public SettingsAdapter settingsAdapter;

    /**
     * Stays null when the key is absent, and onViewCreated then closes the screen instead of
     * loading anything.
     */
    @Nullable public String identityUuid;
    /**
     * Set only by showIdentity; while it is null a delete click just closes the screen.
     */
    @Nullable public UserItem selectedIdentity;

    /**
     * Kept so M1 can release the bindings; it is null if onViewCreated never ran, which M1 checks.
     */
    public Unbinder unbinder;

    @Override
    public void I1(@Nullable final Bundle savedInstanceState) {
        super.I1(savedInstanceState);

        // A missing key leaves identityUuid null rather than failing here.
        identityUuid = t_3.getString("co.valrifen.android.Identity_details_uuid");

        // Dependency injection through the app component
        AppComponent appComponent = MykiApp.get(t1()).appComponent;
        IdentitySettingsFragment.ComponentBuilder module = new IdentitySettingsFragment.ComponentBuilder();
        Preconditions.checkNotNull(module);
        AppComponent component = appComponent.component;
        baseDependency = component.baseDependencyProvider.get();
        sharedDependency = component.sharedDependencyProvider.get();
        org.greenrobot.eventbus.EventBus eventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
        DataComponent dataComponent = Preconditions.checkNotNullFromComponent(component.coreComponent.dataComponent());
        f2_2 realm = Preconditions.checkNotNullFromComponent(component.coreComponent.realm());
        t1_2 realmConfiguration = Preconditions.checkNotNullFromComponent(component.coreComponent.realmConfiguration());
        ConfigStore configStore = component.configStoreProvider.get();
        // The model gets the component's Realm instance and configuration; onViewCreated later
        // queries this same realm for the identity.
        IdentitySettingsModel model = Preconditions.checkNotNullFromProvides(new IdentitySettingsModel(realm, realmConfiguration));
        AppEventBus appEventBus = component.appEventBusProvider.get();
        AppPreferences preferences = Preconditions.checkNotNullFromComponent(component.coreComponent.appPreferences());
        component.initialize();
        PickerConfig.Builder pickerConfigBuilder = new PickerConfig.Builder();
        pickerConfigBuilder.setSecondary(ConfigKeys.SECONDARY);
        pickerConfigBuilder.setPrimary(ConfigKeys.PRIMARY);
        pickerConfigBuilder.build();
        // A new presenter is made on each I1 call, sharing the component's event bus, app event
        // bus and preferences.
        presenter = Preconditions.checkNotNullFromProvides(new IdentitySettingsPresenter(eventBus, model, appEventBus, preferences));
        dialogManager = Preconditions.checkNotNullFromComponent(component.coreComponent.activityRouter());
        Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
        casbinManager = component.casbinManagerProvider.get();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void M1() {
        // Reverses onViewCreated: the presenter leaves the bus and drops this view, so
        // onViewCreated's presenter.view check finds no view afterwards.
        AppLogger.debug("Unregistering Event Bus");
        presenter.eventBus.unregister(presenter);
        presenter.detachView(this);

        // unbinder is null when the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        T = true;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before deleteButton or contentUiRecyclerView are touched below, since both are
        // null until bound.
        unbinder = ButterKnife.bind(this, view);

        AppLogger.debug("Registering Event Bus");
        // The isRegistered check matters because greenrobot EventBus throws if the same subscriber
        // is registered twice.
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.register(presenter);
        }
        presenter.attachView(this);

        settingsAdapter = new SettingsAdapter(r1().getLayoutInflater());

        // The recycler view gets its layout manager and the new adapter before any identity is
        // loaded.
        contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(t1()));
        contentUiRecyclerView.setAdapter(settingsAdapter);

        if (identityUuid != null) {
            // Finds the first UserItem whose userItem.uuid equals identityUuid; showIdentity
            // closes the screen when this comes back null.
            UserItem identity = (UserItem) RealmLookup.findFirst(presenter.model.realm, UserItem.class,
                    "userItem.uuid", identityUuid, 1);
            // Goes through presenter.view rather than this, so nothing is shown unless the
            // presenter has a view attached.
            IdentitySettingsView settingsView = presenter.view;
            if (settingsView != null) {
                settingsView.showIdentity(identity);
            }
        } else {
            closeScreen();
        }

        deleteButton.setText(R.string.delete_identity);
    }

    @OnClick(R.id.identity_settings_delete_btn)
    public void onDeleteClick() {
        // Access is checked before anything else; without it an AccessDeniedException is shown and
        // the method stops.
        if (!presenter.hasAccess(e2())) {
            showError(new AccessDeniedException());
            return;
        }

        // A click before any identity is set, or after showIdentity received null, just closes the
        // screen.
        if (selectedIdentity != null) {
            if (shouldBlockAction()) {
                return;
            }
            if (StringUtils.isNotEmpty(selectedIdentity.getCountry())) {
                String country = selectedIdentity.getCountry();
                String[] isoCountries = Locale.getISOCountries();
                HashMap<String, String> countryCodes = new HashMap<>();
                for (String code : isoCountries) {
                    countryCodes.put(new Locale("", code).getDisplayCountry(), code);
                }
                String countryIso = countryCodes.get(country);
            }

            // The folder of the identity's underlying user item is what the permission check looks
            // at.
            Folder folder = selectedIdentity.getUserItem().getFolder();
            if (casbinManager.hasFolderPermission(folder)) {
                // The dialog is tied to the EVENT_DELETE_ITEM event and carries the identity's
                // user item, with delete and keep labels from string resources.
                ConfirmationDialog dialog = ConfirmationDialog.ConfirmationDialogBuilder
                        .newInstance(getString(R.string.remove_identity),
                                getString(R.string.select_delete_option),
                                "EVENT_DELETE_ITEM",
                                "",
                                31,
                                null,
                                "",
                                R.drawable.ic_cat_identity,
                                R.drawable.ic_jc_logo,
                                getString(R.string.delete_identity),
                                R.drawable.ic_delete_forever,
                                getString(R.string.keep_identity),
                                R.drawable.grant_new,
                                -1,
                                false,
                                false,
                                false,
                                selectedIdentity.getUserItem(),
                                null,
                                false);
                // Setting this fragment as listener routes the dialog's outcome to onDialogResult.
                dialog.listener = this;
                l0_2 fragmentManager = s1();
                androidx.fragment.app.b_2 transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                transaction.e(0, dialog, "DialogFragment", 1);
                transaction.j();
            } else {
                // Without folder permission a long toast names the folder, formatted into
                // folder_permission_missing with the default locale.
                Toast.makeText(t1(), String.format(Locale.getDefault(), t1()
                        .getString(R.string.folder_permission_missing), folder.getName()), Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            closeScreen();
        }
    }

    @Override
    public String getFolderUuid() {
        // Yields an empty string, never null, when t_3 is null or holds no FOLDER_UUID entry.
        return t_3 != null ? t_3.getString("FOLDER_UUID", "") : "";
    }

    @Override
    public void showIdentity(@Nullable final UserItem userItem) {
        // Stored before the branch, so a null argument also clears any earlier selection and a
        // later delete click closes the screen.
        selectedIdentity = userItem;

        if (userItem != null) {
            // Both outcomes are handed to runOnUi rather than run inline.
            runOnUi(new IdentityLoadedAction(IdentitySettingsFragment.this, userItem));
        } else {
            runOnUi(IdentitySettingsFragment.this::closeScreen);
        }
    }

    @Override
    public void showSettings(final boolean isEditVisible, final boolean isSyncVisible,
            final boolean isSyncEnabled) {
        final List<SettingsItem> settingsItems = new ArrayList<>();
        final String title = getString(R.string.edit_identity);
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        final String body = getString(R.string.edit_identity_description);
        if (body == null) {
            throw new NullPointerException("Null body");
        }
        final Boolean hasSwitch = Boolean.FALSE;
        // The edit row is disabled exactly when edit is not visible: isEditVisible true gives
        // isDisabled false and an enabled row.
        final Boolean isDisabled = !isEditVisible;
        // The listener keeps this fragment and the edit flag for the row's callback.
        final SettingsToggleListener toggleListener = new SettingsToggleListener(this, isEditVisible);
        if (hasSwitch != null && isDisabled != null) {
            settingsItems.add(new SettingsItem(title,
                    body,
                    false,
                    false,
                    isDisabled.booleanValue(),
                    toggleListener));
            // The adapter's items are replaced wholesale with a read-only one-item list, and
            // notifyDataSetChanged redraws every row since no finer change is reported.
            settingsAdapter.items = Collections.unmodifiableList(settingsItems);
            settingsAdapter.notifyDataSetChanged();
            return;
        }
        final StringBuilder missing = new StringBuilder();
        if (hasSwitch == null) {
            missing.append(" hasSwitch");
        }
        if (hasSwitch == null) {
            missing.append(" isChecked");
        }
        if (isDisabled == null) {
            missing.append(" isDisabled");
        }
        throw new IllegalStateException(MessageFormatter.join("Missing required properties:", missing));
    }

    @Override
    public String getScreenType() {
        return "TYPE_IDENTITY_SETTINGS";
    }

    @Override
    public void onDialogResult(String result) {
        // Only the result ERROR, in any letter case, shows an error; any other result, including
        // null, closes the screen.
        if ("ERROR".equalsIgnoreCase(result)) {
            showError(new Throwable());
        } else {
            closeScreen();
        }
    }

    public static final class ComponentBuilder {
    }
}
