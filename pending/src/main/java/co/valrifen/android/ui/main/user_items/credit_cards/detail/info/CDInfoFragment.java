/*
 * Shows one stored credit-card item and lets the user copy its fields, toggle CVV masking, restore
 * it, or start moving it to another folder. onCreate reads the item's uuid from the arguments and
 * assembles the presenter and its helpers by hand from the app component. onViewCreated binds
 * views, registers the presenter on the event bus and attaches this fragment as the presenter's
 * view. It then looks the item up in the local database and decides whether the move button shows.
 * Each copy handler reloads the item through the presenter before using the clipboard, so a
 * vanished item leads to reportMissingItem instead.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.detail.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bj.Folder;
import bj.Folder2;
import bj.Folder3;
import bj.ItemRestoreRequest;
import bj.UserItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.events.MetaDataEvent;
import co.valrifen.android.ui.main.MainActivity;

import com.jumpcloud.pwm.android.R;
import com.selrovel.core.utils.casbin.CasbinManager;

import dagger.internal.Preconditions;

import f3.AccessDeniedException;

import f5.FolderPickerCommand;

import app.common.AppLogger;

import ga.RealmLookup;

import org.greenrobot.eventbus.EventBus;

import io.realm.t1_2;

import java.util.ArrayList;

import javax.inject.Inject;

import o3.SyncService;

import org.json.JSONException;

import base.BaseFragment;

import r5.MoveItemRequest;

import u2.AppComponent;

import w5.CDInfoPresenter;
import w5.ItemView;
import w5.PresenterDependencies;
import w5.ShowItemTask;

import x2.CoreServices;

import yi.AppPreferences;

import z2.ConfigStore;

/**
 * Implements ItemView so the presenter can push item display, move-button visibility and
 * missing-item handling back to this fragment.
 */
public class CDInfoFragment extends BaseFragment implements ItemView {

  /**
   * Assigned by hand in onCreate from the app component's providers, not by a separate injection
   * pass.
   */
  @Inject public CDInfoPresenter presenter;

  /**
   * Comes from the same coreComponent.eventBus() source as the bus handed to the presenter; used
   * only to post the folder-picker command.
   */
  @Inject public EventBus commandBus;

  @BindView(R.id.credit_card_name) public TextView cardNameTextView;

  @BindView(R.id.credit_card_number) public TextView cardNumberTextView;

  @BindView(R.id.credit_card_holder_name) public TextView nameOnCardTextView;

  @BindView(R.id.cvv_view) public EditText cvvView;

  @BindView(R.id.expiry_month) public TextView expMonthTextView;

  @BindView(R.id.expiry_year) public TextView expYearTextView;

  @BindView(R.id.additional_info_view) public LinearLayout additionalInfoView;

  @BindView(R.id.additional_info) public TextView additionalInfoTextView;

  @BindView(R.id.update_folder) public Button updateFolder;

  @BindView(R.id.restore_btn) public Button restoreBtn;

  @BindView(R.id.cvv_lock) public ImageView passwordImage;

  @BindView(R.id.folder_string) public TextView folderText;

  /**
   * Read from the fragment arguments in onCreate; when null, onViewCreated goes straight to
   * handleMissingItem.
   */
  public String cardUuid;

  /**
   * onCVVClick and onUpdateFolderClick tolerate null here, but the long-press handlers call
   * getFolder() on it directly and so require it to be set.
   */
  public UserItem userItem;

  /**
   * Set by ButterKnife.bind in onViewCreated and still null before that, hence the null check in
   * onDestroyView.
   */
  public Unbinder unbinder;

