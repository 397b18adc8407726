/*
 * Runs a credit-card edit form: it builds its presenter by hand, binds the form's views, fills
 * them from a stored item or sets up a blank card, and on Done validates the fields and saves them
 * along one of several paths. I1 must run before Y1, because Y1 uses the presenter and cardUuid
 * that I1 sets. Y1 attaches this view to the presenter and registers the presenter on its event
 * bus; M1 undoes both and clears the view bindings. The EditCardView callbacks pass their work to
 * runOnUiThread as helper objects instead of changing views directly. Form state that those
 * helpers and onDonePressed share lives in public fields.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.detail.settings.edit_card;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import entities.CompanyInfo;
import entities.Folder;
import entities.UserItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import common.DialogClickListener;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.events.MetaDataEvent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;
import com.selrovel.core.data.local.database.entities.ItemMetaData;

import compat.ContextCompat;

import dagger.internal.Preconditions;

import messaging.AppEventBus;

import core.AccessDeniedException;
import base.BaseActivity;
import core.FormHelper;
import core.PickerConfig;

import lookup.RealmLookup;

import app.common.AppLogger;
import app.common.StringUtils;

import org.greenrobot.eventbus.EventBus;

import dialogs.CustomDialog;

import config.ConfigKeys;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.CardClickListener;

import base.BaseFragment;

import routing.ActivityRouter;

import cards.CardTypes;

import di.AppComponent;

import data.DataComponent;

import services.CoreServices;

import events.UserItemAddedEvent;

import editcard.ApprovalCallback;
import editcard.CancelTintListener;
import editcard.CancelTintReverseListener;
import editcard.CancelTouchListener;
import editcard.ConfirmClickListener;
import editcard.ConfirmTintListener;
import editcard.ConfirmTintReverseListener;
import editcard.ConfirmTouchListener;
import editcard.EditCardModel;
import editcard.EditCardPresenter;
import editcard.EditCardView;
import editcard.HideErrors;
import editcard.HideKeyboardOnTouch;
import editcard.CardNameWatcher;
import editcard.CardNumberWatcher;
import editcard.CardholderNameWatcher;
import editcard.ShowCardNameError;
import editcard.ShowCardNumberError;
import editcard.ShowCardholderNameError;
import editcard.ShowCvvError;
import editcard.ShowFieldsError;
import editcard.ShowItem;
import editcard.UpdateResult;

import storage.ConfigStore;

public class EditCardFragment extends BaseFragment implements EditCardView {
  public static final int DEFAULT_FLAG = 0;
  public Unbinder unbinder;
  @Inject public EditCardPresenter presenter;
  @Inject public ActivityRouter dataHelper;
  /**
   * UUID of the card being edited, read in I1. Null means a new card: Y1 then calls setupNewCard,
   * and onDonePressed takes the showLoadError path.
   */
  public String cardUuid;
  public FormHelper formHelper;
  public String expirationMonth;
  /**
   * adminList and memberList are merged, admins first, into the approver list that
   * ApprovalCallback receives when a company item needs approval.
   */
  public ArrayList adminList;
  public ArrayList memberList;
  /**
   * Passed unchanged to ApprovalCallback together with the approvers.
   */
  public HashSet pendingFields;
  public String expirationYear;
  @BindView(R.id.scroll_view) public ScrollView scrollView;
  @BindView(R.id.autofill_card_view) public CardView cardView;
  @BindView(R.id.card_name) public AutofitTextView cardNumberTextView;
  @BindView(R.id.card_name_text_view) public TextView cardNameTextView;
  @BindView(R.id.cardholder_name_text_view) public TextView cardholderNameView;
  @BindView(R.id.exp_text_view) public TextView expView;
  @BindView(R.id.card_type_image_view) public ImageView cardTypeImageView;
  @BindView(R.id.select_exp_text_view) public TextView selectExpTextView;
  @BindView(R.id.exp_month_year_linear_layout) public LinearLayout monthYearLayout;

  @BindView(R.id.card_name_input_layout) public TextInputLayout cardNameInputLayout;
  @BindView(R.id.card_name_edit_text) public TextInputEditText cardNameEditText;
  @BindView(R.id.cardholder_name_input_layout) public TextInputLayout cardholderNameInputLayout;
  @BindView(R.id.cardholder_name_edit_text) public TextInputEditText cardholderNameEditText;
  @BindView(R.id.card_number_input_layout) public TextInputLayout cardNumberInputLayout;
  @BindView(R.id.card_number_edit_text) public TextInputEditText cardNumberEditText;
  @BindView(R.id.cvv_input_layout) public TextInputLayout cvvInputLayout;
  @BindView(R.id.cvv_edit_text) public TextInputEditText cvvEditText;
  @BindView(R.id.additional_info_edit_text) public TextInputEditText additionalInfoEditText;

  /**
   * When true, onDonePressed skips the pending-edit dialog and goes straight to validating and
   * saving; that save path resets it to false.
   */
  public boolean saving = false;

  /**
   * Starts the approver lists and pendingFields empty, so onDonePressed can merge or pass them
   * before anything has filled them.
   */
  public EditCardFragment() {
    new ArrayList<>();
    adminList = new ArrayList<>();
    memberList = new ArrayList<>();
    pendingFields = new HashSet<>();
  }

  /**
   * Uses CardTypes to map the card type to a color resource and an icon resource, and resolves
   * both against the Context from t1(). The preview card's background and brand icon then match
   * the type.
   */
  public final void setCardStyle(int cardType) {
    CardView cardView = this.cardView;
    Context context = t1();
    int colorRes = CardTypes.getColorRes(cardType);
    Object lock = ContextCompat.sLock;
    cardView.setCardBackgroundColor(ContextCompat.Api23Impl.getColor(context, colorRes));
    cardTypeImageView.setImageDrawable(ContextCompat.Api21Impl.getDrawable(t1(), CardTypes.getIconRes(cardType)));
  }

  @Override
  public final void I1(Bundle savedInstanceState) {
    super.I1(savedInstanceState);
    // A null cardUuid here decides the rest of the flow: Y1 sets up a new card, and onDonePressed
    // never updates anything.
    cardUuid = t_3.getString("co.valrifen.android.edit_card_uuid");

    // Inlined component injection
    AppComponent appComponent = MykiApp.get(t1()).appComponent;
    ComponentBuilder module = new ComponentBuilder();
    Preconditions.checkNotNull(module);
    AppComponent root = appComponent.root;
    baseService = root.baseServiceProvider.get();
    baseManager = root.baseManagerProvider.get();
    RealmConfiguration realmConfiguration =
        Preconditions.checkNotNullFromComponent(root.dependencies.realmConfiguration());
    Realm realm = Preconditions.checkNotNullFromComponent(root.dependencies.realm());
    ConfigStore configStore = root.configStoreProvider.get();
    // The model receives the Realm configuration as well as a Realm instance. This lets
    // onDonePressed open and close its own short-lived Realm instances from that configuration.
    EditCardModel model =
        Preconditions.checkNotNullFromProvides(new EditCardModel(realmConfiguration, realm, configStore));
    AppEventBus appEventBus = root.appEventBusProvider.get();
    DataComponent dataComponent = Preconditions.checkNotNullFromComponent(root.dependencies.dataComponent());
    EventBus eventBus = Preconditions.checkNotNullFromComponent(root.dependencies.eventBus());
    CoreServices coreServices = root.coreServicesProvider.get();
    PickerConfig.Builder pickerBuilder = new PickerConfig.Builder();
    pickerBuilder.setSecondaryKey(ConfigKeys.SECONDARY);
    pickerBuilder.setPrimaryKey(ConfigKeys.PRIMARY);
    pickerBuilder.build();
    // The presenter is built from the model, the app event bus, the data component and the
    // EventBus. Y1 attaches this fragment to it, and M1 detaches it.
    presenter = Preconditions.checkNotNullFromProvides(
        new EditCardPresenter(model, appEventBus, dataComponent, eventBus));
    dataHelper = Preconditions.checkNotNullFromComponent(root.dependencies.activityRouter());
    EventBus componentEventBus = Preconditions.checkNotNullFromComponent(root.dependencies.eventBus());
  }

  @Override
  public final View K1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.K1(inflater, container, savedInstanceState);
  }

  @Override
  public final void M1() {
    EditCardPresenter presenter = this.presenter;
    AppLogger.debug("Unregistering Event Bus");
    presenter.detachView(this);
    presenter.eventBus.unregister(presenter);
    Unbinder unbinder = this.unbinder;
    if (unbinder != null) {
      unbinder.unbind();
    }
    T = true;
  }

  @Override
  public final void Y1(View view, Bundle savedInstanceState) {
    super.Y1(view, savedInstanceState);
    // Views must be bound before the listeners below are attached to them; the Unbinder is kept so
    // M1 can release the bindings.
    unbinder = ButterKnife.bind(this, view);

    EditCardPresenter presenter = this.presenter;
    AppLogger.debug("Registering Event Bus");
    presenter.attachView(this);
    // greenrobot EventBus throws if the same subscriber registers twice, so the check lets Y1 run
    // again with the same presenter.
    if (!presenter.eventBus.isRegistered(presenter)) {
      presenter.eventBus.register(presenter);
    }
    view.setOnTouchListener(new HideKeyboardOnTouch(this));

    cardNumberEditText.addTextChangedListener(new CardNumberWatcher(this));
    cardNameEditText.addTextChangedListener(new CardNameWatcher(this));
    cardholderNameEditText.addTextChangedListener(new CardholderNameWatcher(this));
    // The length filter caps CVV input at 4 characters and drops anything typed beyond that.
    cvvEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
    cardView.setOnClickListener(new CardClickListener(1, this));

    String cardUuid = this.cardUuid;
    // Edit mode loads the stored item. When no item matches the UUID, showLoadError falls back to
    // a new-card form.
    if (cardUuid != null) {
      EditCardPresenter loader = this.presenter;
      UserItem userItem =
          (UserItem) RealmLookup.findFirst(loader.model.realm, UserItem.class, "userItem.uuid", cardUuid, 1);
      loader.itemUuid = cardUuid;
      if (userItem != null) {
        EditCardView attachedView = loader.view;
        if (attachedView != null) {
          // Both outcomes are sent only while a view is attached. With no match, showLoadError
          // turns the screen into a new-card form.
          attachedView.showItem(userItem);
        }
      } else {
        EditCardView currentView = loader.view;
        if (currentView != null) {
          currentView.showLoadError();
        }
      }
    } else {
      setupNewCard();
    }
  }

  @Override
  public final void hideErrors() {
    super.hideErrors();
    runOnUiThread(new HideErrors(this));
  }

  @OnClick
  public void onBackPressed() {
    hideErrors();

    BaseActivity activity = getBaseActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }

  @OnClick
  public void onDonePressed() {
    // e2() is passed to canEdit. Without edit rights the method stops here and shows an
    // AccessDeniedException, before any field is read.
    if (!presenter.canEdit(e2())) {
      showError(new AccessDeniedException());
      return;
    }

    UserItem userItem =
        (UserItem) RealmLookup.findFirst(presenter.model.realm, UserItem.class, "userItem.uuid", cardUuid, 1);
    // The stored item's folder is used here only to test for a pending edit.
    Folder item = userItem == null ? null : userItem.getFolder();
    // Old errors are cleared before the checks below can set new ones.
    cvvInputLayout.setErrorEnabled(false);
    hideErrors();

    // With no cardUuid there is nothing to update, so control falls to showLoadError, which sets
    // up a new-card form.
    if (cardUuid != null) {
      // An item whose folder has a pending edit gets a confirmation dialog first, unless saving is
      // already true.
      if (item != null && item.getPendingEdit() != null && !saving) {
        Context context = t1();
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.customView(R.layout.edit_pending_item_dialog);
        CustomDialog dialog = new CustomDialog(builder);
        Window window = dialog.getWindow();
        if (window != null) {
          // ColorDrawable(0) is fully transparent, so only the custom layout's own shape is
          // visible behind the dialog.
          window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = dialog.builder.customView;

        if (view != null) {
          final Button confirmBtn = view.findViewById(R.id.continue_btn);
          ((TextView) view.findViewById(R.id.pending_dialog_text)).setText(R.string.item_edited_pending_approval);

          // The confirm button tints from accent to accent-dark over 150 ms on press, and the
          // reverse animation tints back. ConfirmTouchListener receives both animations.
          int[] confirmColors = new int[2];
          Context buttonContext = t1();
          Object lock = ContextCompat.sLock;
          confirmColors[0] = ContextCompat.Api23Impl.getColor(buttonContext, R.color.colorAccent);
          confirmColors[1] = ContextCompat.Api23Impl.getColor(t1(), R.color.colorAccentDark);
          ObjectAnimator confirmTintAnimation =
              ObjectAnimator.ofInt(confirmBtn, "backgroundTint", confirmColors)
                  .setDuration(150);
          confirmTintAnimation.setInterpolator(new DecelerateInterpolator(2));
          // ArgbEvaluator interpolates each color channel separately. Plain int interpolation
          // would blend the packed values and pass through unrelated colors.
          confirmTintAnimation.setEvaluator(new ArgbEvaluator());
          confirmTintAnimation.addUpdateListener(new ConfirmTintListener(confirmBtn));
          ObjectAnimator confirmTintReverseAnimation =
              ObjectAnimator.ofInt(confirmBtn,
                      "backgroundTint",
                      ContextCompat.Api23Impl.getColor(t1(), R.color.colorAccentDark),
                      ContextCompat.Api23Impl.getColor(t1(), R.color.colorAccent))
                  .setDuration(150);
          confirmTintReverseAnimation.setInterpolator(new DecelerateInterpolator(2));
          confirmTintReverseAnimation.setEvaluator(new ArgbEvaluator());
          confirmTintReverseAnimation.addUpdateListener(new ConfirmTintReverseListener(confirmBtn));
          confirmBtn.setOnTouchListener(
              new ConfirmTouchListener(confirmBtn, confirmTintAnimation, confirmTintReverseAnimation));
          // ConfirmClickListener gets this fragment and the dialog, so it can act on the edit and
          // dismiss the dialog.
          confirmBtn.setOnClickListener(new ConfirmClickListener(this, dialog));

          // The cancel button uses the same press and release tint pair, between primary-light and
          // its depressed shade.
          final Button cancelBtn = view.findViewById(R.id.cancel_btn);
          ObjectAnimator cancelTintAnimation =
              ObjectAnimator.ofInt(cancelBtn,
                      "backgroundTint",
                      ContextCompat.Api23Impl.getColor(t1(), R.color.colorPrimaryLight),
                      ContextCompat.Api23Impl.getColor(t1(), R.color.colorPrimaryLightDepressed))
                  .setDuration(150);
          cancelTintAnimation.setInterpolator(new DecelerateInterpolator(2));
          cancelTintAnimation.setEvaluator(new ArgbEvaluator());
          cancelTintAnimation.addUpdateListener(new CancelTintListener(cancelBtn));
          ObjectAnimator cancelTintReverseAnimation =
              ObjectAnimator.ofInt(cancelBtn,
                      "backgroundTint",
                      ContextCompat.Api23Impl.getColor(t1(), R.color.colorPrimaryLightDepressed),
                      ContextCompat.Api23Impl.getColor(t1(), R.color.colorPrimaryLight))
                  .setDuration(150);
          cancelTintReverseAnimation.setInterpolator(new DecelerateInterpolator(2));
          cancelTintReverseAnimation.setEvaluator(new ArgbEvaluator());
          cancelTintReverseAnimation.addUpdateListener(new CancelTintReverseListener(cancelBtn, 0));
          cancelBtn.setOnTouchListener(
              new CancelTouchListener(cancelBtn, cancelTintAnimation, cancelTintReverseAnimation));
          cancelBtn.setOnClickListener(new DialogClickListener(this, dialog, 1));
        }
        // The dialog is shown even if its custom view is null; in that case its buttons have no
        // listeners.
        dialog.show();

      } else {
        // Admins come first in the approver list, followed by members.
        ArrayList approvers = new ArrayList<>();
        approvers.addAll(adminList);
        approvers.addAll(memberList);
        String cardName = cardNameEditText.getText().toString();
        String cardholderName = cardholderNameEditText.getText().toString();
        String rawCardNumber = cardNumberEditText.getText().toString();
        boolean hasCardNumber = StringUtils.isNotEmpty(rawCardNumber);
        String additionalInfo = "";
        String cardNumber;
        if (hasCardNumber) {
          // Removes every whitespace run, so a grouped "1234 5678 9012 3456" is compared and saved
          // as "1234567890123456".
          cardNumber = rawCardNumber.replaceAll("\\s+", "");
        } else {
          cardNumber = "";
        }
        String cvv = cvvEditText.getText().toString();
        String month = expirationMonth;
        String year = expirationYear;
        String enteredInfo = additionalInfoEditText.getText().toString();
        String uuid = cardUuid;
        HashSet fields = pendingFields;

        // Fields are checked in the order number, card name, cardholder name, CVV, and only the
        // first empty one shows an error. For example, an empty name and an empty CVV show only
        // the name error.
        if (StringUtils.isEmpty(cardNumber)) {
          EditCardView view = presenter.view;
          if (view != null) {
            view.showCardNumberError();
          }
        } else if (StringUtils.isEmpty(cardName)) {
          EditCardView view = presenter.view;
          if (view != null) {
            view.showCardNameError();
          }
        } else if (StringUtils.isEmpty(cardholderName)) {
          EditCardView view = presenter.view;
          if (view != null) {
            view.showCardholderNameError();
          }
        } else if (StringUtils.isEmpty(cvv)) {
          EditCardView view = presenter.view;
          if (view != null) {
            view.showCvvError();
          }
        } else {
          if (enteredInfo != null) {
            additionalInfo = enteredInfo;
          }
          if (!StringUtils.isEmpty(cardholderName) && !StringUtils.isEmpty(cardNumber) && !StringUtils.isEmpty(cvv)) {
            // Reads from a separate Realm opened from the configuration. copyFromRealm makes an
            // unmanaged copy that stays readable after realm.close() below.
            Realm realm = Realm.getInstance(presenter.model.realmConfiguration);
            UserItem found = (UserItem) RealmLookup.findFirst(realm, UserItem.class, "userItem.uuid", uuid, 1);
            UserItem card;
            if (found != null) {
              card = realm.copyFromRealm(found);
            } else {
              card = null;
            }
            realm.close();

            // If no stored item matches, nothing is saved and no result reaches the view; only
            // saving is reset.
            if (card != null) {
              // Each field that differs from the stored copy adds its name to the list. For
              // example, changing only the CVV gives [cvv], and the presenter keeps this list for
              // the metadata step.
              RealmList<String> changedFields = new RealmList<>();
              if (!cardName.equals(card.getFolder().realmGet$nickname())) {
                changedFields.add("cardName");
              }
              if (!cardNumber.equals(card.getCardNumber())) {
                changedFields.add("cardNumber");
              }
              if (!cardholderName.equals(card.getCardholderName())) {
                changedFields.add("cardHolderName");
              }
              if (!cvv.equals(card.getCvv())) {
                changedFields.add("cvv");
              }
              // A null month or year marks expirationDate as changed whatever the stored values
              // are.
              if (month == null || !month.equals(card.getExpirationMonth())
                  || year == null || !year.equals(card.getExpirationYear())) {
                changedFields.add("expirationDate");
              }
              if (!additionalInfo.equals(card.getAdditionalInfo())) {
                changedFields.add("additionalInfo");
              }
              presenter.changedFields = changedFields;
              boolean hasChanges = changedFields.size() > 0;
              // Cardholder name, expiration date, CVV and additional info count as sensitive. For
              // example, [cardName, cardNumber] gives false, while [cardName, cvv] gives true.
              boolean hasSensitiveChanges = presenter.changedFields.contains("cardHolderName")
                  || presenter.changedFields.contains("expirationDate")
                  || presenter.changedFields.contains("cvv")
                  || presenter.changedFields.contains("additionalInfo");

              if (hasChanges) {
                // A folder with no company makes this a personal card, which is handled after this
                // block.
                CompanyInfo company = card.getFolder() != null ? card.getFolder().getCompany() : null;
                if (company != null) {
                  // A non-admin with no open approval request must go through approval. An admin,
                  // or an item that already has a request, is saved directly below.
                  if (!company.isAdmin() && card.getFolder().getApprovalRequest() == null) {
                    // Non-admin company items need the company admins for approval
                    String companyUuid = company.getCompanyUuid();
                    try {
                      JSONObject object = new JSONObject();
                      object.put("companyUuid", companyUuid);
                      // The handler is registered before the emit so the getCompanyAdmins reply
                      // reaches ApprovalCallback, which is given every form value, pendingFields,
                      // the approvers and the company.
                      presenter.socket.on("getCompanyAdmins",
                          new ApprovalCallback(presenter, card, cardName, cardholderName, cardNumber, cvv, month,
                              year, additionalInfo, fields, approvers, company));
                      presenter.socket.emit("getCompanyAdmins", object);
                    } catch (JSONException ignored) {
                    }
                  } else {
                    JSONObject object = new JSONObject();
                    try {
                      // Builds the UserItemAddedEvent payload: the folder uuid, accountType 11,
                      // the last four digits, the nickname, the number length and the detected
                      // brand name.
                      JSONObject userItemJson = new JSONObject();
                      if (card.getFolder() != null) {
                        userItemJson.put("uuid", card.getFolder().realmGet$uuid());
                      }
                      userItemJson.put("accountType", 11);
                      userItemJson.put("last4Digits", CardTypes.getLastFourDigits(cardNumber));
                      userItemJson.put("nickname", cardName);
                      userItemJson.put("cardLength", cardNumber.length());
                      userItemJson.put("cardType", CardTypes.getTypeName(CardTypes.detectType(cardNumber)));
                      object.put("userItem", userItemJson);
                      System.currentTimeMillis();
                      // Every JSON put happens before this write. A JSONException therefore leaves
                      // the stored card unchanged; otherwise the card is written, passed to
                      // handleUpdatedItem with false, and announced on the event bus.
                      UserItem updated = presenter.model.updateCard(card.getFolder().realmGet$uuid(), cardName,
                          cardholderName, cardNumber, cvv, month, year, additionalInfo);
                      presenter.handleUpdatedItem(updated, false);
                      UserItemAddedEvent event = new UserItemAddedEvent(object);
                      AppLogger.debug("---> Event %s", UserItemAddedEvent.class.getCanonicalName());
                      presenter.eventBus.post(event);
                      Folder folder = updated.getFolder();
                      if (folder != null) {
                        ArrayList<ItemMetaData> metaDataList = new ArrayList<>();
                        EditCardModel model = presenter.model;
                        RealmList<String> metaFields = presenter.changedFields;
                        Realm metaRealm = Realm.getInstance(model.realmConfiguration);
                        // Metadata is built in its own short-lived Realm from the folder, the
                        // constant 3 and the changed-field list, then posted as a one-item
                        // MetaDataEvent.
                        ItemMetaData data = model.configStore.createMetaData(folder, 3, metaRealm, metaFields);
                        metaRealm.close();
                        metaDataList.add(data);
                        MetaDataEvent metaDataEvent = new MetaDataEvent(metaDataList);
                        presenter.eventBus.post(metaDataEvent);
                      }
                    } catch (JSONException e) {
                      // The error is logged and shown in the attached view; the rest of this
                      // branch is skipped.
                      AppLogger.error("error EditCardPresenter::onUpdateServer", e);
                      EditCardView view = presenter.view;
                      if (view != null) {
                        view.showError(e);
                      }
                    }
                  }
                }
              }

              // A changed personal card is written through updateCard and handled with whether the
              // change is sensitive. Otherwise the view gets FALSE, even when the company branch
              // above already saved.
              if (hasChanges && (card.getFolder() == null || card.getFolder().getCompany() == null)) {
                presenter.handleUpdatedItem(presenter.model.updateCard(uuid, cardName, cardholderName, cardNumber,
                    cvv, month, year, additionalInfo), hasSensitiveChanges);
              } else {
                EditCardView view = presenter.view;
                if (view != null) {
                  view.onUpdateResult(Boolean.FALSE);
                }
              }
            }
          } else {
            EditCardView view = presenter.view;
            if (view != null) {
              view.showFieldsError();
            }
          }
        }
        // Reset after whichever check or save branch ran, so the next Done on an item with a
        // pending edit shows the dialog again.
        saving = false;
      }
    } else {
      showLoadError();
    }
  }

  @Override
  public final void showItem(UserItem userItem) {
    // ShowItem receives the item and fills the form through runOnUiThread.
    runOnUiThread(new ShowItem(this, userItem));
  }

  @Override
  public final void showLoadError() {
    // Errors are cleared before the form is rebuilt as a blank new card. Y1 uses this path when no
    // item matches, and onDonePressed uses it when cardUuid is null.
    hideErrors();
    runOnUiThread(this::setupNewCard);
  }

  @Override
  public final void showCardNameError() {
    runOnUiThread(new ShowCardNameError(this));
  }

  @Override
  public final void showCardholderNameError() {
    runOnUiThread(new ShowCardholderNameError(this));
  }

  @Override
  public final void showCardNumberError() {
    runOnUiThread(new ShowCardNumberError(this));
  }

  @Override
  public final void showCvvError() {
    runOnUiThread(new ShowCvvError(this));
  }

  @Override
  public final void onUpdateResult(Boolean hasChanged) {
    // onDonePressed sends Boolean.FALSE here when nothing was saved through the personal-card
    // path, including when there were no changes.
    runOnUiThread(new UpdateResult(this, hasChanged));
  }

  @Override
  public final void showFieldsError() { runOnUiThread(new ShowFieldsError(this)); }

  @Override
  public final String getItemType() {
    return "TYPE_CREDIT_CARD_EDIT";
  }

  @Override
  public final void setFormEnabled(boolean cardOnFile, boolean onlineShopping, boolean storeCheckout) {
  }

  @Override
  public final String getFolderUuid() {
    String folderUuid = "";
    if (t_3 != null) {
      folderUuid = t_3.getString("FOLDER_UUID", "");
    }
    return folderUuid;
  }

  public static final class ComponentBuilder {
  }
}
