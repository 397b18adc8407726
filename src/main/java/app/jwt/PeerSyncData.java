/*
 * Holds a peer-sync payload as a map from item type key to a PeerSyncEntry, where each entry has a
 * list of uuids and a list of SyncItem objects. toJson writes every entry as an object with the
 * uuids under "a" and the serialized items under "u". That is the same shape the SyncMessage
 * constructor parses back into this class. consume walks the item types of the claims' scope and
 * looks up which incoming items already exist in that scope's Realm. It then hands each type's
 * items to a ChangeApplyTransaction inside its own Realm transaction and returns the smallest
 * interval those transactions leave behind.
 */
package app.jwt;

import app.model.UserTwofa;
import app.model.Tag;
import app.model.FieldDefinition;
import app.model.Device;
import app.model.Contact;
import app.model.Company;
import app.model.Workspace;
import app.model.UserLink;
import app.model.Folder;
import app.model.DocumentMetadata;
import app.model.User;

import app.sync.CreditCard;

import com.selrovel.core.data.events.MetaDataEvent;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.tasks.ChangeApplyTransaction;
import app.sync.tasks.ItemScopeRepository;
import app.common.AppLogger;
import org.greenrobot.eventbus.EventBus;
import app.model.ItemContainer;
import app.model.ItemLink;
import app.vault.sync.SyncItem;

public final class PeerSyncData implements JwtConverter {

    /**
     * Keyed by item type string. consume applies only the types that
     * ItemScopeRepository.typesForScope lists for the claims' scope and ignores any other key,
     * while toJson writes every key.
     */
    public HashMap<String, PeerSyncEntry> entries;

    public PeerSyncData() {
        entries = new HashMap<>();
    }

    @Override
    public JSONObject toJson(Realm realm, JwtClaims header) throws JSONException {
        JSONObject json = new JSONObject();

        // Each map entry becomes one member of the result, keyed by its type string.
        for (Map.Entry<String, PeerSyncEntry> iter : this.entries.entrySet()) {
            String type = iter.getKey().toString();
            PeerSyncEntry entry = iter.getValue();

            JSONObject node = new JSONObject();
            JSONArray uuids = new JSONArray();
            JSONArray items = new JSONArray();
            for (String uuid : entry.uuids) {
                uuids.put(uuid);
            }
            for (SyncItem item : entry.items) {
                // Each item serializes itself with the same realm and claims this converter
                // received.
                items.put(item.toJson(realm, header));
            }
            // These keys must match what the SyncMessage constructor reads with getJSONArray,
            // which throws if either is missing.
            node.put("a", uuids);
            node.put("u", items);
            json.put(type, node);
        }
        return json;
    }