  /**
   * Decides whether content inside a Folder2 may be revealed or copied.
   */
  @Inject public CasbinManager casbinManager;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() must be non-null at this point; if the key is absent, cardUuid stays null.
    cardUuid = getArguments().getString("co.valrifen.android.credit_card_details_uuid");
    // Builds the screen's dependencies from the app component.
    final AppComponent appComponent = MykiApp.get(getContext()).appComponent;
    final ModuleHolder moduleHolder = new ModuleHolder();
    Preconditions.checkNotNull(moduleHolder);
    final AppComponent component = appComponent.componentImpl;
    mykiPreferences = component.mykiPreferencesProvider.get();
    analyticsTracker = component.analyticsTrackerProvider.get();
    // The database handle goes into PresenterDependencies, and onViewCreated later queries through
    // presenter.dependencies.realm.
    final t1_2 realm = Preconditions.checkNotNullFromComponent(component.coreComponent.realm());
    final ConfigStore configStore = component.configStoreProvider.get();
    final PresenterDependencies dependencies =
        Preconditions.checkNotNullFromProvides(new PresenterDependencies(realm, configStore));
    // The presenter gets a ConfigStore of its own besides the one in dependencies;
    // onRestoreClicked reads metadata from the first and starts sync on the second.
    final ConfigStore presenterConfigStore = component.configStoreProvider.get();
    final CoreServices coreServices = component.coreServicesProvider.get();
    final AppPreferences appPreferences =
        Preconditions.checkNotNullFromComponent(component.coreComponent.appPreferences());
    final EventBus eventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
    final SyncService syncService = component.syncService();
    presenter = Preconditions.checkNotNullFromProvides(
        new CDInfoPresenter(dependencies, presenterConfigStore, coreServices, eventBus, syncService));
    commandBus = Preconditions.checkNotNullFromComponent(component.coreComponent.eventBus());
    casbinManager = component.casbinManagerProvider.get();
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public final void onDestroyView() {
    AppLogger.debug("Unregistering Event Bus");
    // Unregisters before detaching, the reverse of the register-then-attach order in
    // onViewCreated.
    presenter.eventBus.unregister(presenter);
    presenter.detachView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public final void displayUserItem(final UserItem userItem) {
    // Handed to post as a ShowItemTask instead of updating the views inline.
    post(new ShowItemTask(this, userItem, 0));
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    AppLogger.debug("Registering Event Bus");
    // The guard matters when the view is recreated, because the event bus rejects registering the
    // same subscriber twice.
    if (!presenter.eventBus.isRegistered(presenter)) {
      presenter.eventBus.register(presenter);
    }
    presenter.attachView(this);
    if (cardUuid != null) {
      // Matches the stored item whose userItem.uuid equals cardUuid; a null result means the item
      // no longer exists locally.
      final UserItem item = (UserItem) RealmLookup.findFirst(
          presenter.dependencies.realm, UserItem.class, "userItem.uuid", cardUuid, 1);
      // attachView(this) just ran, so this is normally this fragment; the null check covers a
      // presenter with no view.
      final ItemView itemView = presenter.view;
      if (itemView != null) {
        if (item != null) {
          itemView.displayUserItem(item);
          final Folder folder = item.getFolder();
          // The item may be moved only with edit rights and more than one folder to pick from.
          if (folder.getFolder2() != null) {
            // Example: with edit rights on the Folder2 and three folders, the button shows; with
            // only one folder, it stays hidden.
            itemView.setUpdateFolderVisible(
                presenter.coreServices.permissionChecker.canEdit(folder.getFolder2())
                    && presenter.configStore.getFolders().size() > 1);
          } else if (folder.getAccessLevel() != 5 && !folder.getFolder3().isLocked()) {
            itemView.setUpdateFolderVisible(true);
          } else {
            itemView.setUpdateFolderVisible(false);
          }
        } else {
          itemView.handleMissingItem();
        }
      }
    } else {
      handleMissingItem();
    }
  }

  @Override
  public final void setMenuState(final boolean allowRestore,
                                 final boolean allowUpdate,
                                 final boolean allowDelete) {
  }

  @Override
  public final void handleMissingItem() {
    // Missing-item reporting is deferred through post rather than run on the calling path.
    post(this::reportMissingItem);
  }

  @Override
  public final void moveItemToFolder(final MoveItemRequest moveItemRequest) {
    // getActivity() is null once the fragment is detached, and in that case nothing happens; the
    // cast requires the host to be MainActivity.
    final MainActivity mainActivity = (MainActivity) getActivity();
    if (mainActivity != null) {
      // The list holds only the item's current folder, and the dialog also receives that folder's
      // Folder3 uuid.
      final ArrayList<Folder> folders = new ArrayList<>();
      final Folder folder = userItem.getFolder();
      folders.add(folder);
      mainActivity.showMoveFolderDialog(
          moveItemRequest, 3,
          folder.getFolder3().getUuid(), folders);
    }
  }

  @Override
  public final void setUpdateFolderVisible(final boolean visible) {
    if (visible) {
      updateFolder.setVisibility(View.VISIBLE);
    } else {
      // GONE rather than INVISIBLE, so the hidden button takes no layout space.
      updateFolder.setVisibility(View.GONE);
    }
  }

  @OnLongClick(R.id.additional_info_view)
  public boolean onAdditionalInfoLongClick() {
    // In a deleted folder, the long press does nothing but is still consumed.
    if (!userItem.getFolder().isDeleted()) {
      // Reloading reads current stored data rather than the possibly stale userItem field.
      UserItem item = presenter.reloadItem(userItem);
      if (item != null) {
        ClipboardManager clipboard = (ClipboardManager) getActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
          ClipData clip = ClipData.newPlainText(
              getString(R.string.additional_info),
              item.getAdditionalInfo());
          clipboard.setPrimaryClip(clip);
          Toast.makeText(getActivity(),
                         getString(R.string.additional_info_copied),
                         Toast.LENGTH_SHORT)
              .show();
        } else {
          Toast.makeText(getActivity(),
                         getString(R.string.additional_info_copied_error),
                         Toast.LENGTH_SHORT)
              .show();
        }
      } else {
        reportMissingItem();
      }
    }

    // Returning true consumes the long press, so no click fires after it.
    return true;
  }

