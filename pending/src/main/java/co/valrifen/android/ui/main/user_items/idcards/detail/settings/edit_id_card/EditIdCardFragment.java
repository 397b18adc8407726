/*
 * Edits an existing ID card item: the fragment shows its fields, collects the user's edits and new
 * camera photos, and sends them to the presenter's onUpdateServer. onCreate reads the item uuid
 * from the arguments and gets its dependencies from Dagger. onViewCreated binds the views through
 * ButterKnife, sets up the card type selector and the country dialog, attaches the presenter and
 * asks it to load the item. Presenter callbacks such as showUserItem or showSaveResult are wrapped
 * in runnables and passed to runWhenReady. Without a uuid the screen navigates back instead of
 * loading or saving.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.settings.edit_id_card;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import bj.ImageAttachment;
import bj.ItemRecord;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import b5.NavigateBackRunnable;

import b6.CardTypeSelector;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.MainActivity;
import co.valrifen.android.ui.signup.verify.country_picker.CountryPickerDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import f3.AccessDeniedException;

import f7.CountryAdapter;

import h6.AddImageRunnable;
import h6.CardTypeListener;
import h6.EditIdCardPresenter;
import h6.EditIdCardView;
import h6.ExpirationClickListener;
import h6.IssuanceClickListener;
import h6.ShowCountryRunnable;
import h6.ShowNicknameErrorRunnable;
import h6.ShowSaveResultRunnable;
import h6.ShowUserItemRunnable;
import h6.TouchListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.UUID;

import javax.inject.Inject;

import oq.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

import base.BaseFragment;

import rj.ActivityRouter;

import yi.AppPreferences;

public class EditIdCardFragment extends BaseFragment implements EditIdCardView {

  @Inject public EditIdCardPresenter presenter;

  @Inject public ActivityRouter activityRouter;

  @Inject public EventBus eventBus;

  @Inject public AppPreferences appPreferences;

  @Nullable public Unbinder unbinder;
  @Nullable public CardTypeSelector cardTypeSelector;

  /**
   * Base64 photos taken in onActivityResult; the whole list is sent with each save.
   */
  @NonNull
  public ArrayList<ImageAttachment> imageAttachments = new ArrayList<>();
  /**
   * Attachment ids; onAddPressed sends the existing ones first and then the pending ones, as one
   * list.
   */
  @NonNull
  public ArrayList<String> pendingAttachments = new ArrayList<>();
  @NonNull
  public ArrayList<String> existingAttachments = new ArrayList<>();

  public boolean isDirty = false;
  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.id_card_detail_scroll_view)
  public ScrollView scrollView;
  @BindView(R.id.edit_id_card_nickname)
  public TextInputLayout nicknameInputLayout;
  @BindView(R.id.edit_id_card_nickname_edit_text)
  public TextInputEditText nicknameEditText;
  @BindView(R.id.edit_id_card_type_picker_label)
  public TextView typeTextView;
  @BindView(R.id.edit_id_card_country_picker_label)
  public TextView countryTextView;
  @BindView(R.id.edit_id_card_id_number_edit_text)
  public TextInputEditText idNumberEditText;
  @BindView(R.id.edit_id_card_name_on_id_edit_text)
  public TextInputEditText nameOnIDNameEditText;
  @BindView(R.id.edit_id_card_iss_spinners)
  public LinearLayout issLinearLayout;
  @BindView(R.id.edit_id_card_iss_text)
  public TextView issTextView;
  @BindView(R.id.edit_id_card_exp_spinners)
  public LinearLayout expLinearLayout;
  @BindView(R.id.edit_id_card_exp_text)
  public TextView expTextView;
  @BindView(R.id.edit_id_card_detail_additional_info_edittext)
  public TextInputEditText additionalInfoEditText;
  public CountryPickerDialog countryPickerDialog;
  public String userItemUuid;
  /**
   * "-" is the starting text of the issuance and expiration labels. setDate only replaces one of
   * these strings, chosen by isExpDate, and onViewCreated copies them into the text views. A date
   * set after the view exists therefore does not reach the label through setDate alone.
   */
  public String issDate = "-";
  public String expDate = "-";
  public String country;
  public String countryCode;
  public static final int DEFAULT_INDEX = 0;
  public HashSet<String> selectedFields = new HashSet<>();

  @Override
  public void setDate(String date, boolean isExpDate) {
    if (isExpDate) {
      expDate = date;
    } else {
      issDate = date;
    }
  }

  @Override
  public void setToolbarFlags(boolean longClick, boolean enabled, boolean star) {
    // Do nothing
  }

  /**
   * Returns an empty string, never null, when the fragment has no arguments or FOLDER_UUID is
   * missing or null.
   */
  @Override
  public String getFolderUuid() {
    return getArguments() != null ? getArguments().getString("FOLDER_UUID", "") : "";
  }


  /**
   * Like the other presenter callbacks below, this does not touch the views directly. It passes a
   * runnable carrying this fragment and the data to BaseFragment's runWhenReady.
   */
  @Override
  public void showUserItem(@NonNull ItemRecord userItem) {
    runWhenReady(new ShowUserItemRunnable(this, userItem));
  }

  @Override
  public void addImage(@NonNull ImageAttachment imageAttachment) {
    runWhenReady(new AddImageRunnable(this, imageAttachment));
  }

  @Override
  public void navigateBack() {
    runWhenReady(new NavigateBackRunnable(1, this));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 1010 is the capture request started in onRequestPermissionsResult. The camera returns a
    // thumbnail Bitmap under the "data" extra. That bitmap is compressed to JPEG at quality 100,
    // Base64-encoded with NO_WRAP so the string has no line breaks, and stored under a fresh
    // random UUID. The photo only joins imageAttachments here; it reaches the presenter on the
    // next onAddPressed.
    if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
      Bitmap bitmap = (Bitmap) data.getExtras().get("data");
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
      byte[] b = baos.toByteArray();
      String encImage = Base64.encodeToString(b, Base64.NO_WRAP);
      ImageAttachment imageAttachment = new ImageAttachment();
      imageAttachment.uuid = UUID.randomUUID().toString();
      imageAttachment.image = encImage;
      imageAttachments.add(imageAttachment);
    }
  }

  @OnClick public void onAddPressed() {
    // If the presenter's validate rejects the input, an AccessDeniedException error is shown and
    // nothing is sent.
    if (!presenter.validate(requireContext())) {
      showError(new AccessDeniedException());
      return;
    }
    nicknameInputLayout.setErrorEnabled(false);

    clearFocus();

    // The combined list puts existing attachment ids before pending ones. The text fields are read
    // from their views, while country and countryCode come from this fragment's fields. The dates
    // are taken from issTextView and expTextView, not from issDate and expDate.
    if (userItemUuid != null) {
      ArrayList<String> idCardAttachments = new ArrayList<>();
      idCardAttachments.addAll(existingAttachments);
      idCardAttachments.addAll(pendingAttachments);
      presenter.onUpdateServer(
          userItemUuid,
          nicknameEditText.getText().toString(),
          typeTextView.getText().toString(),
          idNumberEditText.getText().toString(),
          nameOnIDNameEditText.getText().toString(),
          issTextView.getText().toString(),
          expTextView.getText().toString(),
          country,
          countryCode,
          additionalInfoEditText.getText().toString(),
          imageAttachments,
          selectedFields,
          idCardAttachments);
    } else {
      // Without an item uuid there is nothing to update, so the screen just goes back.
      navigateBack();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read before injection; onViewCreated later uses it to choose between loading the item and
    // navigating back.
    userItemUuid = getArguments().getString("co.valrifen.android.edit_id_card_uuid");

    // Injection has to finish here, before onViewCreated uses presenter, eventBus and the other
    // injected fields.
    DaggerEditIdCardFragmentComponent.builder()
        .appComponent(MykiApp.getComponent(getContext()).appComponent)
        .editIdCardModule(new EditIdCardModule())
        .build()
        .inject(this);
  }

  @Nullable @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached before unbind sets the bound view fields to null. unbinder stays
    // null if onViewCreated never ran, hence the check.
    presenter.detach(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onRequestPermissionsResult(
      final int requestCode, @NonNull String[] permissions, int[] grantResults) {
    // Code 7 leads to the camera. When verifyPermissions accepts the results, the camera-opened
    // flag is set on MainActivity and in AppPreferences. Capture then starts with code 1010, the
    // code onActivityResult checks.
    if (requestCode == 7) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (getActivity() instanceof MainActivity) {
          ((MainActivity) getActivity()).cameraOpened = true;
        }
        appPreferences.setCamOpened(true);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 1010);
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first because every later step here uses the bound views; the returned
    // Unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    expTextView.setText(expDate);
    issTextView.setText(issDate);

    Calendar expCalendar =
        Calendar.getInstance().get(Calendar.MONTH) < 10
            ? Calendar.getInstance()
            : Calendar.getInstance();
    expCalendar.get(Calendar.MONTH);
    Calendar.getInstance().get(Calendar.YEAR);

    issLinearLayout.setOnClickListener(new IssuanceClickListener(this));
    expLinearLayout.setOnClickListener(new ExpirationClickListener(this));
    countryTextView.setText(country);
    countryTextView.setTextColor(
        ContextCompat.getColor(getContext(), R.color.jcTextColor));

    // onDestroyView does not clear the selector, so it outlives view recreation and is built and
    // given its CardTypeListener once per fragment instance.
    if (cardTypeSelector == null) {
      String[] items = getResources().getStringArray(R.array.card_types);
      cardTypeSelector = new CardTypeSelector(requireActivity(), items);
      cardTypeSelector.setListener(new CardTypeListener(this));
    }

    // typeTextView is bound as optional and may be null. The label is the selector's type at its
    // selected index; for example, index 0 shows getTypes()[0].
    if (typeTextView != null) {
      CardTypeSelector cardTypeSelector = this.cardTypeSelector;
      typeTextView.setText(cardTypeSelector.getTypes()[cardTypeSelector.getSelectedIndex()
          .getValue()]);
      typeTextView.setTextColor(
          ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.jcTextColor, null)));
    }

    // A new adapter, built with the injected EventBus, and a new country dialog are created each
    // time the view is created.
    CountryAdapter countryAdapter =
        new CountryAdapter(getContext(), requireActivity().getLayoutInflater(), eventBus);
    countryPickerDialog = new CountryPickerDialog().setCountryAdapter(countryAdapter);

    setSupportActionBar(toolbar);

    view.setOnTouchListener(new TouchListener(this));

    // The presenter is attached before it is asked to load data, and detached again in
    // onDestroyView.
    presenter.attach(this);

    if (userItemUuid != null) {
      presenter.onRetrieveData(userItemUuid);
    } else {
      navigateBack();
    }
  }

  @Override
  public void showCountry(@NonNull String country, String countryCode) {
    runWhenReady(new ShowCountryRunnable(this, country, countryCode));
  }

  @Override
  public void clearFocus() {
    // After the base behaviour, focus is dropped from the four text input fields; onAddPressed
    // calls this before reading them.
    super.clearFocus();
    nicknameEditText.clearFocus();
    idNumberEditText.clearFocus();
    nameOnIDNameEditText.clearFocus();
    additionalInfoEditText.clearFocus();
  }

  @Override
  public void showNicknameError() {
    runWhenReady(new ShowNicknameErrorRunnable(this));
  }

  @Override
  public void showSaveResult(Boolean hasChanged) {
    runWhenReady(new ShowSaveResultRunnable(this, hasChanged));
  }

  @Override
  public String getScreenName() {
    return "TYPE_ID_CARD_EDIT";
  }

  @OnClick
  public void addCountryPressed() {
    // BaseFragment's isDoubleTap guards against a repeated tap on top of the debouncing listener.
    // The dialog is null until onViewCreated builds it.
    if (isDoubleTap()) {
      return;
    }
    if (countryPickerDialog != null) {
      countryPickerDialog.show(getFragmentManager(), "country dialog");
    }
  }

  @OnClick public void addTypePressed() {
    // cardTypeSelector is null until onViewCreated creates it, so an earlier tap does nothing.
    if (cardTypeSelector != null) {
      cardTypeSelector.show();
    }
  }

  /**
   * Empty module passed to the Dagger builder in onCreate.
   */
  public static final class EditIdCardModule {
  }
}
