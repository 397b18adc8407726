/*
 * Shows the settings screen for one ID card and handles deleting it. onCreate reads the card UUID
 * from the arguments and injects the presenter through a Dagger component built on the app
 * component. onViewCreated binds the views, attaches the presenter, installs the adapter and asks
 * the presenter for the card. The presenter then calls back through the IdCardSettingsView methods
 * to store the item and fill the option list. The delete button checks permission twice, first for
 * the user and then for the card's folder, before it opens a confirmation dialog. That dialog
 * reports clicks back to this fragment.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;

import com.jumpcloud.pwm.android.R;
import com.selrovel.core.utils.casbin.CasbinManager;

import dagger.Component;
import dagger.Module;

import dialogs.ConfirmationDialog;

import errors.AccessDeniedException;

import base.BaseFragment;

import idcardsettings.IdCardSettingsAdapter;
import idcardsettings.IdCardSettingsOption;
import idcardsettings.IdCardSettingsPresenter;
import idcardsettings.IdCardSettingsView;
import idcardsettings.RefreshTask;
import idcardsettings.ToggleListener;
import idcardsettings.UserItemReadyTask;

import injection.AppComponent;

import models.Folder2;
import models.ItemRecord;

import routing.ActivityRouter;

import app.common.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the presenter's view: the presenter pushes the loaded item, refresh requests and the
 * edit option into it, and it returns the folder UUID and the settings type.
 */
public class IdCardSettingsFragment extends BaseFragment implements IdCardSettingsView {

  public static final int DEFAULT_FLAGS = 0;
  /**
   * Set once in onCreate; it stays null when the argument key is absent, and onViewCreated then
   * shows an error instead of loading.
   */
  public String cardUuid;
  /**
   * Null until the presenter calls setUserItem; onDeleteClick shows an error while it is still
   * null.
   */
  public ItemRecord userItem;

  /**
   * Created in each onViewCreated, so updateEditOption needs the view to exist before it can
   * publish items.
   */
  public IdCardSettingsAdapter adapter;

  public Unbinder unbinder;

  /** Binding. **/

  @BindView(R.id.id_card_settings_content_ui)
  public RecyclerView contentUiRecyclerView;

  @BindView(R.id.id_card_settings_delete_btn)
  public Button deleteButton;

  /** Injected. **/

  @Inject
  public IdCardSettingsPresenter presenter;

  @Inject
  public ActivityRouter itemRepository;

  @Inject
  public CasbinManager casbinManager;

  /** Fragment Lifecycle. **/

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //noinspection ConstantConditions
    cardUuid = getArguments().getString("co.valrifen.android.ID_card_details_uuid");

    // Injection must finish before onViewCreated, which uses the presenter right away; the module
    // is empty, so every dependency comes from AppComponent.
    DaggerIdCardSettingsFragment_IdCardSettingsComponent.builder()
        .appComponent(MykiApp.get(getContext()).appComponent)
        .idCardSettingsModule(new IdCardSettingsModule())
        .build().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
      return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The Unbinder is kept so that onDestroyView can clear the bound views.
    unbinder = ButterKnife.bind(this, view);

    presenter.attachView(this);

    adapter = new IdCardSettingsAdapter(getActivity().getLayoutInflater());
    contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    contentUiRecyclerView.setAdapter(adapter);

    // A null UUID means the argument was missing, so no lookup is started.
    if (cardUuid != null) {
      presenter.findByUuid(cardUuid);
    } else {
      showErrorMessage();
    }

    deleteButton.setText(R.string.delete_card);
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached before the views are cleared; the null check covers a view that
    // was never bound.
    presenter.detachView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /** UI Event Handlers. **/

