/*
 * Screen for entering a new identity: name, contact, address, title, gender, country, notes and a
 * folder, handed to AddIdentityPresenter when the add button is pressed. Once the layout is bound,
 * the fragment attaches itself to the injected presenter as its view, and the AddIdentityView
 * methods here (showError, showNicknameRequired, showFolderPicker, goBack) are the view-side half
 * of that contract. Title and gender picks are stored in fragment fields rather than in views, so
 * a rebuilt view shows the earlier choice. On teardown the presenter is detached before the
 * ButterKnife bindings are released.
 */
package co.valrifen.android.ui.main.user_items.identities.add;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bj.Folder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.user_items.change_ownership.selectfolder.SelectFolderBottomSheet;
import co.valrifen.android.ui.signup.verify.country_picker.CountryPickerDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import androidx.core.content.ContextCompat;

import dagger.Module;

import e0.ResourcesCompat;

import f3.AccessDeniedException;
import base.BaseFragment;

import f7.CountryAdapter;

import app.common.StringUtils;

import org.greenrobot.eventbus.EventBus;

import j6.GenderPicker;
import j6.TitlePicker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import k6.AddIdentityPresenter;
import k6.AddIdentityView;
import k6.HideKeyboardListener;

import p6.ItemListFragment;

import pj.ToolbarUtils;

import rj.ActivityRouter;

import yi.AppPreferences;

