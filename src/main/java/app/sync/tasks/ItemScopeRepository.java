/*
 * Maps item type names to model classes, lists the type names each scope covers and builds
 * per-scope queries. It also performs the local side of removing or unsubscribing devices and of
 * moving a scope's sync timestamp. Scope realms are opened from configProvider per scope, while
 * user items and non-enterprise stored scopes live in the realm of itemHandler.realmConfig. Realms
 * opened inside a method are closed before it returns normally; openRealm leaves closing to its
 * caller. Scope type strings decide every branch, and some comparisons ignore case while others do
 * not.
 */
package app.sync.tasks;

import app.common.AppLogger;

import event.PerformUnsubscribeEvent;

import org.greenrobot.eventbus.EventBus;

import exceptions.UnknownScopeException;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.HashMap;

import app.model.AccessList;
import app.model.Company;
import app.model.Contact;
import app.model.DocumentMetadata;
import app.model.FieldDefinition;
import app.model.FolderItem;
import app.model.ItemContainer;
import app.model.ItemLink;
import app.model.OperationScope;
import app.model.Folder;
import app.model.Tag;
import app.model.User;
import app.model.UserItem;
import app.model.UserLink;
import app.model.UserTwofa;
import app.model.Workspace;

import app.preferences.UserPreferences;

import app.valrifen.presenter.RealmQueries;

import app.sync.CreditCard;
import app.realm.RealmConfigurationFactory;

public final class ItemScopeRepository {
    public final io.realm.RealmConfiguration realmConfig;
    public final RealmConfigurationFactory configProvider;
    public final UserPreferences session;
    public final DatabaseModel itemHandler;
    public final SyncRepository syncRepository;
    public final EventBus eventBus;

    public ItemScopeRepository(io.realm.RealmConfiguration realmConfig, RealmConfigurationFactory configProvider, UserPreferences session, DatabaseModel itemHandler, SyncRepository syncRepository, EventBus eventBus) {
        new HashMap<>();
        this.realmConfig = realmConfig;
        this.configProvider = configProvider;
        this.session = session;
        this.itemHandler = itemHandler;
        this.syncRepository = syncRepository;
        this.eventBus = eventBus;
    }

    /** The vault's data facade, as the batch-subscribe handler reaches it. */
    public final DatabaseModel getDatabaseModel() {
        return this.itemHandler;
    }

    /**
     * Returns the model class for a synced type name, or null for any name not listed, so callers
     * must check before querying. A null name throws NullPointerException, because a switch on a
     * String dereferences it.
     */
    public static Class classForItemType(String type) {
        switch (type) {
            case "myki:item:11":
                return Tag.class;
            case "myki:item:21":
                return Contact.class;
            case "myki:item:31":
                return Company.class;
            case "myki:item:41":
                return UserLink.class;
            case "myki:item:51":
                return UserTwofa.class;
            case "myki:item:custom":
                return ItemLink.class;
            case "myki:customFieldTemplate":
                return FieldDefinition.class;
            case "myki:profile":
                return DocumentMetadata.class;
            case "myki:user":
                return User.class;
            case "myki:customCategoryTemplate":
                return ItemContainer.class;
            case "myki:item:1":
                return Workspace.class;
            case "myki:preference":
                return Folder.class;
            case "myki:folderItem":
                return FolderItem.class;
            default:
                return null;
        }
    }

    /**
     * ITEM and ENTERPRISE_SHARED_FOLDER, in any case, get the six item types. Exactly ENTERPRISE
     * gets the templates, custom items, preferences and those six items. Every other type,
     * PERSONAL included, gets the templates, custom items, profile, user and preferences; for
     * example "enterprise" in lower case falls to that last list.
     */
    public static String[] typesForScope(OperationScope operationScope) {
        if (!operationScope.getType().equalsIgnoreCase("ITEM") && !operationScope.getType().equalsIgnoreCase("ENTERPRISE_SHARED_FOLDER")) {
            if (operationScope.getType().equals("ENTERPRISE")) {
                return new String[]{"myki:customFieldTemplate", "myki:customCategoryTemplate", "myki:item:custom",
                        "myki:preference", "myki:item:1", "myki:item:11", "myki:item:21", "myki:item:31",
                        "myki:item:41", "myki:item:51"};
            }
            return new String[]{"myki:customFieldTemplate", "myki:customCategoryTemplate", "myki:item:custom",
                    "myki:profile", "myki:user", "myki:preference"};
        }
        return new String[]{"myki:item:1", "myki:item:11", "myki:item:21", "myki:item:31", "myki:item:41",
                "myki:item:51"};
    }

