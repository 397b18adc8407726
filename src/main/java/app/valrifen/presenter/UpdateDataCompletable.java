/*
 * The payload's authKi selects a stored peripheral whose key decrypts the data field into an item
 * JSON; an unknown authKi instead sends deauthPeripherals to the server. The item is normalised,
 * then saved through the presenter method for its itemType and moved if its folder changed. For
 * company profiles without a folder, a getCompanyAdmins request follows. Afterwards any requestId
 * is completed, folder scopes are synced, the repository is notified and a one-item MetaDataEvent
 * is published. Each path ends with one onComplete; errors are logged and never signalled through
 * onError.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import com.selrovel.core.data.events.MetaDataEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.card.CardBrandUtils;
import app.common.AppLogger;
import app.model.DocumentMetadata;
import app.model.ItemRecord;
import app.model.OperationScope;
import app.model.UserItem;
import app.security.AesCrypto;
import app.security.HybridCrypto;
import app.socket.SocketClient;
import app.sync.tasks.DatabaseModel;
import app.sync.tasks.SyncRepository;
import app.vault.ItemType;

// Stores an item sent by an authorized peripheral
public final class UpdateDataCompletable implements CompletableOnSubscribe {
  public final MykiPresenter presenter;
  public final JSONObject data;

  public UpdateDataCompletable(MykiPresenter presenter, JSONObject data) {
    this.presenter = presenter;
    this.data = data;
  }

  @Override
  public final void subscribe(CompletableEmitter emitter) {
    JSONObject data = this.data;
    MykiPresenter presenter = this.presenter;
    DatabaseModel repository = presenter.repository;
    try {
      String authKey = data.getString("authKi");
      String encryptedData = data.getString("data");
      ItemRecord peripheral = repository.findPeripheral(authKey);
      SocketClient messenger = presenter.messenger;
      if (peripheral == null) {
        // Unknown peripheral: ask the server to deauthorize it
        JSONObject request = new JSONObject();
        // The rejected key is sent back under ki, and no item data is read in this case.
        request.put("ki", authKey);
        AppLogger.logOutgoing("MykiPresenter::updateDataCompletable deauthPeripherals", null);
        messenger.emit(request, "deauthPeripherals");
        emitter.onComplete();
        return;
      }
      // The peripheral's stored key string becomes an AES key spec for decryptLocal, the same call
      // the Single path of BatchArchiveEmployeeCompletable makes.
      String decrypted = HybridCrypto.decryptLocal(encryptedData, AesCrypto.toKeySpec(peripheral.getKey()), 2);
      JSONObject item = new JSONObject(decrypted);
      // origin defaults to peripheral_add and is forwarded to every save method below.
      String origin = item.optString("origin", "peripheral_add");
      int itemType = item.getInt("itemType");
      String profileUuid = item.optString("profileUuid");
      // Without a uuid a random one is generated. It is written back into the item so that the
      // save and the metadata event share it.
      String uuid = item.optString("uuid", UUID.randomUUID().toString());
      UserItem existingItem = repository.findItem(uuid);
      boolean exists = existingItem != null;
      item.put("uuid", uuid);
      item.put("accountType", itemType);
      // accountType mirrors itemType for the save methods, and privilegeId is always set to 1.
      item.put("privilegeId", 1);
      // Captured before saving; this marks the start of the performSync window.
      long syncStart = System.currentTimeMillis();
      String folderUuid = item.optString("folderUuid");
      boolean hasFolder = !folderUuid.isEmpty();
      // Example: an existing item in folder A with a payload folderUuid of B gives true; an empty
      // folderUuid or a new item gives false.
      boolean folderChanged = exists && hasFolder && !folderUuid.equals(existingItem.getFolderItem().getUuid());
      OperationScope previousScope;
      // Holds the existing item's folder and that folder's owner; it is added to the synced scopes
      // only when folderChanged is true.
      if (exists) {
        previousScope = new OperationScope(existingItem.getFolderItem().getUuid(), 0, existingItem.getFolderItem().getOwner().getUuid());
      } else {
        previousScope = null;
      }
      OperationScope scope = new OperationScope(folderUuid, 0, profileUuid);
      // A read-only existing item is left untouched when a folder is given, with no save, sync or
      // metadata event. A read-only item without a folderUuid still goes on.
      if (exists && hasFolder && existingItem.isReadOnly()) {
        emitter.onComplete();
        return;
      }

      SyncRepository itemFactory = presenter.itemFactory;
      // secondaryField stays empty for itemType 41 and for unknown types.
      String secondaryField = "";
      String primaryField;
      if (itemType == 1) {
        primaryField = item.optString("username");
        secondaryField = item.optString("url");
        DocumentMetadata profile = itemFactory.getProfile(profileUuid);
        // For a non-personal profile with no folder, the saved item gets an empty profileUuid. The
        // local profileUuid keeps its original value, which the admins listener receives.
        if (!profile.isPersonal() && !hasFolder) {
          item.put("profileUuid", "");
        }
        presenter.saveAccount(origin, authKey, item, false, true);
        if (folderChanged) {
          repository.moveItemToFolder(existingItem.getId(), profile.getUuid(), folderUuid, ItemType.ACCOUNT);
        }
        if (!profile.isPersonal() && !hasFolder) {
          try {
            JSONObject request = new JSONObject();
            request.put("companyUuid", profile.getCompanyUuid());
            CompanyAdminsAccountListener listener = new CompanyAdminsAccountListener(presenter, uuid, profileUuid, item);
            // The listener is attached before emitting, so a reply cannot arrive with no handler
            // registered.
            messenger.socket.on("getCompanyAdmins", listener);
            messenger.emit(request, "getCompanyAdmins");
          } catch (JSONException ignored) {
          }
        }
      } else if (itemType == 11) {
        // Only the masked card number goes into the metadata primaryField.
        primaryField = CardBrandUtils.maskNumber(item.optString("number"));
        secondaryField = item.optString("cardType");
        DocumentMetadata profile = itemFactory.getProfile(profileUuid);
        if (!profile.isPersonal() && !hasFolder) {
          item.put("profileUuid", "");
        }
        presenter.savePaymentCard(origin, item, false);
        if (folderChanged) {
          repository.moveItemToFolder(existingItem.getId(), profile.getUuid(), folderUuid, ItemType.PAYMENT_CARD);
        }
        if (!profile.isPersonal() && !hasFolder) {
          try {
            JSONObject request = new JSONObject();
            request.put("companyUuid", profile.getCompanyUuid());
            CompanyAdminsCardListener listener = new CompanyAdminsCardListener(presenter, profileUuid, uuid, item);
            messenger.socket.on("getCompanyAdmins", listener);
            messenger.emit(request, "getCompanyAdmins");
          } catch (JSONException ignored) {
          }
        }
      } else if (itemType == 31) {
        primaryField = item.optString("email");
        secondaryField = item.optString("country");
        DocumentMetadata profile = itemFactory.getProfile(profileUuid);
        if (!profile.isPersonal() && !hasFolder) {
          item.put("profileUuid", "");
        }
        presenter.saveIdentity(origin, item);
        if (folderChanged) {
          repository.moveItemToFolder(existingItem.getId(), profile.getUuid(), folderUuid, ItemType.IDENTITY);
        }
      } else if (itemType == 41) {
        primaryField = item.optString("nickname");
        DocumentMetadata profile = itemFactory.getProfile(profileUuid);
        if (!profile.isPersonal() && !hasFolder) {
          item.put("profileUuid", "");
        }
        presenter.saveSecureNote(origin, item, false);
        if (folderChanged) {
          repository.moveItemToFolder(existingItem.getId(), profile.getUuid(), folderUuid, ItemType.SECURE_NOTE);
        }
        if (!profile.isPersonal() && !hasFolder) {
          try {
            JSONObject request = new JSONObject();
            request.put("companyUuid", profile.getCompanyUuid());
            CompanyAdminsNoteListener listener = new CompanyAdminsNoteListener(presenter, profileUuid, uuid, item);
            messenger.socket.on("getCompanyAdmins", listener);
            messenger.emit(request, "getCompanyAdmins");
          } catch (JSONException ignored) {
          }
        }
      } else {
        // Example: itemType 21 saves nothing, yet requestId completion, notification and a
        // metadata event still run with empty fields.
        primaryField = "";
      }

      if (data.has("requestId")) {
        presenter.completeRequest(data.getString("requestId"));
      }
      AppLogger.logDebug("MykiPresenter::updateDataCompletable performSync updateDataCompletable");
      // Example: a move from folder A to folder B syncs [B, A]; with no folderUuid, no sync is
      // done.
      if (hasFolder) {
        ArrayList<OperationScope> scopes = new ArrayList<>();
        scopes.add(scope);
        if (folderChanged) {
          scopes.add(previousScope);
        }
        presenter.performSync(scopes, syncStart, System.currentTimeMillis(), null, null);
      }
      repository.notifyDataChanged();
      ArrayList list = new ArrayList();
      // An ISO-8601 instant string, passed twice to createItemMetaData.
      String now = new Date().toInstant().toString();
      String nickname = item.optString("nickname");
      // UPDATED when an item with this uuid existed before the save, ADDED otherwise.
      DatabaseModel.ChangeType changeType = exists ? DatabaseModel.ChangeType.UPDATED : DatabaseModel.ChangeType.ADDED;
      list.add(DatabaseModel.createItemMetaData(uuid, folderUuid, nickname, now, now, false, itemType, primaryField, secondaryField, "", changeType));
      presenter.onMetaDataEvent(new MetaDataEvent(list));
    } catch (Exception e) {
      // Any exception is logged and swallowed. The completion below still runs, so subscribers
      // never see an error.
      AppLogger.logException("MykiPresenter::updateDataCompletable Exception", e);
    }
    emitter.onComplete();
  }
}