    @Override
    public long consume(ItemScopeRepository repository, JwtClaims header, boolean local, EventBus eventBus) {
        // The Realm opened here is closed in the finally block, so every exit path releases it,
        // including an exception thrown from a transaction.
        Realm realm = repository.openRealm(header.scope);
        String[] types = ItemScopeRepository.typesForScope(header.scope);
        // Starts at Long.MAX_VALUE, so that value is returned unchanged when no type of the scope
        // has an entry with items.
        long minInterval = Long.MAX_VALUE;

        try {
        for (String type : types) {
            Class clazz = ItemScopeRepository.classForItemType(type);
            PeerSyncEntry entry = this.entries.get(type);
            if (entry != null) {
                // One-element array so the transaction object can hold a value that is read back
                // after executeTransaction. Each type gets a fresh holder, and if it stays at
                // Long.MAX_VALUE it cannot lower minInterval.
                long[] interval = {Long.MAX_VALUE};

                // An entry with uuids but no items is skipped for this type.
                if (entry.items.size() > 0) {
                    String[] uuids = new String[entry.items.size()];
                    for (int i = 0; i < entry.items.size(); i++) {
                        SyncItem item = entry.items.get(i);
                        uuids[i] = item.getUuid();
                    }
                    // Rows of this type within the scope and the claims' interval; both branches
                    // below narrow them to the incoming uuids.
                    RealmResults items = repository.queryScope(clazz, header.scope, header.interval, realm);

                    // Local messages match on uuid only. Otherwise rightQuery also keeps only rows
                    // whose timestamp field is greater than header.interval.
                    RealmResults peerItems = local ?
                            (((items.where()).in("uuid", uuids)).findAll()) : rightQuery(items, uuids, clazz, header);

                    // uuid -> change time of the matching items already stored
                    HashMap<String, Long> uuidsHashes = new HashMap<>();

                    // Each stored row is cast to CreditCard to read its uuid and timestamp, so
                    // every class mapped to a scope type here must be a CreditCard subtype.
                    for (int f = 0; f < peerItems.size(); f++) {
                        if (peerItems.get(f) != null)
                            uuidsHashes.put(((CreditCard) peerItems.get(f)).getUuid(), ((CreditCard) peerItems.get(f)).getTimestamp());
                    }

                    ArrayList<String> alreadyAddedToFolder = new ArrayList<>();
                    ArrayList<String> pendingUnwrap = new ArrayList<>();

                    boolean[] personal = new boolean[1];
                    personal[0] = false;

                    String localUserUUID = repository.session.getUserUuid();

                    RealmQuery<Device> issuerQuery = realm.where(Device.class);
                    issuerQuery.equalTo("uuid", header.issuer);

                    Device issuerDevice = issuerQuery.findFirst();

                    // True only when the issuer's device is found in this Realm and its user's raw
                    // uuid equals the session user's uuid, ignoring case. A missing device gives
                    // false.
                    boolean issuedByOwnDevice = issuerDevice != null && localUserUUID.equalsIgnoreCase(issuerDevice.getUser().getRawUuid());

                    // The transaction gets the incoming items, the stored timestamps and both
                    // holders; personal and interval are read only after it returns.
                    realm.executeTransaction(new ChangeApplyTransaction(repository, entry.items,
                            local, uuidsHashes, interval, header, personal, issuedByOwnDevice));

                    // The MetaDataEvent goes to the repository's bus, not the eventBus argument,
                    // and only when the transaction set the personal flag.
                    if (personal[0]) {
                        MetaDataEvent event = new MetaDataEvent();
                        AppLogger.logDebug(" updateSyncableModels --> %s ", MetaDataEvent.class.getCanonicalName());
                        repository.eventBus.post(event);
                    }

                    minInterval = Math.min(interval[0], minInterval);

                }
            }
        }
        } finally {
            realm.close();
        }
        return minInterval;
    }

    // Items of the given uuids changed after the claims' interval.
    private static <T extends CreditCard> RealmResults<T> rightQuery(RealmResults<T> items, String[] uuids, Class<T> clazz, JwtClaims header) {

            RealmQuery<T> query = items.where().in("uuid", uuids);
            String timestampField = "userItem.lastUpdated";

            // Picks the timestamp field by class. For example, Device gives dateUpdated, and the
            // classes in this first group and ItemLink keep userItem.lastUpdated. FieldDefinition,
            // User, DocumentMetadata, Folder, ItemContainer and any other class give lastUpdated.
            if(clazz == Workspace.class || clazz == Tag.class || clazz == Contact.class || clazz == Company.class || clazz == UserLink.class || clazz == UserTwofa.class) {
                timestampField = "userItem.lastUpdated";

            } else if (clazz == FieldDefinition.class) {
                timestampField = "lastUpdated";
            } else if (clazz == Device.class) {
                timestampField = "dateUpdated";
            } else if (clazz == User.class) {
                timestampField = "lastUpdated";
            } else if (clazz == DocumentMetadata.class) {
                timestampField = "lastUpdated";
            } else if (clazz == Folder.class) {
                timestampField = "lastUpdated";
            } else if(clazz == ItemContainer.class) {
                timestampField = "lastUpdated";
            } else if(clazz != ItemLink.class) {
                timestampField = "lastUpdated";
            }

            // header.interval is the threshold for the chosen field.
            Long since = header.interval;
            // Strict comparison: a row stamped exactly at header.interval is left out.
            query.greaterThan(timestampField, since);

            return query.findAll();
    }

    /**
     * Leaves entries null, so it must be assigned before toJson or consume is called.
     */
    public PeerSyncData(int unused) {}
}