    /**
     * True only for the six item classes that queryScope filters through their userItem link;
     * ItemLink and FolderItem are not among them.
     */
    public static boolean isItemClass(Class cls) {
        return cls == Workspace.class || cls == Tag.class || cls == UserLink.class || cls == UserTwofa.class || cls == Contact.class || cls == Company.class;
    }

    /**
     * Opens the realm configured for the scope; the caller must close it.
     */
    public final io.realm.Realm openRealm(OperationScope operationScope) {
        return io.realm.Realm.getInstance(this.configProvider.configFor(operationScope));
    }

    /**
     * ITEM matches the target uuid for any class. PERSONAL with a non-zero lastUpdated keeps only
     * item rows whose profile is personal. Under PERSONAL, User is always narrowed to the
     * signed-in user, and with lastUpdated 0 an item class returns all its rows. A shared folder
     * keeps only the items under the target folder, and every other case returns all rows.
     */
    public final <E extends CreditCard> RealmResults<E> queryScope(Class<E> cls, OperationScope operationScope, long lastUpdated, io.realm.Realm realm) {
        RealmResults results;
        if (operationScope.getType().equalsIgnoreCase("ITEM")) {
            RealmQuery query = realm.where(cls);
            query.equalTo("uuid", operationScope.getTargetUuid());
            results = query.findAll();
        } else if (operationScope.getType().equalsIgnoreCase("PERSONAL")) {
            if (lastUpdated != 0L && isItemClass(cls)) {
                RealmQuery query = realm.where(cls);
                query.equalTo("userItem.profile.personal", Boolean.TRUE);
                results = query.findAll();
            } else if (cls == User.class) {
                RealmQuery query = realm.where(User.class);
                query.equalTo("uuid", this.session.getUserUuid());
                results = query.findAll();
            } else {
                results = realm.where(cls).findAll();
            }
        } else if (operationScope.getType().equalsIgnoreCase("ENTERPRISE_SHARED_FOLDER")) {
            if (isItemClass(cls)) {
                RealmQuery query = realm.where(cls);
                query.equalTo("userItem.folderItem.uuid", operationScope.getTargetUuid());
                results = query.findAll();
            } else {
                results = realm.where(cls).findAll();
            }
        } else {
            results = realm.where(cls).findAll();
        }
        return results;
    }

    /**
     * PERSONAL posts a sticky unsubscribe event carrying this device's uuid, and ITEM runs
     * ItemCleanupTransaction in the scope's realm. ENTERPRISE and any other type do nothing.
     */
    public final void removeMyself(OperationScope operationScope) {
        String type = operationScope.getType();
        char c = '\uffff';
        int hashCode = type.hashCode();
        // The hash tests only narrow the candidates; the equals call in each branch decides, so a
        // different string with a colliding hash stays at the no-op marker.
        if (hashCode != -317644959) {
            if (hashCode != 2257683) {
                if (hashCode == 1225791040 && type.equals("PERSONAL")) {
                    c = 0;
                }
            } else if (type.equals("ITEM")) {
                c = 1;
            }
        } else if (type.equals("ENTERPRISE")) {
            c = 2;
        }
        if (c != 0) {
            if (c == 1) {
                io.realm.Realm realm = io.realm.Realm.getInstance(this.configProvider.configFor(operationScope));
                realm.executeTransaction(new ItemCleanupTransaction(this, operationScope));
                realm.close();
            }
        } else {
            AppLogger.logDebug("subunsub removeMyself sending sticky event");
            PerformUnsubscribeEvent unsubscribeEvent = new PerformUnsubscribeEvent(this.session.getDeviceUuid(), operationScope, false);
            AppLogger.logDebug("---> Event PerformUnsubscribeEvent");
            this.eventBus.postSticky(unsubscribeEvent);
        }
    }