  @OnClick(R.id.cvv_lock)
  public void onCVVClick() {
    // Null-safe chain, so a missing item or folder falls through to the cannot-reveal toast.
    final Folder folder = userItem == null ? null : userItem.getFolder();
    final Folder2 folder2 = folder == null ? null : folder.getFolder2();

    // Inside a Folder2, the casbin reveal rule decides. Otherwise the CVV may be revealed only at
    // access level 1 or 4, as for the long-press copy; anything else shows the cannot-reveal toast.
    if (folder2 != null ? casbinManager.canRevealContent(folder2)
        : folder != null && (folder.getAccessLevel() == 1 || folder.getAccessLevel() == 4)) {
      // Masked becomes shown with the hidden-password icon, and anything else becomes masked with
      // the eye icon; a view not yet using PasswordTransformationMethod gets masked on its first
      // tap.
      if (cvvView.getTransformationMethod() instanceof PasswordTransformationMethod) {
        passwordImage.setImageResource(R.drawable.ic_hidden_password);
        cvvView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
        cvvView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordImage.setImageResource(R.drawable.ic_eye);
      }
    } else {
      Toast.makeText(requireContext(), R.string.cant_reveal_content, Toast.LENGTH_SHORT).show();
    }

  }

  @OnLongClick(R.id.cvv_view)
  public boolean onCVVLongClick() {
    if (!userItem.getFolder().isDeleted()) {
      boolean copyingInFolder = userItem.getFolder().getFolder2() != null;

      // Same rule as onCVVClick. Example: access level 4 without a Folder2 allows the copy, while
      // level 2 silently does nothing, with no toast.
      boolean copyCVVAllowed =
          copyingInFolder
          ? casbinManager.canRevealContent(userItem.getFolder().getFolder2())
          : userItem.getFolder() != null && (
              userItem.getFolder().getAccessLevel() == 1 || userItem.getFolder().getAccessLevel() == 4
          );

      if (copyCVVAllowed) {
        // The CVV is taken from the freshly reloaded item, not from userItem.
        UserItem item = presenter.reloadItem(userItem);
        if (item != null) {
          ClipboardManager clipboard = (ClipboardManager) getActivity()
              .getSystemService(Context.CLIPBOARD_SERVICE);
          if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(getString(R.string.cvv), item.getCvv());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(), getString(R.string.cvv_copied), Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getActivity(), getString(R.string.cvv_copied_error), Toast.LENGTH_SHORT)
                .show();
          }
        } else {
          reportMissingItem();
        }
      }

    }
    return true;
  }

  @OnLongClick(R.id.credit_card_number)
  public boolean onCardNumberLongClick() {
    // Unlike the CVV copy, copying the card number checks only that the folder is not deleted; no
    // reveal permission is consulted.
    if (!userItem.getFolder().isDeleted()) {
      UserItem item = presenter.reloadItem(userItem);
      if (item != null) {
        ClipboardManager clipboard = (ClipboardManager) getActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
          ClipData clip = ClipData.newPlainText(getString(R.string.card_number), item.getCardNumber());
          clipboard.setPrimaryClip(clip);
          Toast.makeText(getActivity(), getString(R.string.card_number_copied), Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(getActivity(), getString(R.string.card_number_copied_error),
                         Toast.LENGTH_SHORT).show();
        }
      } else {
        reportMissingItem();
      }
    }

    return true;
  }

  @OnLongClick(R.id.expiry_month)
  public boolean onExpMonthLongClick() {
    // Same flow as the card-number copy, applied to the expiry month.
    if (!userItem.getFolder().isDeleted()) {
      UserItem item = presenter.reloadItem(userItem);
      if (item != null) {
        ClipboardManager clipboard = (ClipboardManager) getActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
          ClipData clip = ClipData.newPlainText(getString(R.string.expiry_month), item.getExpiryMonth());
          clipboard.setPrimaryClip(clip);
          Toast.makeText(getActivity(), getString(R.string.expiry_month_copied), Toast.LENGTH_SHORT)
              .show();
        } else {
          Toast.makeText(getActivity(), getString(R.string.expiry_month_copied_error),
                         Toast.LENGTH_SHORT).show();
        }
      } else {
        reportMissingItem();
      }
    }

    return true;
  }

  @OnLongClick(R.id.expiry_year)
  public boolean onExpYearLongClick() {
    // Same flow again, copying the expiry year from the reloaded item.
    if (!userItem.getFolder().isDeleted()) {
      UserItem item = presenter.reloadItem(userItem);
      if (item != null) {
        ClipboardManager clipboard = (ClipboardManager) getActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
          ClipData clip = ClipData.newPlainText(getString(R.string.expiry_year), item.getExpiryYear());
          clipboard.setPrimaryClip(clip);
          Toast.makeText(getActivity(), getString(R.string.expiry_year_copied), Toast.LENGTH_SHORT)
              .show();
        } else {
          Toast.makeText(getActivity(), getString(R.string.expiry_year_copied_error), Toast.LENGTH_SHORT)
              .show();
        }
      } else {
        reportMissingItem();
      }
    }

    return true;
  }

  @OnLongClick(R.id.credit_card_holder_name)
  public boolean onNameLongClick() {
    // Same flow for the cardholder name; a missing reload result reports the item as missing.
    if (!userItem.getFolder().isDeleted()) {
      UserItem item = presenter.reloadItem(userItem);
      if (item != null) {
        ClipboardManager clipboard = (ClipboardManager) getActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
          ClipData clip = ClipData.newPlainText(getString(R.string.cardholder_name),
                                                item.getCardholderName());
          clipboard.setPrimaryClip(clip);
          Toast.makeText(getActivity(), getString(R.string.cardholder_name_copied), Toast.LENGTH_SHORT)
              .show();
        } else {
          Toast.makeText(getActivity(), getString(R.string.cardholder_name_copied_error),
                         Toast.LENGTH_SHORT).show();
        }
      } else {
        reportMissingItem();
      }
    }
    return true;
  }

  @OnClick(R.id.restore_btn)
  public void onRestoreClicked() {
    // Reloads first, so a deleted or vanished item yields null uuids and ends in the error branch
    // below.
    final UserItem item = presenter.reloadItem(userItem);
    final Folder folder = item == null? null : item.getFolder();
    final Folder2 folder2 = folder == null? null : folder.getFolder2();
    final String folder2Uuid = folder2 == null? null : folder2.realmGet$uuid();
    final Folder3 folder3 = folder == null? null : folder.getFolder3();
    final String folderUuid = folder3 == null? null : folder3.getUuid();


    // Both the Folder2 uuid and the Folder3 uuid are required to build the restore request.
    if (folderUuid != null && folder2Uuid != null) {
      final String itemUuid = item.realmGet$uuid();
      // The start time is captured before sync begins and passed together with the current time at
      // the restore call.
      final long startTime = System.currentTimeMillis();
      // The metadata event is fetched before the restore and posted afterward only when non-null.
      final MetaDataEvent metaDataEvent = presenter.dependencies.configStore.getMetaDataEvent(itemUuid);
      try {
        presenter.configStore.startSync();
        AppLogger.debug("FROM_PERFORM_SYNC 32");
        final ArrayList<ItemRestoreRequest> requests = new ArrayList<>();
        // One request per restore, built from the Folder2 uuid, the Folder3 uuid and 0.
        requests.add(new ItemRestoreRequest(folder2Uuid, folderUuid, 0));
        presenter.syncService.restore(requests, startTime, System.currentTimeMillis(), null, null)
            .h(in.a_2.b)
            .e(mm.b_2.a())
            .f();
        // Listeners are told items changed right after the restore call is issued.
        presenter.coreServices.notifyItemsChanged();
        if (metaDataEvent != null) {
          presenter.eventBus.post(metaDataEvent);
        }
      } catch (JSONException e) {
        // A JSONException is only logged; execution continues to the handleMissingItem call below.
        AppLogger.error("error CDInfoPresenter::restoreItem", e);
      }
      // Runs whether or not the restore threw, so the screen always treats the item as gone from
      // this view after a restore attempt.
      final ItemView itemView = presenter.view;
      if (itemView != null) {
        itemView.handleMissingItem();
      }
    } else {
      // Reached when the item, its folder, or either uuid is null; the user sees a generic error.
      AppLogger.error("error CDInfoFragment::onRestoreClicked",
          new Throwable("company or folder uuid null"));
      showError(new Throwable());
    }

  }

  @Override
  public final String getFolderUuid() {
    final Bundle arguments = getArguments();
    // Missing arguments or a missing key both yield the empty string.
    return arguments != null ? arguments.getString("FOLDER_UUID", "") : "";
  }

  @Override
  public final String getInfoType() {
    // Constant tag identifying this screen as the credit-card info view.
    return "TYPE_CREDIT_CARD_INFO";
  }

  @OnClick(R.id.update_folder)
  public void onUpdateFolderClick() {
    // The access check comes first. Denial shows AccessDeniedException, while a missing item is
    // ignored silently.
    if (presenter.checkAccess(requireContext())) {
      if (userItem != null) {
        MoveItemRequest moveItemRequest = new MoveItemRequest();
        FolderPickerCommand command =
                new FolderPickerCommand(moveItemRequest);
        // Posts a picker command wrapping an empty MoveItemRequest; the command bus receives it,
        // and nothing is opened directly here.
        commandBus.post(command);
      }
    } else {
      showError(new AccessDeniedException());
    }
  }

  /**
   * Empty class; onCreate creates one only to pass it through the not-null check.
   */
  public static final class ModuleHolder {}

}
