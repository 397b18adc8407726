/*
 * Settings screen for a single 2FA item. onCreate reads the item uuid from the arguments and
 * injects dependencies. onViewCreated binds views, registers the presenter and attaches it, then
 * asks it to load the item. The presenter answers through the TwofaSettingsView callbacks:
 * showUserItem, showLoadError, showEditInfo and onStatusReceived. Delete goes through permission
 * and folder-edit checks before a confirmation dialog is shown with this fragment as its callback.
 * A camera permission grant starts a QR scan whose result comes back through handleActivityResult.
 * The presenter registration and view binding made in onViewCreated are undone in onDestroyView.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.settings;

import android.content.Intent;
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

import b7.AutoValue_TwofaSettingsItem;
import b7.ShowTwofaItemRunnable;
import b7.TwofaSettingsAdapter;
import b7.TwofaSettingsItem;
import b7.TwofaSettingsPresenter;
import b7.TwofaSettingsView;

import bj.Folder;
import bj.TwofaItem;
import bj.UserDirectory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.MainActivity;
import co.valrifen.android.ui.onboarding.scan_qr.Capture2faQRActivity;

import com.jumpcloud.pwm.android.R;
import com.selrovel.core.utils.casbin.CasbinManager;

import f3.AccessDeniedException;

import app.common.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import oq.PermissionUtils;

import base.BaseFragment;

import rj.ActivityRouter;

import uh.QrScanResult;
import uh.QrScanner;

import z3.ConfirmationDialog;

public class TwofaSettingsFragment extends BaseFragment implements TwofaSettingsView {

  public static final int NO_VALUE = 0;

  /**
   * Set from the arguments in onCreate; when it is null, onViewCreated closes the screen instead
   * of loading anything.
   */
  public String detailsUuid;

  @BindView(R.id.ad_settings_content_ui) public RecyclerView contentUiRecyclerView;
  @BindView(R.id.ad_settings_delete_btn) public Button deleteButton;

  @Inject public TwofaSettingsPresenter presenter;
  @Inject public CasbinManager casbinManager;
  @Inject public ActivityRouter settingsHelper;

  public TwofaSettingsAdapter adapter;
  public Unbinder unbinder;

  public static final class Builder {}

  /**
   * Null until the presenter calls showUserItem; onDeleteClick closes the screen while it is still
   * null.
   */
  public TwofaItem userItem;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Scan results are handled first; handleActivityResult falls back to super only when the
    // result carries no scan contents.
    handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onStatusReceived(String status) {
    // The match ignores case, so "error" also shows the generic error; any other status, null
    // included, closes the screen.
    if ("ERROR".equalsIgnoreCase(status)) {
      showError(new Throwable());
    } else {
      finishWithError();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing uuid key leaves detailsUuid null, and onViewCreated handles that case.
    detailsUuid = getArguments().getString("co.valrifen.android.twofa_details_uuid");
    // Injection runs here so presenter, casbinManager and settingsHelper are set before
    // onViewCreated uses them.
    MykiApp.from(requireContext())
        .appComponent
        .plus(new Builder())
        .inject(this);
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return super.onCreateView(layoutInflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding must come before any access to deleteButton or contentUiRecyclerView; the returned
    // unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);

    deleteButton.setText(getString(R.string.delete_twofa));

    // Paired with unregisterEventBus and detachView in onDestroyView, so the presenter only talks
    // to a live view.
    presenter.registerEventBus();
    presenter.attachView(this);

    final LayoutInflater addToLayoutInflater = requireActivity().getLayoutInflater();
    // The adapter is created and attached before the load starts, so showEditInfo, which writes
    // into it, has a target.
    adapter = new TwofaSettingsAdapter(addToLayoutInflater);

    contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    contentUiRecyclerView.setAdapter(adapter);

    if (detailsUuid != null) {
      presenter.loadUserItem(detailsUuid);
    } else {
      finishWithError();
    }
  }

  @Override
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    // A null result or empty contents is not treated as a scan and goes to super instead.
    final QrScanResult qrScanResult = QrScanner.parseActivityResult(requestCode, resultCode, data);
    if (qrScanResult != null && StringUtils.isNotEmpty(qrScanResult.contents)) {
      if (this.detailsUuid != null) {
        try {
          // Contents must parse as a URI that has a query part; for example "abc" parses as a
          // relative URI with a null query and gets the invalid-code toast, and text that fails to
          // parse gets the same toast from the catch.
          if (new URI(qrScanResult.contents).getQuery() == null) {
            Toast.makeText(requireContext(), getString(R.string.twoFA_invalid_code), Toast.LENGTH_LONG).show();
          }
        } catch (URISyntaxException e) {
          Toast.makeText(requireContext(), getString(R.string.twoFA_invalid_code), Toast.LENGTH_LONG).show();
        }
      } else {
        // A scan that arrives with no item uuid closes the screen.
        showLoadError();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onDestroyView() {
    // The presenter is stopped and detached before the views are unbound, so its callbacks end
    // before the bound fields are cleared.
    presenter.unregisterEventBus();
    presenter.detachView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Only request code 14 with every permission granted starts a scan; other codes or any denial
    // do nothing.
    if (requestCode == 14 && PermissionUtils.verifyPermissions(grantResults)) {
      if (getActivity() instanceof MainActivity) {
        ((MainActivity) getActivity()).launchingScanner = true;
      }
      final QrScanner qrScanner = QrScanner.forFragment(this);
      // Each setting is assigned just before the apply call that reads it, and the scan starts
      // only after all three apply steps.
      qrScanner.captureActivity = Capture2faQRActivity.class;
      qrScanner.applyCaptureSettings();
      qrScanner.desiredBarcodeFormats = QrScanner.QR_CODE_TYPES;
      qrScanner.applyFormatSettings();
      qrScanner.applyDisplaySettings();
      qrScanner.initiateScan();
    }
  }

  @Override
  public void showLoadError() {
    runOnReady(this::finishWithError);
  }

  @Override
  public void showUserItem(TwofaItem userItem) {
    this.userItem = userItem;
    // The edit right comes from the item's folder, and display is handed to ShowTwofaItemRunnable
    // along with that flag.
    final UserDirectory folder = this.userItem.getUserDirectory();
    final Folder canEditFolder = folder.getFolder();
    boolean isEditable = casbinManager.canEdit(canEditFolder);

    runOnReady(new ShowTwofaItemRunnable(this, folder, isEditable));
  }

  @OnClick(R.id.ad_settings_delete_btn)
  public void onDeleteClick() {
    // Checks run in order: the presenter's right to modify this uuid, then a loaded item, then no
    // open dialog, then folder edit rights.
    if (!presenter.canModify(getItemUuid())) {
      showError(new AccessDeniedException());
      return;
    }
    if (userItem != null) {
      // Stops a second confirmation dialog from stacking on top of one that is already open.
      if (isDialogShowing()) {
        return;
      }
      final UserDirectory userDirectory  = userItem.getUserDirectory();

      final Folder folderPermission = userDirectory.getFolder();
      if (casbinManager.canEdit(folderPermission)) {
        final String url = "https://devices.example/image/item/1/" + StringUtils.encode("");

        final ConfirmationDialog deleteItemDialog =
                ConfirmationDialog.ConfirmationDialogBuilder.create(
                                getString(R.string.remove_twofa),
                                getString(R.string.select_delete_option),
                                "EVENT_DELETE_ITEM",
                                "",
                                51,
                                null,
                                url,
                                0xffffffff,
                                R.drawable.ic_jc_logo,
                                getString(R.string.delete_twofa),
                                R.drawable.ic_delete_forever,
                                getString(R.string.keep_twofa),
                                R.drawable.grant_new,
                                0xffffffff,
                                false,
                                false,
                                false,
                                userItem.getUserDirectory(),
                                null,false);
        // Setting callbacks before the commit sends the dialog's button choices back to this
        // fragment.
        deleteItemDialog.callbacks = this;
        final FragmentManager fragmentManager = getParentFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(deleteItemDialog, "DialogFragment");
        transaction.commit();
      }else{
        // The folder name is formatted into the message using the device's default locale.
        Toast.makeText(
                requireContext(),
                String.format(Locale.getDefault(),requireContext().getString(R.string.folder_permission_missing), folderPermission.getName()),
                Toast.LENGTH_LONG)
                .show();
      }

    } else {
      // A delete tap that comes before the item has loaded closes the screen.
      finishWithError();
    }
  }

  @Override
  public @NonNull String getFolderUuid() {
    // Returns an empty string, never null, when there are no arguments or no FOLDER_UUID key.
    final Bundle args = getArguments();
    if (args != null) {
      return args.getString("FOLDER_UUID", "");
    }
    return "";
  }

  @Override
  public void showEditInfo(boolean show, boolean isFolderSwitch, boolean folderSwitchChecked) {
    // Builds a list with a single row and replaces the adapter's data with it.
    final List<TwofaSettingsItem> viewModels = new ArrayList<>();
    final String title = getString(R.string.ads_edit_twofa_info_title);
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    final String body = getString(R.string.ads_edit_twofa_info_body);
    if (body == null) {
      throw new NullPointerException("Null body");
    }
    viewModels.add(
        new AutoValue_TwofaSettingsItem(
            title,
            body,
            false,
                false,
            !show,
            view -> {
              if (!show) {
                final String[] informationText =
                    requireContext()
                        .getResources()
                        .getStringArray(R.array.ads_edit_twofa_information);
                showInformationDialog(informationText);
              }
            }));
    adapter.setData(viewModels);
  }

  @Override
  public String getScreenType() {
    return "TYPE_TWOFA_SETTINGS";
  }

}