public class AddIdentityFragment extends BaseFragment implements AddIdentityView,
    SelectFolderBottomSheet.OnFolderSelectedListener {

  public static final int NO_FLAG = 0;
  @Inject
  public AddIdentityPresenter presenter;
  @Inject
  public EventBus countryRepository;
  @Inject
  public ActivityRouter dataStore;
  @BindView(R.id.additional_notes_text_input_edit_text)
  public TextInputEditText additionalInfoEditText;
  @BindView(R.id.city_text_input_edit_text)
  public TextInputEditText cityEditText;
  @BindView(R.id.country_text_view)
  public TextView countryTextView;
  @BindView(R.id.email_text_input_edit_text)
  public TextInputEditText emailEditText;
  @BindView(R.id.first_address_text_input_edit_text)
  public TextInputEditText firstaddressEditText;
  @BindView(R.id.first_name_text_input_edit_text)
  public TextInputEditText firstnameEditText;
  @BindView(R.id.folder_input)
  public TextInputLayout folderInputLayout;
  @BindView(R.id.folder_edit_text)
  public TextInputEditText folderEditText;
  @BindView(R.id.gender_text_view)
  public TextView genderTextView;
  @BindView(R.id.last_name_text_input_edit_text)
  public TextInputEditText lastnameEditText;
  @BindView(R.id.middle_name_text_input_edit_text)
  public TextInputEditText middlenameEditText;
  @BindView(R.id.nickname_text_input_edit_text)
  public TextInputEditText nicknameEditText;
  @BindView(R.id.nickname_text_input)
  public TextInputLayout nicknameInputLayout;
  @BindView(R.id.phone_number_text_input_edit_text)
  public TextInputEditText numberEditText;
  @Inject
  public AppPreferences model;
  @BindView(R.id.scroll_view)
  public ScrollView scrollView;
  @BindView(R.id.second_address_text_input_edit_text)
  public TextInputEditText secondaddressEditText;
  @BindView(R.id.title_text_view)
  public TextView titleTextView;
  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.zip_code_text_input_edit_text)
  public TextInputEditText zipcodeEditText;
  public ArrayList extraItems = new ArrayList<>();
  public HashSet selectedTags = new HashSet<>();
  public Unbinder unbinder;
  public GenderPicker genderPicker;
  public CountryPickerDialog countryPickerDialog;
  public TitlePicker titlePicker;
  /**
   * Picker results live on the fragment, not in the views, so they outlive a destroyed and rebuilt
   * view.
   */
  public String selectedTitle;
  public String selectedCountry;
  public String selectedGender;
  /**
   * When true, onViewCreated skips SIM and locale detection and shows selectedCountry unchanged.
   */
  public boolean countryLocked = false;
  public SelectFolderBottomSheet folderSheet;

  public AddIdentityFragment() {

  }

  @Override
  public final void I1(Bundle savedInstanceState) {
    super.I1(savedInstanceState);
    // The inject(this) call fills every @Inject field; presenter, countryRepository, dataStore and
    // model stay null until it has run.
    MykiApp.get(t1())
        .appComponent
        .component(new AddIdentityModule())
        .inject(this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    return inflater.inflate(R.layout.add_identity_view, container, false);
  }

  @Override
  public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, since every @BindView field used below is null until it returns;
    // the Unbinder is kept so M1 can release the bindings.
    unbinder = ButterKnife.bind(this, view);

    ToolbarUtils.setupToolbar(this, toolbar, R.color.jcToolbarIconColor);

    titlePicker =
        new TitlePicker(r1(),
            new String[] {"Mr", "Mrs", "Miss"});
    // The null check matters because ButterKnife's unbind clears bound fields, and a picker
    // callback can arrive after M1 has run.
    titlePicker.setOnSelectedListener(titleSelected -> {
      selectedTitle = titleSelected;
      if (titleTextView != null) {
        titleTextView.setText(selectedTitle);
        titleTextView.setTextColor(
            ResourcesCompat.getColor(getResources(), R.color.jcTextColor, null));
      }
    });

    // The picker's value is taken only while selectedTitle is still empty, so a pick made before
    // the view was rebuilt is kept rather than reset.
    if (StringUtils.isEmpty(selectedTitle)) {
      selectedTitle = titlePicker.getSelected();
    }
    if (titleTextView != null) {
      titleTextView.setText(selectedTitle);
      titleTextView.setTextColor(ColorStateList.valueOf(
          ResourcesCompat.getColor(getResources(), R.color.jcTextColor, null)));
    }

    genderPicker =
        new GenderPicker(r1(),
            new String[] {"Male", "Female", "Other"});
    genderPicker.setOnSelectedListener(gender -> {
      selectedGender = gender;
      if (genderTextView != null) {
        genderTextView.setText(gender);
        genderTextView.setTextColor(
            ResourcesCompat.getColor(getResources(), R.color.jcTextColor, null));
      }
    });

    if (StringUtils.isEmpty(selectedGender)) {
      selectedGender = genderPicker.getSelected();
    }
    if (genderTextView != null) {
      genderTextView.setText(selectedGender);
      genderTextView.setTextColor(ColorStateList.valueOf(
          ResourcesCompat.getColor(getResources(), R.color.jcTextColor, null)));
    }

    if (!countryLocked) {
      Context context = t1();
      TelephonyManager tm = (TelephonyManager) context.getSystemService(
          Context.TELEPHONY_SERVICE);
      // use the SIM's country, or the device locale when no SIM is present
      String countryCode;
      // The SIM ISO code comes back in lower case, for example "de", and is upper-cased to "DE";
      // without a SIM the first configured locale's region is used instead.
      if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
        countryCode = tm.getSimCountryIso().toUpperCase();
      } else {
        countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
      }

      // A SIM with no ISO code, or a locale with no region such as plain "en", gives an empty
      // code, so "US" is used. new Locale("", "US").getDisplayName() then yields "United States"
      // in an English default locale, and "DE" would yield "Germany".
      if (!StringUtils.isNotEmpty(countryCode)) {
        countryCode = "US";
      }
      selectedCountry = new Locale("", countryCode).getDisplayName();
    }

    countryTextView.setText(selectedCountry);
    countryTextView.setTextColor(
        ContextCompat.getColor(t1(), R.color.jcTextColor));

    // The adapter gets the injected EventBus field countryRepository; one dialog is built per view
    // and is later shown by addCountryPressed.
    CountryAdapter countryAdapter =
        new CountryAdapter(t1(), r1().getLayoutInflater(), countryRepository);
    countryPickerDialog = new CountryPickerDialog();
    countryPickerDialog.countryAdapter = countryAdapter;

    view.setOnTouchListener(new HideKeyboardListener(this));

    presenter.attachView(this);

    // Taps on either the outer layout or the inner edit text go to presenter.selectFolder, so the
    // whole folder field starts the same flow.
    folderInputLayout.setOnClickListener(selectFolder -> {
      presenter.selectFolder();
    });
    folderEditText.setOnClickListener(selectFolder -> {
      presenter.selectFolder();
    });
    // A folder the presenter already holds, such as one chosen before the view was rebuilt, is
    // shown at once; with none, the field stays empty.
    Folder folder = presenter.getFolder();
    if (folder != null) {
      folderEditText.setText(folder.getName());
    }
  }

  @Override
  public final void showError(String title, String description) {
    // Only the title is shown, as a short toast; runOnUi lets this be called from off the main
    // thread.
    runOnUi(() -> Toast.makeText(t1(), title, Toast.LENGTH_SHORT).show());
  }

  @Override
  public final void showFolderPicker(Folder currentFolder, ArrayList filterOutIds) {
    // Nothing is shown while isBusy reports true; the new sheet is kept in folderSheet so
    // onFolderSelected can call n2 on it.
    if (isBusy()) {
      return;
    }
    folderSheet = SelectFolderBottomSheet.newInstance(currentFolder, filterOutIds);
    folderSheet.t2(s1(), "SelectFolderBottomSheet");
  }

  @Override
  public final void onFolderSelected(Folder folder) {
    // folder must be non-null, since getName is called on it; the presenter is updated first so
    // its state matches what the field shows.
    if (folderSheet != null) {
      folderSheet.n2();
    }
    presenter.setFolder(folder);
    folderEditText.setText(folder.getName());
  }

  @Override
  public final void showNicknameRequired() {
    runOnUi(
        () -> {
          // The error is set on the layout, then focus is requested so the user lands on the
          // nickname field.
          nicknameInputLayout.setError(getResources().getString(R.string.field_required));
          nicknameInputLayout.requestFocus();
        });
  }

  @Override
  public final void goBack() {
    // If the screen was pushed over an ItemListFragment in R.id.content with a back stack entry,
    // it pops back to that list; opened any other way, the whole activity finishes.
    FragmentManager fm = Objects.requireNonNull(m2()).getSupportFragmentManager();
    Fragment topFrag = fm.findFragmentById(R.id.content);
    if (fm.getBackStackEntryCount() > 0 && topFrag instanceof ItemListFragment) {
      runOnUi(() -> m2().getSupportFragmentManager().popBackStack());
    } else {
      runOnUi(() -> m2().finish());
    }
  }

  @OnClick(R.id.add_identity)
  public void onAddPressed() {
    // Arguments are positional, so their order must match addIdentity's parameters. Title and
    // gender come from what the text views display, country from selectedCountry, and both ids
    // from the injected AppPreferences. A failed validate goes to handleError with an
    // AccessDeniedException.
    if (presenter.validate(e2())) {
      hideKeyboard();
      presenter.addIdentity(
          nicknameEditText.getText().toString(),
          firstnameEditText.getText().toString(),
          middlenameEditText.getText().toString(),
          lastnameEditText.getText().toString(),
          emailEditText.getText().toString(),
          numberEditText.getText().toString(),
          firstaddressEditText.getText().toString(),
          secondaddressEditText.getText().toString(),
          zipcodeEditText.getText().toString(),
          cityEditText.getText().toString(),
          titleTextView.getText().toString(),
          genderTextView.getText().toString(),
          selectedCountry,
          additionalInfoEditText
              .getText()
              .toString(),
          model.getUserId(),
          selectedTags,
          extraItems,
          model.getCurrentOwnerId()
      );
    } else {
      handleError(new AccessDeniedException());
    }
  }

  @OnClick(R.id.add_country)
  public void addCountryPressed() {
    // The busy check comes first; the null check covers a press before onViewCreated has built the
    // dialog.
    if (isBusy()) {
      return;
    }
    if (countryPickerDialog != null) {
      countryPickerDialog.t2(s1(), "country dialog");
    }
  }

  @OnClick(R.id.gender_input)
  public void onGenderPressed() {
    // The pickers are only created in onViewCreated, hence the null check.
    if (genderPicker != null) {
      genderPicker.show();
    }
  }

  @OnClick(R.id.title_input)
  public void onTitlePressed() {
    if (titlePicker != null) {
      titlePicker.show();
    }
  }

  @Override
  public final void M1() {
    // The presenter is detached before unbind, so it stops reaching this view while the bound
    // fields are being cleared.
    presenter.detachView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.M1();
  }

  @Override
  public final void hideKeyboard() {
    // Each edit text also drops focus, so no field keeps the cursor once the keyboard is hidden,
    // for example right before the add call.
    super.hideKeyboard();
    additionalInfoEditText.clearFocus();
    nicknameEditText.clearFocus();
    firstnameEditText.clearFocus();
    middlenameEditText.clearFocus();
    lastnameEditText.clearFocus();
    emailEditText.clearFocus();
    numberEditText.clearFocus();
    firstaddressEditText.clearFocus();
    secondaddressEditText.clearFocus();
    zipcodeEditText.clearFocus();
    cityEditText.clearFocus();
  }

  /**
   * Empty Dagger module passed to component(...) in I1 to obtain the component whose inject(this)
   * fills this fragment's fields.
   */
  @Module
  public static final class AddIdentityModule {

  }
}
