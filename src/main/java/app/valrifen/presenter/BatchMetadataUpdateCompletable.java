/*
 * Runs as the body of an RxJava Completable that turns one metadata event into a single request
 * sent through the presenter. A user-data-only event sends just the user's security block and
 * stops. Otherwise any item metadata carried by the event is first written to Realm. Then every
 * stored ItemMetaData row is read back and sent, either alone or, when UuidCollector yields folder
 * ids, together with folder and security data. Each Realm instance is opened and closed within one
 * step.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import app.common.AppLogger;
import app.preferences.UserPreferences;
import app.sync.tasks.DatabaseModel;
import app.sync.tasks.ListInsertTransaction;

import com.google.gson.Gson;
import com.selrovel.core.data.events.MetaDataEvent;
import com.selrovel.core.data.local.database.entities.ItemMetaData;
import com.selrovel.core.data.remote.metadata.BatchUpdateMetadataAndSecurity;
import com.selrovel.core.data.remote.metadata.MetadataRequest;
import com.selrovel.core.data.remote.metadata.Security;
import com.selrovel.core.data.remote.metadata.UserData;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatchMetadataUpdateCompletable implements CompletableOnSubscribe {
    /**
     * Supplies the repository, the session and the emit and folder-building calls that subscribe
     * relies on.
     */
    public final VaultPresenter presenter;
    public final MetaDataEvent metaDataEvent;

    public BatchMetadataUpdateCompletable(final VaultPresenter presenter, final MetaDataEvent metaDataEvent) {
        this.presenter = presenter;
        this.metaDataEvent = metaDataEvent;
    }

    @Override
    public void subscribe(final CompletableEmitter emitter) {
        final MetaDataEvent metaDataEvent = this.metaDataEvent;
        final VaultPresenter presenter = this.presenter;

        final boolean sendUserDataOnly;
        try {
            sendUserDataOnly = metaDataEvent.isSendUserDataOnly();
            final DatabaseModel repository = presenter.repository;
            if(sendUserDataOnly){
                // The security block is built with a null argument, the same call the folder
                // branch makes below.
                final Security security = repository.buildSecurity(null);
                final UserData data = new UserData();
                final UserPreferences session = presenter.session;
                data.setUserUuid(session.getUserUuid());
                data.setSecurity(security);
                data.setCompanyUuid(session.getSelectedProfileUuid());
                JSONObject metaData = new JSONObject(new Gson().toJson(data, UserData.class));
                // A user-only request carries no item ids, hence the null second argument; the
                // early return skips all item metadata work.
                presenter.emitMetaDataRequest(metaData, null, "updateUserSecurity");
                emitter.onComplete();
                return;
            }

            final List<ItemMetaData> itemMetaData = metaDataEvent.getItemMetaData();
            // Null and empty lists are both skipped, so a Realm is opened for the insert
            // transaction only when there are rows to add.
            if(null != itemMetaData && itemMetaData.size() > 0){
                final Realm tempRealm = Realm.getInstance(repository.realmConfig);
                tempRealm.executeTransaction(new ListInsertTransaction(itemMetaData));
                tempRealm.close();
            }

            // A second Realm reads the whole ItemMetaData table, not only the rows just inserted,
            // so any rows already stored are sent too.
            Realm tempRealm = Realm.getInstance(repository.realmConfig);
            // copyFromRealm returns unmanaged copies, which stay usable after the Realm is closed
            // on the next line.
            final ArrayList<ItemMetaData> metaDataForModifiedItems = new ArrayList<>(tempRealm.copyFromRealm(tempRealm.where(ItemMetaData.class).findAll()));
            tempRealm.close();

            // With an empty table nothing is emitted, but the Completable still completes.
            if(metaDataForModifiedItems.size() > 0){
                final ArrayList<String> itemIds = new ArrayList<>();
                final MetadataRequest metadataRequest = new MetadataRequest().setCompanyUuid(presenter.session.getSelectedProfileUuid()).setItems(metaDataForModifiedItems);
                final ArrayList<String> folderIds = new ArrayList<>();
                JSONObject metaData;
                final String event;
                // Fills itemIds and folderIds in one pass; whether folderIds ends up non-empty
                // decides which request shape and event name are used.
                metaDataForModifiedItems.forEach(new UuidCollector(itemIds, folderIds));
                if(folderIds.size() > 0){
                    final BatchUpdateMetadataAndSecurity batchUpdateMetadataAndSecurity = new BatchUpdateMetadataAndSecurity().setMetaData(metadataRequest);
                    Security security = repository.buildSecurity(null);
                    final UserData data = new UserData();
                    final UserPreferences session = presenter.session;
                    data.setUserUuid(session.getUserUuid());
                    data.setSecurity(security);
                    data.setCompanyUuid(session.getSelectedProfileUuid());

                    // Folder objects are built by the presenter from the collected folder ids.
                    batchUpdateMetadataAndSecurity.setFolders(presenter.buildFolders(folderIds));
                    batchUpdateMetadataAndSecurity.setUserData(data);
                    event = "batchUpdateMetadataAndSecurity";
                    metaData = new JSONObject(new Gson().toJson(batchUpdateMetadataAndSecurity, BatchUpdateMetadataAndSecurity.class));
                }
                else {
                    metaData = new JSONObject(new Gson().toJson(metadataRequest, MetadataRequest.class));
                    event = "batchUpdateItemsMetadata";
                }

                // The item ids go out as a String array alongside the JSON payload and the event
                // name chosen above.
                presenter.emitMetaDataRequest(metaData, itemIds.toArray(new String[itemIds.size()]), event);
            }
            emitter.onComplete();
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::emitBatchUpdateItemsMetadataCompletable JSONException", e);
            emitter.onError(e);
        }
    }
}