    /**
     * For ITEM, every access entry of the scope is taken regardless of deviceUuid. A non-zero
     * lastUpdated is also written to the targeted UserItem in the item realm when that item
     * exists. For other types, only deviceUuid's entries in the scope are taken.
     */
    public final void unsubscribeDevice(String deviceUuid, OperationScope operationScope, boolean force, long lastUpdated) {
        io.realm.Realm realm = io.realm.Realm.getInstance(this.configProvider.configFor(operationScope));
        RealmResults accessEntries;
        if (operationScope.getType().equalsIgnoreCase("ITEM")) {
            RealmQuery query = realm.where(AccessList.class);
            query.equalTo("operationScope.uuid", operationScope.getUuid());
            accessEntries = query.findAll();
            if (lastUpdated != 0L) {
                String targetUuid = operationScope.getTargetUuid();
                io.realm.Realm itemRealm = io.realm.Realm.getInstance(this.itemHandler.realmConfig);
                UserItem userItem = (UserItem) RealmQueries.queryWhereEqual(itemRealm, UserItem.class, "uuid", targetUuid);
                if (userItem != null) {
                    itemRealm.executeTransaction(new UserItemTimestampTransaction(userItem, lastUpdated));
                }
                itemRealm.close();
            }
        } else {
            RealmQuery query = realm.where(AccessList.class);
            query.equalTo("device.uuid", deviceUuid);
            query.and();
            query.equalTo("operationScope.uuid", operationScope.getUuid());
            accessEntries = query.findAll();
        }
        realm.executeTransaction(new ScopeDisconnectTransaction(this, operationScope, accessEntries, force, deviceUuid));
        // Closed only after the transaction, because accessEntries belongs to this realm and
        // cannot be used once it is closed.
        realm.close();
    }

    /**
     * Stores and returns the smaller of the stored and the given timestamp, so the mark never
     * moves forward here. For example, stored 1000 with given 1500 writes and returns 1000, while
     * given 800 writes and returns 800. With no stored scope of this uuid, nothing is written and
     * the given value comes back. Type matching is exact, and an unrecognised type throws
     * UnknownScopeException.
     */
    public final long updateScopeTimestamp(long timestamp, OperationScope operationScope) throws UnknownScopeException {
        String type = operationScope.getType();
        switch (type) {
            case "ENTERPRISE_SHARED_FOLDER":
            case "ITEM":
            case "PERSONAL":
                {
                    String uuid = operationScope.getUuid();
                    io.realm.Realm realm = io.realm.Realm.getInstance(this.itemHandler.realmConfig);
                    OperationScope storedScope = (OperationScope) RealmQueries.queryWhereEqual(realm, OperationScope.class, "uuid", uuid);
                    if (storedScope != null) {
                        timestamp = Math.min(storedScope.getLastUpdated(), timestamp);
                        realm.executeTransaction(new SetScopeTimestampTransaction(timestamp, storedScope));
                    }
                    realm.close();
                    break;
                }
            case "ENTERPRISE":
                {
                    String uuid = operationScope.getUuid();
                    String targetUuid = operationScope.getTargetUuid();
                    // Enterprise scopes are read from the realm whose configuration is created
                    // from the target uuid, not from the item realm.
                    io.realm.Realm realm = io.realm.Realm.getInstance(this.syncRepository.api.create(targetUuid));
                    OperationScope storedScope = (OperationScope) RealmQueries.queryWhereEqual(realm, OperationScope.class, "uuid", uuid);
                    if (storedScope != null) {
                        timestamp = Math.min(storedScope.getLastUpdated(), timestamp);
                        realm.executeTransaction(new LogSyncTimeTask(timestamp, storedScope));
                    }
                    realm.close();
                    break;
                }
            default:
                throw new UnknownScopeException();
        }
        return timestamp;
    }
}