  @OnClick(R.id.id_card_settings_delete_btn)
  public void onDeleteClick() {
    // The user-level check runs first; if it is denied, the attempt ends with an
    // AccessDeniedException message and nothing else is checked.
    if (!presenter.isAllowed(getUserId())) {
      showError(new AccessDeniedException());
      return;
    }

    if (userItem != null) {
      // While isBusy reports true, a tap is ignored without any message.
      if (isBusy()) {
        return;
      }
      if (StringUtils.isBlank(userItem.getName())) {
        // Looks up the ISO code of the card's country; the result is not used.
        final String countryName = userItem.getCountryName();
        final Map<String, String> countryCodes = new HashMap<>();
        for (String countryCode : Locale.getISOCountries()) {
          countryCodes.put(new Locale("", countryCode).getDisplayCountry(), countryCode);
        }
        countryCodes.get(countryName);
      } else {
        userItem.getName();
      }
      // Permission is checked against the folder that holds the card; when it is missing, a long
      // toast names the folder and no dialog opens.
      final Folder2 folderRecord = userItem.getFolderRecord().getFolder();
      if (!casbinManager.hasPermission(folderRecord)) {
        Toast.makeText(getContext(), String.format(Locale.getDefault(),
            getContext().getString(R.string.folder_permission_missing),
            folderRecord.getName()), Toast.LENGTH_LONG).show();
        return;
      }
      // The dialog is tagged with the delete event and carries the card's folder record, and its
      // button labels come from the delete and keep strings.
      ConfirmationDialog dialog = ConfirmationDialog
          .ConfirmationDialogBuilder.create(
              getString(R.string.remove_card),
              getString(R.string.select_delete_option),
              "EVENT_DELETE_ITEM",
              "",
              21,
              null,
              "",
              R.drawable.ic_cat_id_card,
              R.drawable.ic_jc_logo,
              getString(R.string.delete_card),
              R.drawable.ic_delete_forever,
              getString(R.string.keep_card),
              R.drawable.grant_new,
              -1,
              false,
              false,
              false,
              userItem.getFolderRecord(),
              null,
              false);
      dialog.clickListener = this;
      FragmentManager manager = getFragmentManager();
      //noinspection ConstantConditions
      FragmentTransaction transaction = manager.beginTransaction();
      // Container id 0 adds the dialog without placing it in a view container; it is found later
      // by the tag "DialogFragment".
      transaction.add(DEFAULT_FLAGS, dialog, "DialogFragment");
      transaction.commit();
    } else {
      showErrorMessage();
    }
  }

  /** View Implementations. **/

  @Override
  public String getFolderUuid() {
    return getArguments() != null ? getArguments().getString("FOLDER_UUID", "") : "";
  }

  @Override
  public String getSettingsType() {
    return "TYPE_ID_CARD_SETTINGS";
  }

  @Override
  public void onResult(@NonNull final String resultVal) {
    // The comparison ignores case, so "error" also counts; every other value, including an empty
    // string, goes to the generic error message.
    if ("ERROR".equalsIgnoreCase(resultVal)) {
      showError(new Throwable());
    } else {
      showErrorMessage();
    }
  }

  @Override
  public void setUserItem(final ItemRecord userItem) {
    this.userItem = userItem;
    if (userItem != null) {
      // Both outcomes go through runWhenReady, so the item handling and the error message are
      // deferred the same way.
      runWhenReady(new UserItemReadyTask(this, userItem));
    } else {
      runWhenReady(this::showErrorMessage);
    }
  }

  @Override
  public void runRefresh() {
    runWhenReady(new RefreshTask(this));
  }

  @Override
  public void updateEditOption(final boolean showEditOption,
                               final boolean shouldNotify,
                               final boolean userPermissionToUpdate) {
    // Builds a list with exactly one option, the edit card entry; it never has a switch and is
    // never checked.
    final List<IdCardSettingsOption> list = new ArrayList<>();
    final String title = getString(R.string.edit_card);
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    final String body = getString(R.string.edit_id_card_description);
    if (body == null) {
      throw new NullPointerException("Null body");
    }
    final Boolean hasSwitch = Boolean.FALSE;
    final Boolean isChecked = Boolean.FALSE;
    // The option is disabled exactly when showEditOption is false, and the same flag is handed to
    // the ToggleListener.
    final Boolean isDisabled = !showEditOption;
    final ToggleListener toggleListener = new ToggleListener(this, showEditOption);
    if (hasSwitch == null || isChecked == null || isDisabled == null) {
      final StringBuilder missing = new StringBuilder();
      if (hasSwitch == null) {
        missing.append(" hasSwitch");
      }
      if (isChecked == null) {
        missing.append(" isChecked");
      }
      if (isDisabled == null) {
        missing.append(" isDisabled");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    list.add(new IdCardSettingsOption(title, body, hasSwitch, isChecked, isDisabled, toggleListener));
    // The whole list is replaced and the adapter gets a full change notification; the list given
    // to the adapter can't be modified.
    adapter.items = Collections.unmodifiableList(list);
    adapter.notifyDataSetChanged();
  }

  @Module
  public static final class IdCardSettingsModule {
  }

  /**
   * Needs AppComponent as a dependency, so the app's component must be available before onCreate
   * builds it.
   */
  @Component(dependencies = AppComponent.class, modules = IdCardSettingsModule.class)
  interface IdCardSettingsComponent {
    void inject(IdCardSettingsFragment fragment);
  }
}
