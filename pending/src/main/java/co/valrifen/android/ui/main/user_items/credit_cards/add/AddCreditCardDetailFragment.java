/*
 * Runs the screen for adding a payment card. ButterKnife binds the form, and Dagger injects the
 * presenter and preferences in onCreate. The presenter is attached in onViewCreated and detached
 * in onDestroyView. Text watchers and picker listeners send edits back, and updateCardType
 * recolours the preview and may rename the card. onAddPressed checks permission, clears old errors
 * and hands the trimmed input to the presenter. The presenter answers through the show...Error
 * methods, navigateBack and showFolderSelector, and the bottom sheet returns its choice through
 * onFolderSelected.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.add;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bj.Folder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.user_items.change_ownership.selectfolder.SelectFolderBottomSheet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import androidx.core.content.ContextCompat;

import dagger.Module;

import eq.Normalizer;

import f3.AccessDeniedException;
import base.BaseActivity;
import base.BaseFragment;
import f3.ExpiryPicker;

import app.common.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

import sc.CardTypeUtils;

import t5.AddCreditCardDetailPresenter;
import t5.AddCreditCardDetailView;
import t5.CardNameTextWatcher;
import t5.CardNumberTextWatcher;
import t5.CardholderNameTextWatcher;
import t5.ExpiryPickerListener;
import t5.ScrollTouchListener;
import t5.YearMonthClickListener;

import yi.AppPreferences;

import z5.FolderSelectionFragment;

public class AddCreditCardDetailFragment extends BaseFragment
    implements AddCreditCardDetailView, SelectFolderBottomSheet.OnFolderSelectedListener {
  public static final int DEFAULT_INDEX = 0;
  /**
   * Sent unchanged to presenter.addCreditCard together with sharedItemIds; nothing in this class
   * adds to either collection.
   */
  public ArrayList<String> sharingGroups = new ArrayList<>();
  /**
   * An empty string means no expiry has been chosen yet. onViewCreated uses these values to seed
   * the picker, and onAddPressed forwards them as they are.
   */
  public String expMonth = "";
  public String expYear = "";
  public HashSet<String> sharedItemIds = new HashSet<>();
  @BindView(R.id.credit_card_item_card_view)
  public CardView cardView;
  @BindView(R.id.credit_card_item_image_view)
  public ImageView cardTypeImageView;
  @BindView(R.id.credit_card_item_card_name)
  public TextView cardNameTextView;
  @BindView(R.id.credit_card_item_card_number)
  public AutofitTextView cardNumberTextView;
  @BindView(R.id.credit_card_item_cardholder_name)
  public TextView cardholderNameTextView;
  @BindView(R.id.credit_card_item_exp)
  public TextView expView;
  @BindView(R.id.add_credit_card_detail_scroll_view)
  public ScrollView scrollView;
  @BindView(R.id.add_credit_card_detail_card_name_input_layout)
  public TextInputLayout cardNameInputLayout;
  @BindView(R.id.add_credit_card_detail_card_name_edit_text)
  public TextInputEditText cardNameEditText;
  @BindView(R.id.add_credit_card_detail_card_number_input_layout)
  public TextInputLayout cardNumberInputLayout;
  @BindView(R.id.add_credit_card_detail_card_number_edit_text)
  public TextInputEditText cardNumberEditText;
  @BindView(R.id.add_credit_card_detail_cardholder_name_input_layout)
  public TextInputLayout cardholderNameInputLayout;
  @BindView(R.id.add_credit_card_detail_cardholder_name_edit_text)
  public TextInputEditText cardholderNameEditText;
  @BindView(R.id.add_credit_card_detail_cvv_input_layout)
  public TextInputLayout cvvInputLayout;
  @BindView(R.id.add_credit_card_detail_cvv_edit_text)
  public TextInputEditText cvvEditText;
  @BindView(R.id.add_credit_card_exp_spinners)
  public LinearLayout yearMonthLayout;
  @BindView(R.id.add_credit_card_select_exp_textview)
  public TextView selectExpTextView;
  @BindView(R.id.add_credit_card_detail_additional_info_edittext)
  public TextInputEditText additionalInfoEditText;
  @BindView(R.id.add_credit_card_detail_folder_input_layout)
  public TextInputLayout folderInputLayout;
  @BindView(R.id.add_credit_card_detail_folder_edit_text)
  public TextInputEditText folderEditText;
  @Inject
  public AddCreditCardDetailPresenter presenter;
  @Inject
  public AppPreferences sessionManager;
  /**
   * Null until showFolderSelector creates a sheet; kept so onFolderSelected can dismiss it.
   */
  public SelectFolderBottomSheet folderBottomSheet;
  /**
   * Set in onViewCreated and released in onDestroyView, so the bound view fields are valid only
   * between those two calls.
   */
  public Unbinder unbinder;
  public ExpiryPicker expiryPicker;

  @Override
  public final void showCardholderNameError() {
    // The presenter can report errors at any time, so the update is routed through
    // runWhenViewReady from BaseFragment rather than touching the layout directly.
    runWhenViewReady(() -> cardholderNameInputLayout.setError(getString(R.string.error_at_least_1_letter)));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the view exists, so presenter and sessionManager are ready by the time
    // onViewCreated attaches the presenter. The empty FragmentModule is the module handed to plus.
    MykiApp.get(requireContext()).appComponent
        .plus(new AddCreditCardDetailFragment.FragmentModule())
        .inject(this);
  }

  @Nullable
  @Override
  public final View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.add_credit_card_detail_view, container, false);
  }

  @Override
  public final void showCardNumberError() {
    runWhenViewReady(() -> cardNumberInputLayout.setError(getString(R.string.error_text_12_digit)));
  }

  @Override
  public final void onDestroyView() {
    // Detaching before unbinding stops presenter callbacks from reaching view fields that unbind
    // is about to release.
    presenter.detachView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public final void onFolderSelected(@NonNull Folder folder) {
    if (folderBottomSheet != null) {
      folderBottomSheet.dismiss();
    }
    // The presenter holds the selected folder; the text field only shows its name.
    presenter.setSelectedFolder(folder);
    folderEditText.setText(folder.getName());
  }

  @Override
  public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This must run first, because every @BindView field stays null until bind returns.
    unbinder = ButterKnife.bind(this, view);
    cardNumberEditText.addTextChangedListener(new CardNumberTextWatcher(this));
    cardNameEditText.addTextChangedListener(new CardNameTextWatcher(this));
    cardholderNameEditText.addTextChangedListener(new CardholderNameTextWatcher(this));
    // The CVV field accepts at most four characters; anything longer is cut off as it is typed.
    cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

    // Placeholder shown until an expiry is picked, here "EXP. -/-".
    selectExpTextView.setText(String.format(Locale.ENGLISH, "EXP. %s/%s", "-", "-"));

    expiryPicker = new ExpiryPicker(getPickerContext());
    // With both fields empty, the picker starts at Calendar's current month and year. With
    // expMonth "4", it is given 5.
    expiryPicker.init(
        StringUtils.isEmpty(expMonth) ? Calendar.getInstance().get(Calendar.MONTH) : Integer.parseInt(expMonth) + 1,
        StringUtils.isEmpty(expYear) ? Calendar.getInstance().get(Calendar.YEAR) : Integer.parseInt(expYear),
        new ExpiryPickerListener(this));
    yearMonthLayout.setOnClickListener(new YearMonthClickListener(this));

    cardView.setOnClickListener((view1 -> {
      clearAllFocus();
    }));

    view.setOnTouchListener(new ScrollTouchListener(this));

    // Attached only after binding, so any callback the presenter makes on attach can use the bound
    // views.
    presenter.attachView(this);
    folderInputLayout.setOnClickListener((view1 -> {
      clearAllFocus();
      presenter.showFolderSelector();
    }));
    folderEditText.setOnClickListener((view1 -> {
      clearAllFocus();
      presenter.showFolderSelector();
    }));

    // If the presenter already holds a folder, for example when this view is recreated, its name
    // is shown again.
    Folder selectedFolder = presenter.getSelectedFolder();
    if (selectedFolder != null) {
      folderEditText.setText(selectedFolder.getName());
    }
  }

  @Override
  public final void navigateBack() {
    // The activity is taken from closeSheet; requireNonNull throws a NullPointerException if it is
    // absent.
    BaseActivity activity = closeSheet();
    Objects.requireNonNull(activity);
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    Fragment fragment = fragmentManager.findFragmentById(R.id.content);

    // A FolderSelectionFragment in the content container with a non-empty back stack means one
    // entry is popped. Otherwise the activity's own back handling runs.
    if (fragmentManager.getBackStackEntryCount() > 0 && fragment instanceof FolderSelectionFragment) {
      runWhenViewReady(() -> closeSheet().getSupportFragmentManager().popBackStack());
    } else {
      runWhenViewReady(() -> closeSheet().onBackPressed());
    }
  }

  @Override
  public final void showFolderSelector(Folder selectedFolder, ArrayList<Folder> folderList) {
    // Showing a dialog fragment after the state is saved would commit a transaction that
    // FragmentManager rejects, so the request is dropped.
    if (isStateSaved()) {
      return;
    }
    folderBottomSheet = SelectFolderBottomSheet.newInstance(selectedFolder, folderList);
    folderBottomSheet.show(getFragmentManager(), "SelectFolderBottomSheet");
  }

  @Override
  public final void showCardNameError() {
    runWhenViewReady(() -> cardNameInputLayout.setError(getString(R.string.error_at_least_1_letter)));
  }

  @Override
  public final void showCvvError() {
    runWhenViewReady(() -> cvvInputLayout.setError(getString(R.string.error_invalid_cvv)));
  }

  @OnClick(R.id.add_credit_card_detail_add_btn)
  public void onAddPressed() {
    // If permission is refused, an AccessDeniedException is shown and earlier field errors stay as
    // they were.
    if (!presenter.checkPermission(getCurrentContext())) {
      showError(new AccessDeniedException());
      return;
    }
    // Errors from the previous attempt are cleared, so only those the presenter reports for this
    // attempt appear.
    cardNumberInputLayout.setErrorEnabled(false);
    cardNameInputLayout.setErrorEnabled(false);
    cardholderNameInputLayout.setErrorEnabled(false);
    cvvInputLayout.setErrorEnabled(false);

    clearAllFocus();
    // The card number is passed on without any whitespace
    String cardNumber = cardNumberEditText.getText().toString();
    // Whitespace is stripped from the card number, so "4111 1111 1111 1111" becomes
    // "4111111111111111"; an empty field is sent as "". The user and account ids come from
    // sessionManager.
    presenter.addCreditCard(
        cardNameEditText.getText().toString(),
        cardholderNameEditText.getText().toString(),
        StringUtils.isNotEmpty(cardNumber) ? cardNumber.replaceAll("\\s+", "") : "",
        cvvEditText.getText().toString(),
        expMonth,
        expYear,
        additionalInfoEditText.getText().toString(),
        sessionManager.getUserId(), sharedItemIds,
        sharingGroups, sessionManager.getAccountId());
  }

  @OnClick(R.id.add_credit_card_detail_back_btn)
  public void onBackPressed() {
    clearAllFocus();
    // Unlike navigateBack, a missing activity is tolerated here, and the tap then does nothing
    // beyond clearing focus.
    BaseActivity activity = closeSheet();

    if (activity != null) {
      activity.onBackPressed();
    }
  }

  @Override
  public final void clearAllFocus() {
    // Also triggered by taps on the card preview and the folder fields, which hides the cursor
    // before other UI opens.
    super.clearAllFocus();
    cardNumberEditText.clearFocus();
    cardNameEditText.clearFocus();
    cardholderNameEditText.clearFocus();
    cvvEditText.clearFocus();
    additionalInfoEditText.clearFocus();
  }

  public final void updateCardType(int cardType) {
    // The background colour and icon come from CardTypeUtils for the given cardType.
    cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), CardTypeUtils.getColorRes(cardType)));
    cardTypeImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), CardTypeUtils.getIconRes(cardType)));

    String cardName = cardNameEditText.getText().toString();
    // The name is only replaced while it is empty or still one of the default card names
    boolean changeCardNameField = StringUtils.isEmpty(cardName) || cardName.trim().equalsIgnoreCase(getString(R.string.payment_card)) || cardName.trim().equalsIgnoreCase(CardTypeUtils.getName(1)) || cardName.trim().equalsIgnoreCase(CardTypeUtils.getName(2)) || cardName.trim().equalsIgnoreCase(CardTypeUtils.getName(3)) || cardName.trim().equalsIgnoreCase(CardTypeUtils.getName(4)) || cardName.trim().equalsIgnoreCase(CardTypeUtils.getName(5)) || cardName.trim().equalsIgnoreCase(CardTypeUtils.getName(6)) || cardName.trim().equalsIgnoreCase(CardTypeUtils.getName(7)) || cardName.trim().equalsIgnoreCase(CardTypeUtils.getName(8)) || cardName.trim().equalsIgnoreCase(CardTypeUtils.getName(9));

    // The name is replaced only when the field is empty, or when it matches, trimmed and
    // case-insensitively, the payment_card string or the name of types 1 through 9. Any other text
    // the user typed is kept.
    if (changeCardNameField) {
      String defaultCardName = CardTypeUtils.getName(cardType);

      // A type whose name is "OTHER" is shown with the localised payment_card text instead.
      if (defaultCardName.equalsIgnoreCase("OTHER")) {
        defaultCardName = getString(R.string.payment_card);
      }

      cardNameTextView.setText(defaultCardName);
      // The preview shows the name as returned, while the edit field gets a lowercased copy passed
      // through Normalizer.normalize.
      cardNameEditText.setText(Normalizer.normalize(defaultCardName.toLowerCase()));
    }
  }

  /**
   * Holds no bindings; it is the module passed to plus in onCreate.
   */
  @Module
  public static final class FragmentModule {
  }
}
