/*
 * Shows one ID card's details and lets the user copy its additional info, restore it, or move it
 * to another folder. onCreate reads the card uuid and builds the presenter, its repository and the
 * event bus by hand from the app component. onViewCreated binds the views, registers the presenter
 * on the bus, attaches this view, and then either shows the card found by uuid or falls back to
 * loadData. onDestroyView undoes the registration, the attach and the binding. Display work goes
 * through runOnUi task objects, and the click handlers re-read the card through
 * presenter.refreshItem before acting.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import model.Company;
import model.Folder;
import model.FolderInfo;
import model.ItemRecord;
import model.ItemRestoreRequest;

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

import config.ConfigStore;

import core.CoreServices;

import dagger.internal.Preconditions;

import di.AppComponent;

import errors.AccessDeniedException;

import org.greenrobot.eventbus.EventBus;

import folderevents.UpdateFolderEvent;

import base.BaseFragment;

import idcardinfo.IdCardInfoPresenter;
import idcardinfo.IdCardInfoRepository;
import idcardinfo.IdCardInfoView;
import idcardinfo.LoadDataTask;
import idcardinfo.ShowIdCardTask;

import io.realm.t1_2;

import java.util.ArrayList;

import javax.inject.Inject;

import app.common.AppLogger;

import navigation.Navigation;

import org.json.JSONException;

import realmutil.RealmLookup;

import scheduling.WorkSchedulers;

import sync.SyncService;

import uischeduling.SchedulerProvider;

public class IdCardInfoFragment extends BaseFragment implements IdCardInfoView {

  @BindView(R.id.id_card_detail_info_nickname_text_view)
  public TextView nicknameTextView;
  @BindView(R.id.id_card_detail_info_type_text_view) public TextView typeTextView;
  @BindView(R.id.id_card_info_id_number_text_view) public TextView idNumberTextView;
  @BindView(R.id.id_card_info_name_on_id_text_view) public TextView nameOnIdTextView;
  @BindView(R.id.id_card_detail_info_iss_date_text_view) public TextView issTextView;
  @BindView(R.id.id_card_detail_info_exp_date_text_view) public TextView expTextView;
  @BindView(R.id.id_card_info_country_text_view) public TextView countryTextView;
  @BindView(R.id.id_card_detail_info_additional_info_view) public LinearLayout additionalInfoView;
  @BindView(R.id.id_card_detail_info_additional_info_text_view) public TextView additionalInfoTextView;
  @BindView(R.id.id_card_info_folder_text_view) public TextView folderText;
  @BindView(R.id.id_card_info_update_folder) public Button updateFolder;
  @BindView(R.id.id_card_detail_info_restore_btn) public Button restoreBtn;

  /**
   * Assigned directly in onCreate. onViewCreated, onDestroyView and every handler dereference it,
   * so onCreate must run before any of them.
   */
  @Inject public IdCardInfoPresenter presenter;
  @Inject public EventBus eventBus;
  @Inject public CasbinManager casbinManager;

  /**
   * Read in onCreate. When it is null, onViewCreated skips the stored-record lookup and calls
   * loadData.
   */
  public String idCardUuid;
  public Unbinder unbinder;
  /**
   * The handlers pass this to presenter.refreshItem to get a current copy before reading its
   * folder or additional info.
   */
  public ItemRecord idCard;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    idCardUuid = t_3.getString("co.valrifen.android.ID_card_details_uuid");
    AppComponent appComponent = MykiApp.get(t1()).appComponent;
    IdCardInfoFragment.Builder builder = new IdCardInfoFragment.Builder();
    Preconditions.checkNotNull(builder);
    AppComponent component = appComponent.componentImpl;
    baseService = component.baseServiceProvider.get();
    baseManager = component.baseManagerProvider.get();
    t1_2 realm = Preconditions.checkNotNullFromComponent(component.coreComponent.getRealm());
    ConfigStore repositoryConfigStore = component.configStoreProvider.get();
    // The repository and the presenter each take the result of a separate
    // configStoreProvider.get() call. Whether the two are the same instance depends on the
    // provider.
    IdCardInfoRepository repository =
        Preconditions.checkNotNullFromProvides(new IdCardInfoRepository(realm, repositoryConfigStore));
    ConfigStore presenterConfigStore = component.configStoreProvider.get();
    CoreServices coreServices = component.coreServicesProvider.get();
    EventBus presenterEventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.getEventBus());
    SyncService syncService = component.syncService();
    // The presenter gets the core event bus. onViewCreated registers the presenter on it, and
    // onDestroyView unregisters it.
    presenter = Preconditions.checkNotNullFromProvides(
        new IdCardInfoPresenter(repository, presenterConfigStore, coreServices, presenterEventBus, syncService));
    // The fragment's own bus comes from the same coreComponent call. onUpdateFolderClick posts
    // UpdateFolderEvent on it.
    eventBus = Preconditions.checkNotNullFromComponent(component.coreComponent.getEventBus());
    casbinManager = component.casbinManagerProvider.get();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before showIdCard and setUpdateFolderVisible below, since
    // setUpdateFolderVisible touches the bound updateFolder button immediately.
    unbinder = ButterKnife.bind(this, view);
    AppLogger.debug("Registering Event Bus");
    // greenrobot EventBus throws if the same subscriber registers twice, so registration is
    // guarded.
    if (!presenter.eventBus.isRegistered(presenter)) {
      presenter.eventBus.register(presenter);
    }
    // Attaching has to happen before the lookup, because both branches below act through
    // presenter.view and do nothing while it is null.
    presenter.attachView(this);
    if (idCardUuid != null) {
      // Looks the card up in the repository's realm by matching its uuid field.
      ItemRecord byUuid =
          (ItemRecord) RealmLookup.findByField(presenter.repository.realm, ItemRecord.class, "uuid", idCardUuid,
              1);
      IdCardInfoView infoView = presenter.view;
      if (infoView != null) {
        if (byUuid != null) {
          infoView.showIdCard(byUuid);
          // The folder button's visibility is only set when the card's folder has a company. It is
          // visible only if the user can manage that company and more than one folder exists; with
          // exactly 1 folder it is hidden. Otherwise the layout's own visibility stays.
          if (byUuid.getFolder() != null && byUuid.getFolder().getCompany() != null) {
            infoView.setUpdateFolderVisible(
                presenter.coreServices.permissions.canManage(byUuid.getFolder().getCompany())
                    && presenter.configStore.getFolders().size() > 1);
          }
        } else {
          // No stored record matches this uuid, so loading falls back to the view's loadData.
          infoView.loadData();
        }
      }
    } else {
      loadData();
    }
  }

  @Override
  public void onDestroyView() {
    AppLogger.debug("Unregistering Event Bus");
    // Mirrors onViewCreated in reverse: unregister, detach, and unbind the views before the base
    // class tears the view down.
    presenter.eventBus.unregister(presenter);
    presenter.detachView(this);
    // unbinder stays null if onViewCreated never bound the views, and the check avoids calling
    // unbind on null.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void loadData() {
    // Hands the loading work to a LoadDataTask through the base class's runOnUi.
    runOnUi(new LoadDataTask(this, 0));
  }

  /**
   * Refresh state changes are ignored by this view.
   */
  @Override
  public void onRefreshStateChanged(boolean b, boolean b1, boolean b2) {
  }

  @Override
  public String getFolderUuid() {
    // Returns an empty string rather than null when t_3 is null or has no FOLDER_UUID entry, so
    // callers get a non-null value either way.
    return t_3 != null ? t_3.getString("FOLDER_UUID", "") : "";
  }

  @Override
  public void showIdCard(ItemRecord idCard) {
    // Rendering is delegated to ShowIdCardTask through runOnUi. The card is passed along and not
    // stored in the idCard field here.
    runOnUi(new ShowIdCardTask(this, idCard));
  }

  @Override
  public void showInFolder(Navigation navigation) {
    // When r1() gives null, the method does nothing.
    MainActivity mainActivity = (MainActivity) r1();
    if (mainActivity != null) {
      ArrayList<Folder> folderArrayList = new ArrayList<>();
      // Requires idCard to have a folder with folder info; a null anywhere in this chain throws
      // NullPointerException. The single folder is wrapped in a list and its uuid is passed to
      // folder selection.
      Folder item = idCard.getFolder();
      folderArrayList.add(item);
      mainActivity.openFolderSelection(navigation, 5, item.getFolderInfo().getUuid(),
          folderArrayList);
    }
  }

  @Override
  public void setUpdateFolderVisible(boolean visible) {
    if (visible) {
      // Hiding uses GONE rather than INVISIBLE, so the hidden button takes no layout space.
      updateFolder.setVisibility(View.VISIBLE);
    }
    else {
      updateFolder.setVisibility(View.GONE);
    }
  }

  @Override
  public String getItemType() {
    return "TYPE_ID_CARD_INFO";
  }

  @OnLongClick(R.id.id_card_detail_info_additional_info_view)
  public boolean onAdditionalInfoLongClick() {
    // Re-reads the card so the copied text is current. A null result means the record is no longer
    // found, and handleMissingItem takes over.
    ItemRecord freshItem = presenter.refreshItem(idCard);
    if (freshItem != null) {
      ClipboardManager clipboard =
          (ClipboardManager) r1().getSystemService(Context.CLIPBOARD_SERVICE);
      // getSystemService can return null; in that case the user gets the copy error toast instead
      // of a copy.
      if (clipboard != null) {
        ClipData clip =
            ClipData.newPlainText(x1(R.string.additional_info), freshItem.getAdditionalInfo());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(r1(), x1(R.string.additional_info_copied), Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(r1(), x1(R.string.additional_info_copied_error), Toast.LENGTH_SHORT)
            .show();
      }
    } else {
      handleMissingItem();
    }
    // Returns true in every branch, so each long press is consumed and Android does not also fire
    // a click on this view.
    return true;
  }

  @OnClick(R.id.id_card_detail_info_restore_btn)
  public void onRestoreClicked() {
    ItemRecord freshItem = presenter.refreshItem(idCard);
    // This null-safe chain means any missing link (item, folder, company or folder info) leaves a
    // uuid null and sends control to the error branch.
    Folder f = freshItem == null ? null : freshItem.getFolder();
    Company company = f == null ? null : f.getCompany();
    String companyUuid = company == null ? null : company.realmGet$uuid();
    FolderInfo folder = f == null ? null : f.getFolderInfo();
    String folderUuid = folder == null ? null : folder.getUuid();
    if (folderUuid != null && companyUuid != null) {
      String itemUuid = freshItem.realmGet$uuid();
      // startTime is taken before the metadata event is built and the sync begins; it is passed to
      // performSync together with the time at the call.
      long startTime = System.currentTimeMillis();
      MetaDataEvent event = presenter.repository.configStore.buildMetaDataEvent(itemUuid);
      try {
        // A JSONException from this block is logged and shown to the user. The view still reloads below.
        presenter.configStore.beginSync();
        AppLogger.debug("FROM_PERFORM_SYNC 34");
        // Restore the item through a sync request on a background scheduler
        ArrayList<ItemRestoreRequest> requests = new ArrayList<>();
        requests.add(new ItemRestoreRequest(companyUuid, folderUuid, 0));
        // The sync runs on the background scheduler and reports on the main thread. Its result is
        // ignored and errors are only logged, so the lines after this run without waiting for the
        // sync to finish.
        presenter.syncService.performSync(requests, startTime, System.currentTimeMillis(), null, null)
            .subscribeOn(WorkSchedulers.background)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(result -> { },
                throwable -> AppLogger.error("error IdCardInfoFragment::onRestoreClicked", throwable));
        presenter.coreServices.refreshItems();
        // The metadata event is built from the item uuid before the sync and posted only if it is
        // non-null.
        if (event != null) {
          presenter.eventBus.post(event);
        }
      } catch (JSONException e) {
        AppLogger.error("error IdCardInfoPresenter::restoreItem", e);
        showError(e);
      }
      // This runs after both success and the caught exception. The reload is skipped when no view
      // is attached to the presenter.
      IdCardInfoView infoView = presenter.view;
      if (infoView != null) {
        infoView.loadData();
      }
    } else {
      AppLogger.error("error IdCardInfoFragment::onRestoreClicked",
          new Throwable("company or folder uuid null"));
      // The user sees a generic error; the specific reason reaches only the log.
      showError(new Throwable());
    }
  }

  @OnClick(R.id.id_card_info_update_folder)
  public void onUpdateFolderClick() {
    // Write access is checked first. Without it, an AccessDeniedException is shown and nothing is
    // posted.
    if (presenter.hasWriteAccess(e2())) {
      // With access but no card, folder or company, the click does nothing.
      if (idCard != null && idCard.getFolder() != null && idCard.getFolder().getCompany() != null) {
        Navigation navigation = new Navigation();
        UpdateFolderEvent updateFolderEvent = new UpdateFolderEvent(navigation);
        // A new Navigation is wrapped in UpdateFolderEvent and posted on the fragment's bus for
        // its subscribers.
        eventBus.post(updateFolderEvent);
      }
    } else {
      showError(new AccessDeniedException());
    }
  }

  /**
   * Empty; onCreate only creates and null-checks an instance.
   */
  public static final class Builder {
  }
}
