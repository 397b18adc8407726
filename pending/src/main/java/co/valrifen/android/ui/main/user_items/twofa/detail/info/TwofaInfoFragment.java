/*
 * Shows one two-factor item (nickname, secret, linked account, additional info and folder) and
 * handles the taps and long-presses on those rows. onCreate reads the item uuid and linked-account
 * uuid from the arguments and injects dependencies. onViewCreated binds views and attaches the
 * presenter, and onDestroyView undoes both. onResume reloads the item through the presenter's
 * repository whenever the screen returns, then shows it with its folder or shows the empty state.
 * The handlers copy values to the clipboard, reveal the secret when permitted, open or link an
 * account, restore the item, or request the folder picker through the event bus.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.info;

import twofainfo.ShowLinkedAccountAction;
import twofainfo.ShowTwofaItemAction;
import twofainfo.TwofaInfoPresenter;
import twofainfo.TwofaInfoView;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import models.AccountItem;
import models.Folder;
import models.Folder2;
import models.Folder3;
import models.ItemRestoreRequest;
import models.TwofaItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.events.MetaDataEvent;
import co.valrifen.android.ui.main.MainActivity;
import co.valrifen.android.ui.main.user_items.accounts.detail.AccountDetailFragment;
import co.valrifen.android.ui.main.user_items.twofa.add.linkaccount.LinkAccountFragment;

import com.jumpcloud.pwm.android.R;
import com.selrovel.core.utils.casbin.CasbinManager;

import de.hdodenhof.circleimageview.CircleImageView;

import common.AccessDeniedException;
import base.BaseActivity;

import events.OpenFolderPickerEvent;

import app.common.AppLogger;
import app.common.StringUtils;

import database.RealmLookup;

import org.greenrobot.eventbus.EventBus;

import dialogs.ViewDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;

import actions.ShowEmptyStateAction;

import base.BaseFragment;

import folderpicker.FolderPickerRequest;

import routing.ActivityRouter;

public class TwofaInfoFragment extends BaseFragment implements TwofaInfoView {

  /**
   * Decides in onSecretLongClick whether the secret may be revealed.
   */
  @Inject public CasbinManager casbinManager;

  /**
   * Gives the fragment direct access to the repository, config store, sync service and event bus;
   * it is attached in onViewCreated and detached in onDestroyView.
   */
  @Inject public TwofaInfoPresenter presenter;
  @Inject public ActivityRouter router;
  /**
   * The fragment's own bus, used only to post OpenFolderPickerEvent; the presenter's registration
   * goes through presenter.eventBus instead.
   */
  @Inject public EventBus eventBus;

  /**
   * Filled when the views are bound and set to null by unbind. The two LinearLayouts and two
   * Buttons are required bindings; the TextViews and the image view are optional and stay null if
   * the layout lacks them.
   */
  @BindView(R.id.twofa_detail_nickname_value) public TextView nicknameEditText;
  @BindView(R.id.twofa_detail_secret_input_layout) public LinearLayout secretLayout;
  @BindView(R.id.twofa_detail_secret_value) public TextView secretTextView;
  @BindView(R.id.twofa_detail_account_value) public TextView linkedAccountTextView;
  @BindView(R.id.linked_account_detail_icon_image_view) public CircleImageView linkedAccountIV;
  @BindView(R.id.twofa_detail_additional_info_layout) public LinearLayout additionalInfoLayout;
  @BindView(R.id.twofa_detail_additional_info_value) public TextView additionalInfoTextView;
  @BindView(R.id.twofa_info_folder_text_view) public TextView folderText;
  @BindView(R.id.twofa_info_update_folder) public Button updateFolder;
  @BindView(R.id.twofa_detail_info_restore_btn) public Button restoreBtn;

  /**
   * Set in onViewCreated and null before that, which is why onDestroyView checks it.
   */
  public Unbinder unbinder;
  /**
   * Item uuid from the arguments; onResume shows a generic error when it is null.
   */
  public String twofaDetailsUuid;
  public TwofaItem twofaItem;
  /**
   * Starts as the argument value and is replaced whenever showLinkedAccount runs.
   */
  public String linkedAccountUuid;
  /**
   * elapsedRealtime of the last accepted linked-account tap, in milliseconds; starting at 0 lets
   * the first tap through.
   */
  public long lastLinkClickTime = 0L;

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getArguments must be non-null here. A missing key makes getString return null.
    final Bundle bundle = getArguments();
    twofaDetailsUuid = bundle.getString("co.valrifen.android.twofa_details_uuid");
    linkedAccountUuid = bundle.getString("co.valrifen.android.twofa_linked_uuid");
    // A blank or missing linked uuid counts as no linked account.
    hasLinkedAccount = StringUtils.isNotBlank(linkedAccountUuid);

    // Injection runs after the arguments are read and before any view callback, so the presenter
    // is ready by onViewCreated.
    DaggerTwofaInfoFragment_FragmentComponent
        .builder()
        .appComponent(MykiApp.getComponent(getContext()).getAppComponent())
        .build()
        .inject(this);
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public final void onDestroyView() {
    // Teardown mirrors onViewCreated: presenter events stop, the view is detached, then bindings
    // are released before the base class destroys the view.
    AppLogger.debug("Unregistering Event Bus");
    presenter.eventBus.unregister(presenter);
    presenter.detachView(this);
    // Covers the case where onViewCreated never ran.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public final String getScreenType() {
    return "TYPE_TWOFA_INFO";
  }

  @Override
  public final String getFolderUuid() {
    // Returns an empty string when there are no arguments or no FOLDER_UUID entry.
    return getArguments() != null ? getArguments().getString("FOLDER_UUID", "") : "";
  }

  @Override
  public final void setFolderName(String folderName) {
    folderText.setText(folderName);
  }

  @Override
  public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding comes before attachView so presenter calls into the view find the fields set.
    unbinder = ButterKnife.bind(this, view);

    AppLogger.debug("Registering Event Bus");
    // EventBus throws if an object registers twice, so registration is skipped when the presenter
    // is still registered.
    if (!presenter.eventBus.isRegistered(presenter)) {
      presenter.eventBus.register(presenter);
    }
    presenter.attachView(this);
  }

  @Override
  public final void onResume() {
    // Runs on every resume, so the item is read again from the repository and the display
    // refreshed after returning from other screens.
    if (twofaDetailsUuid != null) {
      presenter.twofaItem = presenter.twofaRepository.getTwofaItem(twofaDetailsUuid);
      TwofaInfoView view = presenter.view;
      if (view != null) {
        if (presenter.twofaItem != null) {
          String linkedUuid = presenter.twofaItem.getLinkedUuid();
          AccountItem accountItem = null;
          // With no linked uuid the lookup is skipped, and the twofa's own linked item is used
          // below.
          if (StringUtils.isNotEmpty(linkedUuid)) {
            accountItem =
                (AccountItem)
                    RealmLookup.findFirst(
                        presenter.twofaRepository.realm,
                        AccountItem.class,
                        "userItem.uuid",
                        linkedUuid,
                        1);
          }
          // The item is shown even when no folder is found, in which case the empty state is
          // posted after it.
          view.showTwofaItem(presenter.twofaItem);
          // The linked account's item takes precedence over the twofa's own item.
          final Folder item =
              accountItem == null ? presenter.twofaItem.getLinkedItem() : accountItem.getItem();
          final Folder2 folder2 = item == null ? null : item.getFolder2();
          if (folder2 != null) {
            view.setFolderName(folder2.getName());
            // All three conditions must hold. Edit permission on the folder, three folders in the
            // config store and a non-blank linked uuid give true; with one folder the button is
            // hidden.
            view.setUpdateFolderVisible(
                presenter.coreServices.permissions.canEdit(item.getFolder2())
                    && presenter.configStore.getFolders().size() > 1
                    && StringUtils.isNotBlank(presenter.twofaItem.getLinkedUuid()));
          } else {
            view.showEmptyState();
          }
        } else {
          view.showEmptyState();
        }
      }
    } else {
      // Without an item uuid nothing can be loaded.
      showGenericError();
    }

    // super.onResume runs after the view update here, not before it.
    super.onResume();
  }

  @Override
  public final void showTwofaItem(TwofaItem twofaItem) {
    // Queued through post as an action object instead of touching the views here.
    post(new ShowTwofaItemAction(this, twofaItem));
  }

  @Override
  public final void showEmptyState() {
    post(new ShowEmptyStateAction(this, 1));
  }

  @Override
  public final void openFolderPicker(FolderPickerRequest folderPickerRequest) {
    // Does nothing once the fragment has no activity.
    MainActivity mainActivity = (MainActivity) getActivity();
    if (mainActivity != null) {
      // The picker receives a one-element list holding the twofa's linked item, and that item's
      // folder3 uuid as the current folder.
      ArrayList<Folder> folders = new ArrayList<>();
      Folder folder = twofaItem.getLinkedItem();
      folders.add(folder);
      mainActivity.openFolderPicker(
          folderPickerRequest, 2, folder.getFolder3().getUuid(), folders);
    }
  }

  @Override
  public final void setUpdateFolderVisible(boolean isVisible) {
    // GONE rather than INVISIBLE, so the hidden button takes no space.
    if (isVisible) {
      updateFolder.setVisibility(View.VISIBLE);
    } else {
      updateFolder.setVisibility(View.GONE);
    }
  }

  @Override
  public final void showLinkedAccount(
      final String accountUuid, final String logoUrl, final String nickname) {
    // Stored first so the posted action and later taps see the new uuid.
    linkedAccountUuid = accountUuid;
    linkedAccountIV.setVisibility(View.VISIBLE);
    StringUtils.checkNotEmpty(logoUrl);
    // Posting to the image view runs the action later on that view's queue, after the visibility
    // change above.
    linkedAccountIV.post(new ShowLinkedAccountAction(this, nickname, linkedAccountUuid));
    linkedAccountTextView.setText(nickname);
  }

  @OnClick(R.id.twofa_detail_account_picker_layout)
  public void linkedAccountClicked() {
    // A read-only linked item disables the row completely, including linking a new account.
    if (!this.twofaItem.getLinkedItem().isReadOnly()) {
      // A stored linked uuid opens that account; with none, the link-account screen opens instead.
      if (StringUtils.isNotEmpty(
          this.presenter.twofaRepository.getTwofaItem(this.twofaDetailsUuid).getLinkedUuid())) {
        String linkedItemUuid =
            this.presenter.twofaRepository.getTwofaItem(this.twofaDetailsUuid).getLinkedUuid();
        // Ignore repeated taps within a second.
        if (SystemClock.elapsedRealtime() - this.lastLinkClickTime < 1000L) return;
        // Only accepted taps move the stamp. With taps at 5000 and 5600 ms the second is dropped
        // (600 < 1000), and a third at 6100 ms passes (1100).
        this.lastLinkClickTime = SystemClock.elapsedRealtime();
        if (linkedItemUuid != null) {
          // The account is found by its user item uuid; if none matches, the tap ends with nothing
          // shown.
          AccountItem accountItem =
              (AccountItem)
                  RealmLookup.findFirst(
                      this.presenter.twofaRepository.realm,
                      AccountItem.class,
                      "userItem.uuid",
                      linkedItemUuid,
                      1);
          if (accountItem != null) {
            Context context = getContext();
            // Hides the soft keyboard before swapping screens, and only when the context is a
            // BaseActivity with a focused view.
            if (context instanceof BaseActivity) {
              BaseActivity activity = (BaseActivity) context;
              View currentFocus = activity.getCurrentFocus();
              if (currentFocus != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                        currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
              }
            }

            final Folder folder = accountItem.getItem();

            // Deleted accounts, and accounts without folder2, are not opened.
            if (folder != null && !folder.isDeleted() && folder.getFolder2() != null) {
              final Context currentContext = getContext();
              // The detail screen receives the account item's uuid, its url and its folder2 uuid.
              final AccountDetailFragment fragment =
                  AccountDetailFragment.newInstance(
                      accountItem.getItem().realmGet$uuid(),
                      accountItem.getUrl(),
                      folder.getFolder2().realmGet$uuid());

              // Replaces the main content area; if the context is not a BaseActivity, nothing
              // opens.
              if (currentContext instanceof BaseActivity) {
                ((BaseActivity) currentContext).replaceContent(R.id.main_content, fragment, 0);
              }
            }
          }
        }
      } else {
        // Reached only when no linked uuid is stored, so this path skips the one-second tap
        // filter.
        openFragment(0, new LinkAccountFragment());
      }
    }
  }

  @OnLongClick(R.id.twofa_detail_additional_info_layout)
  public boolean onAdditionalInfoLongClick() {
    // Read-only items ignore the long-press, but true is still returned so the press counts as
    // consumed.
    if (!this.twofaItem.getLinkedItem().isReadOnly()) {
      // The copied text comes from the presenter's resolved item rather than the fragment's field;
      // if nothing resolves, a generic error is shown.
      final TwofaItem item = this.presenter.resolveItem(this.twofaItem);

      if (item != null) {
        final ClipboardManager clipboard =
            (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
          // The clip label is the localized additional-info string and the clip text is the item's
          // additional info.
          final ClipData labeledInfo =
              ClipData.newPlainText(
                  getString(R.string.additional_info), item.getAdditionalInfo());

          clipboard.setPrimaryClip(labeledInfo);
          Toast.makeText(
                  getActivity(), getString(R.string.additional_info_copied), Toast.LENGTH_SHORT)
              .show();
        } else {
          Toast.makeText(
                  getActivity(),
                  getString(R.string.additional_info_copied_error),
                  Toast.LENGTH_SHORT)
              .show();
        }
      } else {
        showGenericError();
      }
    }
    return true;
  }

  @OnLongClick(R.id.twofa_detail_nickname_input_layout)
  public boolean onNickNameLongClick() {
    // Same flow as onAdditionalInfoLongClick, but this copies the nickname of the resolved item's
    // linked folder, and a missing folder also shows a generic error.
    if (!this.twofaItem.getLinkedItem().isReadOnly()) {
      final TwofaItem twofaItem = this.presenter.resolveItem(this.twofaItem);
      if (twofaItem != null) {
        final Folder folder = twofaItem.getLinkedItem();

        if (folder != null) {
          final ClipboardManager clipboard =
              (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
          if (clipboard != null) {
            final ClipData labeledInfo =
                ClipData.newPlainText(getString(R.string.nickname), folder.realmGet$nickname());

            clipboard.setPrimaryClip(labeledInfo);
            Toast.makeText(getActivity(), getString(R.string.nickname_copied), Toast.LENGTH_SHORT)
                .show();
          } else {
            Toast.makeText(
                    getActivity(), getString(R.string.nickname_copied_error), Toast.LENGTH_SHORT)
                .show();
          }
        } else {
          showGenericError();
        }
      } else {
        showGenericError();
      }
    }
    return true;
  }

  @OnClick(R.id.twofa_detail_info_restore_btn)
  public void onRestoreClicked() {
    // Both uuids stay null unless the resolved item's linked folder supplies them: folder2 gives
    // the company uuid and folder3 the folder uuid.
    String companyUuid = null;
    String folderUuid = null;
    final TwofaItem twofaItemFd = this.presenter.resolveItem(this.twofaItem);

    final Folder linkedItem = twofaItemFd == null ? null : twofaItemFd.getLinkedItem();
    final Folder2 folder2 = linkedItem == null ? null : linkedItem.getFolder2();
    if (folder2 != null) {
      companyUuid = folder2.realmGet$uuid();
    }
    final Folder3 folder3 = linkedItem == null ? null : linkedItem.getFolder3();
    if (folder3 != null) {
      folderUuid = folder3.getUuid();
    }
    // A missing uuid stops the restore before anything is sent; the Throwable passed to showError
    // carries no message.
    if (folderUuid == null || companyUuid == null) {
      AppLogger.error(
          "error TwofaInfoFragment::onRestoreClicked", new Throwable("company or folder uuid null"));
      showError(new Throwable());
      return;
    }

    // twofaItemFd is non-null here, because a null item leaves both uuids null and returns above.
    final String twofaUuid = twofaItemFd.realmGet$uuid();
    final long startTime = System.currentTimeMillis();
    // The metadata event is built before the sync starts and is posted only if the config store
    // returned one.
    final MetaDataEvent event =
        this.presenter.twofaRepository.configStore.createMetaDataEvent(twofaUuid);
    try {
      this.presenter.configStore.prepareSync();
      AppLogger.debug("FROM_PERFORM_SYNC 39");
      ArrayList<ItemRestoreRequest> requests = new ArrayList<>();
      // The request list holds a single restore request for this company and folder.
      requests.add(new ItemRestoreRequest(companyUuid, folderUuid, 0));
      // The restore runs on the io scheduler and reports on the main thread. Its failures are only
      // logged, and startTime is paired with the time of this call.
      this.presenter
          .syncService
          .restoreItems(requests, startTime, System.currentTimeMillis(), null, null)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(() -> {}, e -> AppLogger.error("error TwofaInfoPresenter::restoreItem", e));
      // refreshItems and the event post run right after subscribing, without waiting for the
      // restore to finish.
      this.presenter.coreServices.refreshItems();
      if (event != null) {
        this.presenter.eventBus.post(event);
      }
    } catch (JSONException e) {
      AppLogger.error("error TwofaInfoPresenter::restoreItem", e);
      showError(e);
      return;
    }
    // The empty state follows every path past the uuid check, except a JSONException.
    TwofaInfoView view = this.presenter.view;
    if (view != null) {
      view.showEmptyState();
    }
  }

  @OnLongClick(R.id.twofa_detail_secret_input_layout)
  public boolean onSecretLongClick() {
    // Without an item or a linked folder, the long-press does nothing but is still consumed.
    if (this.twofaItem != null) {
      Folder folder = this.twofaItem.getLinkedItem();
      if (folder != null) {
        Folder2 folder2 = folder.getFolder2();
        // Reveal permission is checked against the linked folder's folder2.
        if (this.casbinManager.canReveal(folder2)) {
          ViewDialog.Builder dialogBuilder = new ViewDialog.Builder(this.getContext());
          dialogBuilder.setLayout(R.layout.password_dialog_view);
          ViewDialog dialog = new ViewDialog(dialogBuilder);

          // The dialog window gets a transparent background, so only the layout's own drawing
          // shows.
          if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          }

          // When reveal is permitted, the secret goes only into the dialog's text view.
          View view = dialog.controller.view;
          if (view != null) {
            TextView secretTextView = view.findViewById(R.id.password_text_view);
            secretTextView.setText(this.twofaItem.getSecret());
          }

          dialog.show();
        } else {
          // Top padding is saved first because setBackground can replace the padding with the
          // drawable's. It is then applied to all four sides, so a top padding of 16 px becomes 16
          // px on every side.
          int padding = this.secretLayout.getPaddingTop();
          this.secretLayout.setBackground(
              ContextCompat.getDrawable(this.getContext(), R.drawable.button_destructive));
          this.secretTextView.setText(getString(R.string.twofa_reveal_not_allowed));
          this.secretLayout.setPadding(padding, padding, padding, padding);
        }
      }
    }
    return true;
  }

  @OnClick(R.id.twofa_info_update_folder)
  public void onUpdateFolderClick() {
    // checks to see if the user can or cannot update the folder of the selected Item
    if (!this.presenter.canUpdateFolder(this.getCurrentFolderUuid())) {
      // A denied folder update reports AccessDeniedException and opens nothing.
      this.showError(new AccessDeniedException());
    } else if (this.twofaItem != null && this.twofaItem.getLinkedItem().getFolder2() != null) {
      FolderPickerRequest request = new FolderPickerRequest();
      OpenFolderPickerEvent event = new OpenFolderPickerEvent(request);
      this.eventBus.post(event);
    }
  }

  @Override
  public final void onSyncStatus(final boolean syncing, final boolean success, final boolean failed) {}

  @dagger.Module
  public static final class FragmentModule {}
}
