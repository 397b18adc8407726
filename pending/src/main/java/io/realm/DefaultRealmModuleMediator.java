/*
 * Maps each of the 36 model classes in MODEL_CLASSES to its generated Realm proxy, so the Realm
 * runtime can copy, detach, instantiate, describe and name objects of any of them through one
 * mediator. Most per-class methods are chains of class-equality tests that end at AccessList and
 * throw for any class outside the set. copyOrUpdate and createDetachedCopy take a caller-supplied
 * identity cache that is passed down into every nested copy, so an object reached twice maps to
 * one result. newInstance and the copy paths fill the thread's object context right before
 * constructing a proxy and clear it right after.
 */
package io.realm;

import com.selrovel.core.data.local.database.entities.BackupPublicKey;
import com.selrovel.core.data.local.database.entities.ItemMetaData;

import entities.AccessList;
import entities.CompanyGroup;
import entities.CompanyItem;
import entities.CompanyUser;
import entities.CompanyVault;
import entities.CustomCategory;
import entities.CustomCategoryTemplate;
import entities.CustomField;
import entities.CustomTemplate;
import entities.Device;
import entities.EncryptionKey;
import entities.FolderItem;
import entities.LogItem;
import entities.OperationScope;
import entities.PasswordHistory;
import entities.PeerRequest;
import entities.PendingRequest;
import entities.Peripheral;
import entities.Preference;
import entities.PreferenceParameter;
import entities.Profile;
import entities.RealmString;
import entities.RequestQueue;
import entities.Share;
import entities.Tag;
import entities.Token;
import entities.User;
import entities.UserAccount;
import entities.UserCreditCard;
import entities.UserIdCard;
import entities.UserIdentities;
import entities.UserItem;
import entities.UserNote;
import entities.UserTwofa;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import util.Strings;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Mediator for all model classes of the default Realm module.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {
    /**
     * The 36 model classes of this module, held in one shared, unmodifiable set. getModelClasses
     * hands out this very object, and every class in it is one that the per-class chains below
     * recognise.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // Sized for the 36 adds. A HashMap-backed set rounds 36 up to a 64-slot table, and with
        // the 0.75 load factor that table holds 48 entries before resizing, so filling it never
        // rehashes. The add order carries no meaning, because the set keeps no order.
        HashSet set = new HashSet<>(36);
        set.add(UserTwofa.class);
        set.add(UserNote.class);
        set.add(UserItem.class);
        set.add(UserIdentities.class);
        set.add(UserIdCard.class);
        set.add(UserCreditCard.class);
        set.add(UserAccount.class);
        set.add(User.class);
        set.add(Token.class);
        set.add(Tag.class);
        set.add(Share.class);
        set.add(RequestQueue.class);
        set.add(RealmString.class);
        set.add(Profile.class);
        set.add(PreferenceParameter.class);
        set.add(Preference.class);
        set.add(Peripheral.class);
        set.add(PendingRequest.class);
        set.add(PeerRequest.class);
        set.add(PasswordHistory.class);
        set.add(OperationScope.class);
        set.add(LogItem.class);
        set.add(ItemMetaData.class);
        set.add(FolderItem.class);
        set.add(EncryptionKey.class);
        set.add(Device.class);
        set.add(CustomTemplate.class);
        set.add(CustomField.class);
        set.add(CustomCategoryTemplate.class);
        set.add(CustomCategory.class);
        set.add(CompanyVault.class);
        set.add(CompanyUser.class);
        set.add(CompanyItem.class);
        set.add(CompanyGroup.class);
        set.add(BackupPublicKey.class);
        set.add(AccessList.class);
        // Only the unmodifiable view is published, and only after all 36 adds. No reader can see a
        // partly filled set or change it, and any write through the view throws
        // UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(set);
    }

    /**
     * The mediator has no instance fields, so every instance behaves the same. All state lives in
     * the arguments, the static set and the thread's object context.
     */
    public DefaultRealmModuleMediator() {}

    /**
     * Makes object managed in realm and returns the managed instance, cast to its model class.
     * Five types with a UserItem link are copied inline here; the other 31 go to their proxy's
     * static copyOrUpdate. With update true, a row whose uuid matches is overwritten; otherwise a
     * new row is inserted. cache maps each source object to its managed copy for the whole call
     * tree, and flags goes to every OsObjectBuilder.
     */
    @Override
    public final RealmModel copyOrUpdate(Realm realm, RealmModel object, boolean update, HashMap cache, Set flags) {
        // A managed object is an instance of a generated proxy subclass, so its superclass is the
        // model class tested below; an unmanaged object is already of the model class. Example: a
        // managed UserNote yields UserNote.class, the same as a plain new UserNote().
        Class superclass;
        if (object instanceof RealmObjectProxy) {
            superclass = object.getClass().getSuperclass();
        } else {
            superclass = object.getClass();
        }
        // UserTwofa is copied inline. uuid is the lookup key, userItem is its one link, and the
        // other six columns are four strings, the boolean autoFill and the integer type.
        if (superclass.equals(UserTwofa.class)) {
            // Column keys come from realm.D for the table as it exists now. Every builder call
            // below addresses columns by these keys, not by field name.
            com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy.UserTwofaColumnInfo columnInfo = (com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy.UserTwofaColumnInfo) realm.D.getColumnInfo(UserTwofa.class);
            UserTwofa userTwofa = (UserTwofa) object;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy.expectedObjectSchemaInfo;
            // Only an unfrozen proxy may short-circuit. A frozen proxy and any unmanaged object
            // always continue to the cache and copy steps.
            if (userTwofa instanceof RealmObjectProxy && !RealmObject.isFrozen(userTwofa)) {
                RealmObjectProxy proxy = (RealmObjectProxy) userTwofa;
                // A proxy whose proxy state has a null d is handled exactly like an unmanaged
                // object and is copied.
                if (proxy.realmGet$proxyState().d != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().d;
                    // The b fields of the two realms are compared by reference. If they differ,
                    // the call fails with IllegalArgumentException before any lookup or write, so
                    // nothing is partly copied.
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // When the c.c values of both realms are equal, the proxy is returned as it
                    // is: no row is written, and even with update true its values are not re-sent.
                    // Otherwise the proxy's data is read through its accessors and copied like an
                    // unmanaged object.
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) superclass.cast(userTwofa);
                    }
                }
            }
            // The object context comes from the ThreadLocal in BaseRealm.C, so each thread fills
            // and clears its own instance. This same instance is filled just before each proxy
            // below is constructed.
            ThreadLocal objectContextLocal = BaseRealm.C;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
            // A hit means this source was already copied earlier in the same call tree, for
            // example as the link target of another object. Its managed proxy is reused and no
            // second row is written.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(userTwofa);
            if (cachedProxy != null) {
                userTwofa = (UserTwofa) cachedProxy;
            } else {
                RealmSchema schema = realm.D;
                boolean updateExisting;
                UserTwofa existingObject;
                // The table is searched by uuid only when update is true. With update false the
                // lookup is skipped and the create path runs.
                if (update) {
                    Table table = schema.getTable(UserTwofa.class);
                    long pkColumnKey = columnInfo.uuidColKey;
                    String primaryKey = userTwofa.realmGet$uuid();
                    long objectKey;
                    // A null uuid goes to nativeFindFirstNull, because the string search needs a
                    // value. A stored row whose key is null can therefore also be found and
                    // updated.
                    if (primaryKey == null) {
                        objectKey = Table.nativeFindFirstNull(table.a_5, pkColumnKey);
                    } else {
                        objectKey = Table.nativeFindFirstString(table.a_5, pkColumnKey, primaryKey);
                    }
                    // -1 is the not-found result. The object is then inserted as new even though
                    // update was requested, and the nested link copies on the create path receive
                    // update true.
                    if (objectKey != -1L) {
                        // The context holds the found row only long enough to construct its proxy
                        // and is cleared in finally. An exception from the constructor therefore
                        // leaves no realm or row behind in the thread's context.
                        try {
                            objectContext.set(realm, table.getUncheckedRow(objectKey), columnInfo, false, Collections.emptyList());
                            existingObject = new com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy();
                            // The proxy of the existing row is cached before any field is written.
                            // Later lookups of this source object in the same call tree resolve to
                            // the row being updated.
                            cache.put(userTwofa, existingObject);
                        } finally {
                            objectContext.clear();
                        }
                        // update is true on this path, so updateExisting is true whenever a row
                        // was found.
                        updateExisting = update;
                    } else {
                        // No matching row: the object falls back to being inserted, and
                        // existingObject stays null because nothing will be updated.
                        updateExisting = false;
                        existingObject = null;
                    }
                } else {
                    // update is false here, so updateExisting is false and the create path
                    // follows.
                    updateExisting = update;
                    existingObject = null;
                }
                // Update path: every column, the uuid key included, is staged in one builder and
                // written together. The proxy made during the lookup becomes the result; no new
                // proxy is constructed.
                if (updateExisting) {
                    Table table = schema.getTable(UserTwofa.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.uuidColKey, userTwofa.realmGet$uuid());
                    builder.addString(columnInfo.authTokenColKey, userTwofa.realmGet$authToken());
                    builder.addBoolean(columnInfo.autoFillColKey, userTwofa.realmGet$autoFill());
                    builder.addInteger(columnInfo.typeColKey, userTwofa.realmGet$type());
                    builder.addString(columnInfo.linkedItemUuidColKey, userTwofa.realmGet$linkedItemUuid());
                    builder.addString(columnInfo.additionalInfoColKey, userTwofa.realmGet$additionalInfo());
                    // On this path the link is one of the staged values. A null link is staged as
                    // an explicit null, which removes the row's old UserItem reference; a non-null
                    // link resolves to its cached managed copy or to a fresh copy.
                    UserItem userItem = userTwofa.realmGet$userItem();
                    if (userItem == null) {
                        builder.addNull(columnInfo.userItemColKey);
                    } else {
                        UserItem cachedUserItem = (UserItem) cache.get(userItem);
                        if (cachedUserItem != null) {
                            builder.addObject(columnInfo.userItemColKey, cachedUserItem);
                        } else {
                            // An uncached UserItem is copied with update passed as true, which
                            // equals the caller's flag, since this path runs only when update is
                            // true.
                            builder.addObject(columnInfo.userItemColKey, com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) schema.getColumnInfo(UserItem.class), userItem, true, cache, flags));
                        }
                    }
                    builder.addString(columnInfo.linkedItemUsernameColKey, userTwofa.realmGet$linkedItemUsername());
                    // Writes all staged values to the existing row in one step. Until this call
                    // the builder has only collected them.
                    builder.updateExistingTopLevelObject();
                    userTwofa = existingObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(userTwofa);
                    if (cachedCopy != null) {
                        userTwofa = (UserTwofa) cachedCopy;
                    } else {
                        // Create path: only the scalar columns are staged. The UserItem link is
                        // set through the new proxy once the row exists, so the row is in the
                        // table before its linked object is resolved.
                        Table table = schema.getTable(UserTwofa.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addString(columnInfo.uuidColKey, userTwofa.realmGet$uuid());
                        builder.addString(columnInfo.authTokenColKey, userTwofa.realmGet$authToken());
                        builder.addBoolean(columnInfo.autoFillColKey, userTwofa.realmGet$autoFill());
                        builder.addInteger(columnInfo.typeColKey, userTwofa.realmGet$type());
                        builder.addString(columnInfo.linkedItemUuidColKey, userTwofa.realmGet$linkedItemUuid());
                        builder.addString(columnInfo.additionalInfoColKey, userTwofa.realmGet$additionalInfo());
                        builder.addString(columnInfo.linkedItemUsernameColKey, userTwofa.realmGet$linkedItemUsername());
                        // createNewObject inserts the row at this point and returns it. The
                        // managed proxy is then constructed for that row through the object
                        // context.
                        UncheckedRow row = builder.createNewObject();
                        // Read from the same ThreadLocal as objectContext, so on this thread it is
                        // the same context object, now filled for the newly inserted row.
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
                        newObjectContext.set(realm, row, schema.getColumnInfo(UserTwofa.class), false, Collections.emptyList());
                        com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy managedCopy = new com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy();
                        // Cleared as soon as the proxy exists, so the nested copies of the link
                        // below fill a clean context of their own.
                        newObjectContext.clear();
                        // Registered before the link is resolved. If following links leads back to
                        // this source object, the cache returns this copy instead of inserting a
                        // second row.
                        cache.put(userTwofa, managedCopy);
                        // On this path a null link is set to null on the new row. A non-null link
                        // reuses its cached copy or is copied with the caller's update flag, which
                        // may be false, so the linked UserItem can be inserted rather than matched
                        // by key.
                        UserItem userItem = userTwofa.realmGet$userItem();
                        if (userItem == null) {
                            managedCopy.realmSet$userItem(null);
                        } else {
                            UserItem cachedUserItem = (UserItem) cache.get(userItem);
                            if (cachedUserItem != null) {
                                managedCopy.realmSet$userItem(cachedUserItem);
                            } else {
                                // realmSet$userItem on the managed proxy writes the link straight
                                // to the new row. The update path instead stages the link in the
                                // builder.
                                managedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) schema.getColumnInfo(UserItem.class), userItem, update, cache, flags));
                            }
                        }
                        userTwofa = managedCopy;
                    }
                }
            }
            // The result is one of four objects: the input itself, a cached proxy, the proxy of
            // the updated row or the new managed copy. Each is cast to the model class resolved at
            // the start.
            return (RealmModel) superclass.cast(userTwofa);
        }
        // UserNote is handled like UserTwofa. uuid is the key, userItem is the one link, and
        // noteName, noteContent and noteImage are the three string columns.
        if (superclass.equals(UserNote.class)) {
            com_selrovel_core_data_local_database_entities_UserNoteRealmProxy.UserNoteColumnInfo columnInfo = (com_selrovel_core_data_local_database_entities_UserNoteRealmProxy.UserNoteColumnInfo) realm.D.getColumnInfo(UserNote.class);
            UserNote userNote = (UserNote) object;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserNoteRealmProxy.expectedObjectSchemaInfo;
            // Same short-circuit rule as UserTwofa: only an unfrozen proxy with a non-null d can
            // come back unchanged, and only when the c.c values match.
            if (userNote instanceof RealmObjectProxy && !RealmObject.isFrozen(userNote)) {
                RealmObjectProxy proxy = (RealmObjectProxy) userNote;
                if (proxy.realmGet$proxyState().d != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().d;
                    // A proxy from a realm whose b field differs is refused with
                    // IllegalArgumentException, which leaves this realm untouched.
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) superclass.cast(userNote);
                    }
                }
            }
            ThreadLocal objectContextLocal = BaseRealm.C;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
            // A source UserNote already in cache maps to its managed proxy, so it yields one row
            // however many links reach it.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(userNote);
            if (cachedProxy != null) {
                userNote = (UserNote) cachedProxy;
            } else {
                RealmSchema schema = realm.D;
                boolean updateExisting;
                UserNote existingObject;
                // With update true the UserNote table is searched by uuid: a null uuid uses the
                // null search, any other value the string search.
                if (update) {
                    Table table = schema.getTable(UserNote.class);
                    long pkColumnKey = columnInfo.uuidColKey;
                    String primaryKey = userNote.realmGet$uuid();
                    long objectKey;
                    if (primaryKey == null) {
                        objectKey = Table.nativeFindFirstNull(table.a_5, pkColumnKey);
                    } else {
                        objectKey = Table.nativeFindFirstString(table.a_5, pkColumnKey, primaryKey);
                    }
                    // A found row gets a managed proxy at once. The proxy is built inside
                    // try/finally, so the context is cleared even on failure, and it is cached
                    // before the builder writes to the row.
                    if (objectKey != -1L) {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(objectKey), columnInfo, false, Collections.emptyList());
                            existingObject = new com_selrovel_core_data_local_database_entities_UserNoteRealmProxy();
                            cache.put(userNote, existingObject);
                        } finally {
                            objectContext.clear();
                        }
                        updateExisting = update;
                    } else {
                        // Not found: the note is inserted, and on the create path the nested
                        // UserItem copy receives update true.
                        updateExisting = false;
                        existingObject = null;
                    }
                } else {
                    updateExisting = update;
                    existingObject = null;
                }
                // Update path for UserNote: the uuid, the link and the three note strings are
                // staged and written to the found row together.
                if (updateExisting) {
                    Table table = schema.getTable(UserNote.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.uuidColKey, userNote.realmGet$uuid());
                    // A null userItem stages an explicit null, so updating a note whose source has
                    // no item removes the stored link. Otherwise the cached copy, or a new copy
                    // made with update true, is staged.
                    UserItem userItem = userNote.realmGet$userItem();
                    if (userItem == null) {
                        builder.addNull(columnInfo.userItemColKey);
                    } else {
                        UserItem cachedUserItem = (UserItem) cache.get(userItem);
                        if (cachedUserItem != null) {
                            builder.addObject(columnInfo.userItemColKey, cachedUserItem);
                        } else {
                            builder.addObject(columnInfo.userItemColKey, com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) schema.getColumnInfo(UserItem.class), userItem, true, cache, flags));
                        }
                    }
                    builder.addString(columnInfo.noteNameColKey, userNote.realmGet$noteName());
                    builder.addString(columnInfo.noteContentColKey, userNote.realmGet$noteContent());
                    builder.addString(columnInfo.noteImageColKey, userNote.realmGet$noteImage());
                    // The found row is overwritten with all staged columns, and the proxy made
                    // during the lookup is returned.
                    builder.updateExistingTopLevelObject();
                    userNote = existingObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(userNote);
                    if (cachedCopy != null) {
                        userNote = (UserNote) cachedCopy;
                    } else {
                        // Create path: uuid and the three note strings are staged and inserted.
                        // The link is written afterwards through the new proxy.
                        Table table = schema.getTable(UserNote.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addString(columnInfo.uuidColKey, userNote.realmGet$uuid());
                        builder.addString(columnInfo.noteNameColKey, userNote.realmGet$noteName());
                        builder.addString(columnInfo.noteContentColKey, userNote.realmGet$noteContent());
                        builder.addString(columnInfo.noteImageColKey, userNote.realmGet$noteImage());
                        // The row exists from here on. The proxy is constructed for it while the
                        // context holds realm, row and the UserNote column info.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
                        newObjectContext.set(realm, row, schema.getColumnInfo(UserNote.class), false, Collections.emptyList());
                        com_selrovel_core_data_local_database_entities_UserNoteRealmProxy managedCopy = new com_selrovel_core_data_local_database_entities_UserNoteRealmProxy();
                        newObjectContext.clear();
                        // Cached before the link is copied, so a link path that returns to this
                        // note resolves to this proxy.
                        cache.put(userNote, managedCopy);
                        // The link follows the caller's update flag: with update false, an
                        // uncached UserItem is handed on with false. A null link is written as
                        // null.
                        UserItem userItem = userNote.realmGet$userItem();
                        if (userItem == null) {
                            managedCopy.realmSet$userItem(null);
                        } else {
                            UserItem cachedUserItem = (UserItem) cache.get(userItem);
                            if (cachedUserItem != null) {
                                managedCopy.realmSet$userItem(cachedUserItem);
                            } else {
                                managedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) schema.getColumnInfo(UserItem.class), userItem, update, cache, flags));
                            }
                        }
                        userNote = managedCopy;
                    }
                }
            }
            // Returns the note from whichever path ran, cast to UserNote.
            return (RealmModel) superclass.cast(userNote);
        }
        // UserItem is not copied inline. Its proxy's static copyOrUpdate receives the realm, the
        // column info cast to that proxy's type, the update flag, the shared cache and flags. The
        // inline branches above call the same proxy method for their userItem links, so a UserItem
        // is copied the same way whether it is the root or a link.
        if (superclass.equals(UserItem.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) realm.D.getColumnInfo(UserItem.class), (UserItem) object, update, cache, flags));
        }
        // UserIdentities is copied inline, with uuid as key, fourteen further string columns and
        // the userItem link.
        if (superclass.equals(UserIdentities.class)) {
            com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy.UserIdentitiesColumnInfo columnInfo = (com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy.UserIdentitiesColumnInfo) realm.D.getColumnInfo(UserIdentities.class);
            UserIdentities identities = (UserIdentities) object;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy.expectedObjectSchemaInfo;
            // An unfrozen proxy from a realm whose b field differs is refused, and one whose c.c
            // matches is returned unchanged. Every other input is copied.
            if (identities instanceof RealmObjectProxy && !RealmObject.isFrozen(identities)) {
                RealmObjectProxy proxy = (RealmObjectProxy) identities;
                if (proxy.realmGet$proxyState().d != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().d;
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) superclass.cast(identities);
                    }
                }
            }
            ThreadLocal objectContextLocal = BaseRealm.C;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
            // The cache maps a source UserIdentities to its managed proxy, so it is written at
            // most once per call tree.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(identities);
            if (cachedProxy != null) {
                identities = (UserIdentities) cachedProxy;
            } else {
                RealmSchema schema = realm.D;
                boolean updateExisting;
                UserIdentities existingObject;
                // The uuid lookup runs only with update true. The key may be null, and then the
                // null search is used.
                if (update) {
                    Table table = schema.getTable(UserIdentities.class);
                    long pkColumnKey = columnInfo.uuidColKey;
                    String primaryKey = identities.realmGet$uuid();
                    long objectKey;
                    if (primaryKey == null) {
                        objectKey = Table.nativeFindFirstNull(table.a_5, pkColumnKey);
                    } else {
                        objectKey = Table.nativeFindFirstString(table.a_5, pkColumnKey, primaryKey);
                    }
                    // A found row is wrapped in a proxy inside try/finally and cached before the
                    // update is staged.
                    if (objectKey != -1L) {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(objectKey), columnInfo, false, Collections.emptyList());
                            existingObject = new com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy();
                            cache.put(identities, existingObject);
                        } finally {
                            objectContext.clear();
                        }
                        updateExisting = update;
                    } else {
                        updateExisting = false;
                        existingObject = null;
                    }
                } else {
                    updateExisting = update;
                    existingObject = null;
                }
                // Update path: all fifteen string columns are staged first, then the link, and
                // everything is written to the found row in one step.
                if (updateExisting) {
                    Table table = schema.getTable(UserIdentities.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.uuidColKey, identities.realmGet$uuid());
                    builder.addString(columnInfo.jobTitleColKey, identities.realmGet$jobTitle());
                    builder.addString(columnInfo.firstNameColKey, identities.realmGet$firstName());
                    builder.addString(columnInfo.middleNameColKey, identities.realmGet$middleName());
                    builder.addString(columnInfo.lastNameColKey, identities.realmGet$lastName());
                    builder.addString(columnInfo.genderColKey, identities.realmGet$gender());
                    builder.addString(columnInfo.emailColKey, identities.realmGet$email());
                    builder.addString(columnInfo.numberColKey, identities.realmGet$number());
                    builder.addString(columnInfo.firstAddressLineColKey, identities.realmGet$firstAddressLine());
                    builder.addString(columnInfo.secondAddressLineColKey, identities.realmGet$secondAddressLine());
                    builder.addString(columnInfo.zipCodeColKey, identities.realmGet$zipCode());
                    builder.addString(columnInfo.cityColKey, identities.realmGet$city());
                    builder.addString(columnInfo.countryColKey, identities.realmGet$country());
                    builder.addString(columnInfo.languageColKey, identities.realmGet$language());
                    builder.addString(columnInfo.additionalInfoColKey, identities.realmGet$additionalInfo());
                    // When the link is absent it is staged as an explicit null, which replaces any
                    // stored UserItem. Otherwise the cached UserItem, or a new copy made with
                    // update true, is staged.
                    UserItem userItem = identities.realmGet$userItem();
                    if (userItem == null) {
                        builder.addNull(columnInfo.userItemColKey);
                    } else {
                        UserItem cachedUserItem = (UserItem) cache.get(userItem);
                        if (cachedUserItem != null) {
                            builder.addObject(columnInfo.userItemColKey, cachedUserItem);
                        } else {
                            builder.addObject(columnInfo.userItemColKey, com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) schema.getColumnInfo(UserItem.class), userItem, true, cache, flags));
                        }
                    }
                    // Commits the staged identity values to the found row; the lookup's proxy is
                    // the result.
                    builder.updateExistingTopLevelObject();
                    identities = existingObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(identities);
                    if (cachedCopy != null) {
                        identities = (UserIdentities) cachedCopy;
                    } else {
                        // Create path: the fifteen string columns are staged and inserted, and
                        // userItem is set afterwards through the proxy.
                        Table table = schema.getTable(UserIdentities.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addString(columnInfo.uuidColKey, identities.realmGet$uuid());
                        builder.addString(columnInfo.jobTitleColKey, identities.realmGet$jobTitle());
                        builder.addString(columnInfo.firstNameColKey, identities.realmGet$firstName());
                        builder.addString(columnInfo.middleNameColKey, identities.realmGet$middleName());
                        builder.addString(columnInfo.lastNameColKey, identities.realmGet$lastName());
                        builder.addString(columnInfo.genderColKey, identities.realmGet$gender());
                        builder.addString(columnInfo.emailColKey, identities.realmGet$email());
                        builder.addString(columnInfo.numberColKey, identities.realmGet$number());
                        builder.addString(columnInfo.firstAddressLineColKey, identities.realmGet$firstAddressLine());
                        builder.addString(columnInfo.secondAddressLineColKey, identities.realmGet$secondAddressLine());
                        builder.addString(columnInfo.zipCodeColKey, identities.realmGet$zipCode());
                        builder.addString(columnInfo.cityColKey, identities.realmGet$city());
                        builder.addString(columnInfo.countryColKey, identities.realmGet$country());
                        builder.addString(columnInfo.languageColKey, identities.realmGet$language());
                        builder.addString(columnInfo.additionalInfoColKey, identities.realmGet$additionalInfo());
                        // The inserted row gets its proxy through the context, which is cleared
                        // right after construction.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
                        newObjectContext.set(realm, row, schema.getColumnInfo(UserIdentities.class), false, Collections.emptyList());
                        com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy managedCopy = new com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy();
                        newObjectContext.clear();
                        // Cached before the link, so a link path back to this source reuses this
                        // proxy.
                        cache.put(identities, managedCopy);
                        // The UserItem link is written on the new row: null stays null; otherwise
                        // it is the cached copy or a copy made with the caller's update flag.
                        UserItem userItem = identities.realmGet$userItem();
                        if (userItem == null) {
                            managedCopy.realmSet$userItem(null);
                        } else {
                            UserItem cachedUserItem = (UserItem) cache.get(userItem);
                            if (cachedUserItem != null) {
                                managedCopy.realmSet$userItem(cachedUserItem);
                            } else {
                                managedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) schema.getColumnInfo(UserItem.class), userItem, update, cache, flags));
                            }
                        }
                        identities = managedCopy;
                    }
                }
            }
            // The resolved UserIdentities is returned, cast to its model class.
            return (RealmModel) superclass.cast(identities);
        }
        // UserIdCard is copied inline: uuid as key, nine more string columns, a list of
        // RealmString images and the userItem link.
        if (superclass.equals(UserIdCard.class)) {
            com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy.UserIdCardColumnInfo columnInfo = (com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy.UserIdCardColumnInfo) realm.D.getColumnInfo(UserIdCard.class);
            UserIdCard idCard = (UserIdCard) object;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy.expectedObjectSchemaInfo;
            // Same ownership checks as the other inline types: differing b fields throw, and equal
            // c.c values return the proxy unchanged.
            if (idCard instanceof RealmObjectProxy && !RealmObject.isFrozen(idCard)) {
                RealmObjectProxy proxy = (RealmObjectProxy) idCard;
                if (proxy.realmGet$proxyState().d != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().d;
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) superclass.cast(idCard);
                    }
                }
            }
            ThreadLocal objectContextLocal = BaseRealm.C;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
            // A cached source UserIdCard returns its managed proxy, so its images and link are not
            // copied twice.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(idCard);
            if (cachedProxy != null) {
                idCard = (UserIdCard) cachedProxy;
            } else {
                RealmSchema schema = realm.D;
                boolean updateExisting;
                UserIdCard existingObject;
                // With update true the UserIdCard row is searched by uuid; a null key uses the
                // null search.
                if (update) {
                    Table table = schema.getTable(UserIdCard.class);
                    long pkColumnKey = columnInfo.uuidColKey;
                    String primaryKey = idCard.realmGet$uuid();
                    long objectKey;
                    if (primaryKey == null) {
                        objectKey = Table.nativeFindFirstNull(table.a_5, pkColumnKey);
                    } else {
                        objectKey = Table.nativeFindFirstString(table.a_5, pkColumnKey, primaryKey);
                    }
                    // Found: a proxy for the row is made inside try/finally and cached before the
                    // new values are staged.
                    if (objectKey != -1L) {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(objectKey), columnInfo, false, Collections.emptyList());
                            existingObject = new com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy();
                            cache.put(idCard, existingObject);
                        } finally {
                            objectContext.clear();
                        }
                        updateExisting = update;
                    } else {
                        updateExisting = false;
                        existingObject = null;
                    }
                } else {
                    updateExisting = update;
                    existingObject = null;
                }
                // Update path: ten string columns, the images list and the link are staged and
                // written to the found row together.
                if (updateExisting) {
                    Table table = schema.getTable(UserIdCard.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.uuidColKey, idCard.realmGet$uuid());
                    builder.addString(columnInfo.idNameColKey, idCard.realmGet$idName());
                    builder.addString(columnInfo.idTypeColKey, idCard.realmGet$idType());
                    builder.addString(columnInfo.idNumberColKey, idCard.realmGet$idNumber());
                    builder.addString(columnInfo.idDateColKey, idCard.realmGet$idDate());
                    builder.addString(columnInfo.idImageColKey, idCard.realmGet$idImage());
                    builder.addString(columnInfo.idCountryColKey, idCard.realmGet$idCountry());
                    builder.addString(columnInfo.idIssuanceDateColKey, idCard.realmGet$idIssuanceDate());
                    builder.addString(columnInfo.idExpirationDateColKey, idCard.realmGet$idExpirationDate());
                    builder.addString(columnInfo.additionalInfoColKey, idCard.realmGet$additionalInfo());
                    // The images are rebuilt as a new RealmList of managed RealmString objects in
                    // source order. Each one comes from the cache or from a copy made with update
                    // true.
                    RealmList idImages = idCard.realmGet$idImages();
                    if (idImages != null) {
                        RealmList managedImages = new RealmList<>();
                        // Walks by index, so every position is kept. Three source images give a
                        // list of three managed entries in the same order.
                        for (int i = 0; i < idImages.size(); i++) {
                            RealmString image = (RealmString) idImages.get(i);
                            // A RealmString already copied in this call tree, for example one
                            // shared with another card, is reused instead of copied again.
                            RealmString cachedImage = (RealmString) cache.get(image);
                            if (cachedImage != null) {
                                managedImages.add(cachedImage);
                            } else {
                                managedImages.add(com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.RealmStringColumnInfo) schema.getColumnInfo(RealmString.class), image, true, cache, flags));
                            }
                        }
                        // The whole rebuilt list is staged for the idImages column and written
                        // with the other columns.
                        builder.addObjectList(columnInfo.idImagesColKey, managedImages);
                    } else {
                        builder.addObjectList(columnInfo.idImagesColKey, new RealmList<>());
                    }
                    // The link is staged after the list: an explicit null when absent, otherwise
                    // the cached UserItem or a new copy made with update true.
                    UserItem userItem = idCard.realmGet$userItem();
                    if (userItem == null) {
                        builder.addNull(columnInfo.userItemColKey);
                    } else {
                        UserItem cachedUserItem = (UserItem) cache.get(userItem);
                        if (cachedUserItem != null) {
                            builder.addObject(columnInfo.userItemColKey, cachedUserItem);
                        } else {
                            builder.addObject(columnInfo.userItemColKey, com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) schema.getColumnInfo(UserItem.class), userItem, true, cache, flags));
                        }
                    }
                    // Writes everything staged to the found row, and the proxy made during the
                    // lookup is returned.
                    builder.updateExistingTopLevelObject();
                    idCard = existingObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(idCard);
                    if (cachedCopy != null) {
                        idCard = (UserIdCard) cachedCopy;
                    } else {
                        // Create path: only the ten string columns are staged. The images list and
                        // the link are filled in after the row exists.
                        Table table = schema.getTable(UserIdCard.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addString(columnInfo.uuidColKey, idCard.realmGet$uuid());
                        builder.addString(columnInfo.idNameColKey, idCard.realmGet$idName());
                        builder.addString(columnInfo.idTypeColKey, idCard.realmGet$idType());
                        builder.addString(columnInfo.idNumberColKey, idCard.realmGet$idNumber());
                        builder.addString(columnInfo.idDateColKey, idCard.realmGet$idDate());
                        builder.addString(columnInfo.idImageColKey, idCard.realmGet$idImage());
                        builder.addString(columnInfo.idCountryColKey, idCard.realmGet$idCountry());
                        builder.addString(columnInfo.idIssuanceDateColKey, idCard.realmGet$idIssuanceDate());
                        builder.addString(columnInfo.idExpirationDateColKey, idCard.realmGet$idExpirationDate());
                        builder.addString(columnInfo.additionalInfoColKey, idCard.realmGet$additionalInfo());
                        // Inserts the row. The new proxy is then built for it, and the context is
                        // cleared straight after.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
                        newObjectContext.set(realm, row, schema.getColumnInfo(UserIdCard.class), false, Collections.emptyList());
                        com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy managedCopy = new com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy();
                        newObjectContext.clear();
                        // Cached before the images and link are copied, so paths back to this card
                        // resolve to this proxy.
                        cache.put(idCard, managedCopy);
                        // On this path a null source list leaves the new row's list untouched,
                        // while the update path stages an empty list.
                        RealmList idImages = idCard.realmGet$idImages();
                        if (idImages != null) {
                            // managedImages is the new row's own list, so each add below writes
                            // directly to the row instead of being staged.
                            RealmList<RealmString> managedImages = managedCopy.realmGet$idImages();
                            // Cleared before filling, so the final list holds exactly the source
                            // images in source order.
                            managedImages.clear();
                            for (int i = 0; i < idImages.size(); i++) {
                                RealmString image = (RealmString) idImages.get(i);
                                RealmString cachedImage = (RealmString) cache.get(image);
                                if (cachedImage != null) {
                                    managedImages.add(cachedImage);
                                } else {
                                    // Uncached images are copied with the caller's update flag, so
                                    // with update false each RealmString is handed on with false.
                                    managedImages.add(com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.RealmStringColumnInfo) schema.getColumnInfo(RealmString.class), image, update, cache, flags));
                                }
                            }
                        }
                        // The link is written on the new row after the images: null stays null;
                        // otherwise it is the cached copy or a copy made with the caller's update
                        // flag.
                        UserItem userItem = idCard.realmGet$userItem();
                        if (userItem == null) {
                            managedCopy.realmSet$userItem(null);
                        } else {
                            UserItem cachedUserItem = (UserItem) cache.get(userItem);
                            if (cachedUserItem != null) {
                                managedCopy.realmSet$userItem(cachedUserItem);
                            } else {
                                managedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) schema.getColumnInfo(UserItem.class), userItem, update, cache, flags));
                            }
                        }
                        idCard = managedCopy;
                    }
                }
            }
            // The resolved UserIdCard is returned, cast to its model class.
            return (RealmModel) superclass.cast(idCard);
        }
        // UserCreditCard is copied inline: uuid as key, the userItem link, six string columns and
        // the integer cardType.
        if (superclass.equals(UserCreditCard.class)) {
            com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy.UserCreditCardColumnInfo columnInfo = (com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy.UserCreditCardColumnInfo) realm.D.getColumnInfo(UserCreditCard.class);
            UserCreditCard creditCard = (UserCreditCard) object;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy.expectedObjectSchemaInfo;
            // The same ownership checks apply: differing b fields throw, and equal c.c values
            // return the card unchanged.
            if (creditCard instanceof RealmObjectProxy && !RealmObject.isFrozen(creditCard)) {
                RealmObjectProxy proxy = (RealmObjectProxy) creditCard;
                if (proxy.realmGet$proxyState().d != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().d;
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return (RealmModel) superclass.cast(creditCard);
                    }
                }
            }
            ThreadLocal objectContextLocal = BaseRealm.C;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
            // A cached source card returns its managed proxy without a second write.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(creditCard);
            if (cachedProxy != null) {
                creditCard = (UserCreditCard) cachedProxy;
            } else {
                RealmSchema schema = realm.D;
                UserCreditCard existingObject;
                boolean updateExisting;
                // With update true the card row is searched by uuid; a null key uses the null
                // search.
                if (update) {
                    Table table = schema.getTable(UserCreditCard.class);
                    long pkColumnKey = columnInfo.uuidColKey;
                    String primaryKey = creditCard.realmGet$uuid();
                    long objectKey;
                    if (primaryKey == null) {
                        objectKey = Table.nativeFindFirstNull(table.a_5, pkColumnKey);
                    } else {
                        objectKey = Table.nativeFindFirstString(table.a_5, pkColumnKey, primaryKey);
                    }
                    // The not-found test has its branches in the opposite order from the other
                    // inline types but the same effect: -1 means insert, and any other key means
                    // update that row.
                    if (objectKey == -1L) {
                        existingObject = null;
                        updateExisting = false;
                    } else {
                        // The found row's proxy is built inside try/finally and cached before the
                        // update is staged.
                        try {
                            objectContext.set(realm, table.getUncheckedRow(objectKey), columnInfo, false, Collections.emptyList());
                            existingObject = new com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy();
                            cache.put(creditCard, existingObject);
                        } finally {
                            objectContext.clear();
                        }
                        updateExisting = update;
                    }
                } else {
                    updateExisting = update;
                    existingObject = null;
                }
                // Update path: uuid, the link, the six strings and cardType are staged and written
                // together to the found row.
                if (updateExisting) {
                    Table table = schema.getTable(UserCreditCard.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.uuidColKey, creditCard.realmGet$uuid());
                    // The link is staged second, right after uuid: an explicit null when absent,
                    // otherwise the cached UserItem or a new copy made with update true.
                    UserItem userItem = creditCard.realmGet$userItem();
                    if (userItem == null) {
                        builder.addNull(columnInfo.userItemColKey);
                    } else {
                        UserItem cachedUserItem = (UserItem) cache.get(userItem);
                        if (cachedUserItem != null) {
                            builder.addObject(columnInfo.userItemColKey, cachedUserItem);
                        } else {
                            builder.addObject(columnInfo.userItemColKey, com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) schema.getColumnInfo(UserItem.class), userItem, true, cache, flags));
                        }
                    }
                    builder.addString(columnInfo.cardNumberColKey, creditCard.realmGet$cardNumber());
                    builder.addString(columnInfo.expirationMonthColKey, creditCard.realmGet$expirationMonth());
                    builder.addString(columnInfo.expirationYearColKey, creditCard.realmGet$expirationYear());
                    builder.addString(columnInfo.cvvColKey, creditCard.realmGet$cvv());
                    builder.addString(columnInfo.nameOnCardColKey, creditCard.realmGet$nameOnCard());
                    // cardType is the one integer column and goes through addInteger; all other
                    // card fields are strings.
                    builder.addInteger(columnInfo.cardTypeColKey, creditCard.realmGet$cardType());
                    builder.addString(columnInfo.additionalInfoColKey, creditCard.realmGet$additionalInfo());
                    // Commits the staged card values to the found row, and the lookup's proxy is
                    // returned.
                    builder.updateExistingTopLevelObject();
                    creditCard = existingObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(creditCard);
                    if (cachedCopy != null) {
                        creditCard = (UserCreditCard) cachedCopy;
                    } else {
                        // Create path: the scalar card columns are staged and inserted, and the
                        // link follows through the proxy.
                        Table table = schema.getTable(UserCreditCard.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addString(columnInfo.uuidColKey, creditCard.realmGet$uuid());
                        builder.addString(columnInfo.cardNumberColKey, creditCard.realmGet$cardNumber());
                        builder.addString(columnInfo.expirationMonthColKey, creditCard.realmGet$expirationMonth());
                        builder.addString(columnInfo.expirationYearColKey, creditCard.realmGet$expirationYear());
                        builder.addString(columnInfo.cvvColKey, creditCard.realmGet$cvv());
                        builder.addString(columnInfo.nameOnCardColKey, creditCard.realmGet$nameOnCard());
                        builder.addInteger(columnInfo.cardTypeColKey, creditCard.realmGet$cardType());
                        builder.addString(columnInfo.additionalInfoColKey, creditCard.realmGet$additionalInfo());
                        // Inserts the card row; the proxy is then built for it while the context
                        // holds the card's column info.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
                        newObjectContext.set(realm, row, schema.getColumnInfo(UserCreditCard.class), false, Collections.emptyList());
                        com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy managedCopy = new com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy();
                        newObjectContext.clear();
                        // Cached before the link is copied, so a path that returns to this card
                        // reuses this proxy.
                        cache.put(creditCard, managedCopy);
                        // The link on the new row is null when the source has none; otherwise it
                        // is the cached copy or a copy made with the caller's update flag.
                        UserItem userItem = creditCard.realmGet$userItem();
                        if (userItem == null) {
                            managedCopy.realmSet$userItem(null);
                        } else {
                            UserItem cachedUserItem = (UserItem) cache.get(userItem);
                            if (cachedUserItem != null) {
                                managedCopy.realmSet$userItem(cachedUserItem);
                            } else {
                                managedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo) schema.getColumnInfo(UserItem.class), userItem, update, cache, flags));
                            }
                        }
                        creditCard = managedCopy;
                    }
                }
            }
            // The resolved card is returned, cast to UserCreditCard.
            return (RealmModel) superclass.cast(creditCard);
        }
        // UserAccount and all the types after it are handed whole to their proxies. Each proxy
        // receives the column info read from realm.D and cast to its own column-info type.
        // createDetachedCopy, by contrast, copies UserAccount inline.
        if (superclass.equals(UserAccount.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_UserAccountRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserAccountRealmProxy.UserAccountColumnInfo) realm.D.getColumnInfo(UserAccount.class), (UserAccount) object, update, cache, flags));
        }
        // User is delegated with the caller's update flag, cache and flags.
        if (superclass.equals(User.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_UserRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_UserRealmProxy.UserColumnInfo) realm.D.getColumnInfo(User.class), (User) object, update, cache, flags));
        }
        // Token's proxy takes no update flag. Token is one of the three classes that
        // hasPrimaryKeyImpl reports without a primary key, so there is no key to match an update
        // against.
        if (superclass.equals(Token.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_TokenRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_TokenRealmProxy.TokenColumnInfo) realm.D.getColumnInfo(Token.class), (Token) object, cache, flags));
        }
        // Tag is delegated with update, cache and flags, and its proxy handles any links itself.
        if (superclass.equals(Tag.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_TagRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_TagRealmProxy.TagColumnInfo) realm.D.getColumnInfo(Tag.class), (Tag) object, update, cache, flags));
        }
        // Share is delegated the same way. Its column info covers nine columns, including sender,
        // recipient and item.
        if (superclass.equals(Share.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_ShareRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_ShareRealmProxy.ShareColumnInfo) realm.D.getColumnInfo(Share.class), (Share) object, update, cache, flags));
        }
        // RequestQueue also has no primary key according to hasPrimaryKeyImpl, and it is delegated
        // without the update flag.
        if (superclass.equals(RequestQueue.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_RequestQueueRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_RequestQueueRealmProxy.RequestQueueColumnInfo) realm.D.getColumnInfo(RequestQueue.class), (RequestQueue) object, cache, flags));
        }
        // RealmString goes through the same proxy method that the UserIdCard branch uses for its
        // images, here as a top-level object.
        if (superclass.equals(RealmString.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.RealmStringColumnInfo) realm.D.getColumnInfo(RealmString.class), (RealmString) object, update, cache, flags));
        }
        // Profile is delegated with the caller's flags and cache; its sixteen columns are handled
        // by its proxy.
        if (superclass.equals(Profile.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_ProfileRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_ProfileRealmProxy.ProfileColumnInfo) realm.D.getColumnInfo(Profile.class), (Profile) object, update, cache, flags));
        }
        // PreferenceParameter is the third class without a primary key. Like Token and
        // RequestQueue, its copy gets no update flag.
        if (superclass.equals(PreferenceParameter.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_PreferenceParameterRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_PreferenceParameterRealmProxy.PreferenceParameterColumnInfo) realm.D.getColumnInfo(PreferenceParameter.class), (PreferenceParameter) object, cache, flags));
        }
        // Preference is delegated here, although createDetachedCopy copies it inline together with
        // its parameters list.
        if (superclass.equals(Preference.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_PreferenceRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_PreferenceRealmProxy.PreferenceColumnInfo) realm.D.getColumnInfo(Preference.class), (Preference) object, update, cache, flags));
        }
        // Peripheral is delegated with update, although its twenty-one fields are detached inline
        // by createDetachedCopy.
        if (superclass.equals(Peripheral.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_PeripheralRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_PeripheralRealmProxy.PeripheralColumnInfo) realm.D.getColumnInfo(Peripheral.class), (Peripheral) object, update, cache, flags));
        }
        if (superclass.equals(PendingRequest.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_PendingRequestRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_PendingRequestRealmProxy.PendingRequestColumnInfo) realm.D.getColumnInfo(PendingRequest.class), (PendingRequest) object, update, cache, flags));
        }
        // PeerRequest is delegated here, and its operationScope link is handled by its proxy.
        if (superclass.equals(PeerRequest.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_PeerRequestRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_PeerRequestRealmProxy.PeerRequestColumnInfo) realm.D.getColumnInfo(PeerRequest.class), (PeerRequest) object, update, cache, flags));
        }
        if (superclass.equals(PasswordHistory.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_PasswordHistoryRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_PasswordHistoryRealmProxy.PasswordHistoryColumnInfo) realm.D.getColumnInfo(PasswordHistory.class), (PasswordHistory) object, update, cache, flags));
        }
        if (superclass.equals(OperationScope.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_OperationScopeRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_OperationScopeRealmProxy.OperationScopeColumnInfo) realm.D.getColumnInfo(OperationScope.class), (OperationScope) object, update, cache, flags));
        }
        // LogItem is delegated here even though it is detached inline further down.
        if (superclass.equals(LogItem.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_LogItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_LogItemRealmProxy.LogItemColumnInfo) realm.D.getColumnInfo(LogItem.class), (LogItem) object, update, cache, flags));
        }
        // ItemMetaData is imported from a different package than most entities, but it is
        // delegated the same way.
        if (superclass.equals(ItemMetaData.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_ItemMetaDataRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_ItemMetaDataRealmProxy.ItemMetaDataColumnInfo) realm.D.getColumnInfo(ItemMetaData.class), (ItemMetaData) object, update,
                    cache, flags));
        }
        // FolderItem is delegated with update, cache and flags. Its items backlink has no stored
        // column of its own, as createColumnInfo shows.
        if (superclass.equals(FolderItem.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_FolderItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_FolderItemRealmProxy.FolderItemColumnInfo) realm.D.getColumnInfo(FolderItem.class), (FolderItem) object, update, cache, flags));
        }
        if (superclass.equals(EncryptionKey.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_EncryptionKeyRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_EncryptionKeyRealmProxy.EncryptionKeyColumnInfo) realm.D.getColumnInfo(EncryptionKey.class), (EncryptionKey) object, update, cache, flags));
        }
        if (superclass.equals(Device.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_DeviceRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_DeviceRealmProxy.DeviceColumnInfo) realm.D.getColumnInfo(Device.class), (Device) object, update, cache, flags));
        }
        if (superclass.equals(CustomTemplate.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CustomTemplateRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_CustomTemplateRealmProxy.CustomTemplateColumnInfo) realm.D.getColumnInfo(CustomTemplate.class), (CustomTemplate) object, update, cache, flags));
        }
        if (superclass.equals(CustomField.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CustomFieldRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_CustomFieldRealmProxy.CustomFieldColumnInfo) realm.D.getColumnInfo(CustomField.class), (CustomField) object, update, cache, flags));
        }
        if (superclass.equals(CustomCategoryTemplate.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CustomCategoryTemplateRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_CustomCategoryTemplateRealmProxy.CustomCategoryTemplateColumnInfo) realm.D.getColumnInfo(CustomCategoryTemplate.class), (CustomCategoryTemplate) object, update, cache, flags));
        }
        // CustomCategory is delegated here, while createDetachedCopy copies it inline with its two
        // links.
        if (superclass.equals(CustomCategory.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CustomCategoryRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_CustomCategoryRealmProxy.CustomCategoryColumnInfo) realm.D.getColumnInfo(CustomCategory.class), (CustomCategory) object, update, cache, flags));
        }
        // CompanyVault is delegated here, while its items list is walked inline when detaching.
        if (superclass.equals(CompanyVault.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CompanyVaultRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_CompanyVaultRealmProxy.CompanyVaultColumnInfo) realm.D.getColumnInfo(CompanyVault.class), (CompanyVault) object, update, cache, flags));
        }
        if (superclass.equals(CompanyUser.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CompanyUserRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_CompanyUserRealmProxy.CompanyUserColumnInfo) realm.D.getColumnInfo(CompanyUser.class), (CompanyUser) object, update, cache, flags));
        }
        if (superclass.equals(CompanyItem.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CompanyItemRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_CompanyItemRealmProxy.CompanyItemColumnInfo) realm.D.getColumnInfo(CompanyItem.class), (CompanyItem) object, update, cache, flags));
        }
        // CompanyGroup is delegated here, while its users list is walked inline when detaching.
        if (superclass.equals(CompanyGroup.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CompanyGroupRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_CompanyGroupRealmProxy.CompanyGroupColumnInfo) realm.D.getColumnInfo(CompanyGroup.class), (CompanyGroup) object, update, cache, flags));
        }
        // BackupPublicKey, like ItemMetaData imported from a separate package, is delegated with
        // update, cache and flags.
        if (superclass.equals(BackupPublicKey.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_BackupPublicKeyRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_BackupPublicKeyRealmProxy.BackupPublicKeyColumnInfo) realm.D.getColumnInfo(BackupPublicKey.class), (BackupPublicKey) object,
                    update, cache, flags));
        }
        // AccessList is the last class accepted. Any class outside the 36 gets the mediator's
        // missing-proxy exception instead.
        if (!superclass.equals(AccessList.class)) {
            throw RealmProxyMediator.getMissingProxyClassException(superclass);
        }
        // Reached only for AccessList, which is delegated like the other non-inline types.
        return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_AccessListRealmProxy.copyOrUpdate(realm, (com_selrovel_core_data_local_database_entities_AccessListRealmProxy.AccessListColumnInfo) realm.D.getColumnInfo(AccessList.class), (AccessList) object, update, cache, flags));
    }

    /**
     * Builds the column-key table for one model class from the realm's live schema. Each branch
     * creates that proxy's column-info object and looks the class up in schemaInfo by the same
     * simple name that getSimpleClassNameImpl returns. It then stores one key per field in the
     * ColKey fields that copyOrUpdate reads when staging values.
     */
    @Override
    public final ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // A null class fails here with NullPointerException, before the equality chain, instead of
        // reaching the missing-proxy exception.
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (clazz.equals(UserTwofa.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy.expectedObjectSchemaInfo;
            // The count 8 equals the eight fields registered below. Every branch passes its own
            // count in this position and true in the second.
            com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy.UserTwofaColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy.UserTwofaColumnInfo(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserTwofa");
            // addColumnDetails gets the Java field name and the stored column name, which are
            // identical for every field in this mediator, and returns the key kept in the matching
            // ColKey field.
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.authTokenColKey = columnInfo.addColumnDetails("authToken", "authToken", objectSchemaInfo);
            columnInfo.autoFillColKey = columnInfo.addColumnDetails("autoFill", "autoFill", objectSchemaInfo);
            columnInfo.typeColKey = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.linkedItemUuidColKey = columnInfo.addColumnDetails("linkedItemUuid", "linkedItemUuid", objectSchemaInfo);
            columnInfo.additionalInfoColKey = columnInfo.addColumnDetails("additionalInfo", "additionalInfo", objectSchemaInfo);
            // userItem is registered like any scalar column. Its key is the one copyOrUpdate
            // stages with addObject or addNull.
            columnInfo.userItemColKey = columnInfo.addColumnDetails("userItem", "userItem", objectSchemaInfo);
            columnInfo.linkedItemUsernameColKey = columnInfo.addColumnDetails("linkedItemUsername", "linkedItemUsername", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(UserNote.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserNoteRealmProxy.expectedObjectSchemaInfo;
            // Five columns: uuid, userItem and the three note strings, matching the count of 5.
            com_selrovel_core_data_local_database_entities_UserNoteRealmProxy.UserNoteColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_UserNoteRealmProxy.UserNoteColumnInfo(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserNote");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.userItemColKey = columnInfo.addColumnDetails("userItem", "userItem", objectSchemaInfo);
            columnInfo.noteNameColKey = columnInfo.addColumnDetails("noteName", "noteName", objectSchemaInfo);
            columnInfo.noteContentColKey = columnInfo.addColumnDetails("noteContent", "noteContent", objectSchemaInfo);
            columnInfo.noteImageColKey = columnInfo.addColumnDetails("noteImage", "noteImage", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(UserItem.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserItemRealmProxy.expectedObjectSchemaInfo;
            // UserItem has 19 columns, second only to Peripheral's 21 in this mediator.
            com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_UserItemRealmProxy.UserItemColumnInfo(19, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserItem");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.revokedColKey = columnInfo.addColumnDetails("revoked", "revoked", objectSchemaInfo);
            columnInfo.nicknameColKey = columnInfo.addColumnDetails("nickname", "nickname", objectSchemaInfo);
            // _nickname_lowercase is registered under its own name, right after nickname.
            columnInfo._nickname_lowercaseColKey = columnInfo.addColumnDetails("_nickname_lowercase", "_nickname_lowercase", objectSchemaInfo);
            columnInfo.dateAddedColKey = columnInfo.addColumnDetails("dateAdded", "dateAdded", objectSchemaInfo);
            columnInfo.privilegeIdColKey = columnInfo.addColumnDetails("privilegeId", "privilegeId", objectSchemaInfo);
            columnInfo.localColKey = columnInfo.addColumnDetails("local", "local", objectSchemaInfo);
            columnInfo.profileColKey = columnInfo.addColumnDetails("profile", "profile", objectSchemaInfo);
            columnInfo.sharesColKey = columnInfo.addColumnDetails("shares", "shares", objectSchemaInfo);
            columnInfo.sharedByColKey = columnInfo.addColumnDetails("sharedBy", "sharedBy", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            columnInfo.tagsColKey = columnInfo.addColumnDetails("tags", "tags", objectSchemaInfo);
            columnInfo.archivedColKey = columnInfo.addColumnDetails("archived", "archived", objectSchemaInfo);
            columnInfo.isProtectedColKey = columnInfo.addColumnDetails("isProtected", "isProtected", objectSchemaInfo);
            columnInfo.imageHashColKey = columnInfo.addColumnDetails("imageHash", "imageHash", objectSchemaInfo);
            columnInfo.customFieldsColKey = columnInfo.addColumnDetails("customFields", "customFields", objectSchemaInfo);
            columnInfo.pendingRequestColKey = columnInfo.addColumnDetails("pendingRequest", "pendingRequest", objectSchemaInfo);
            columnInfo.folderItemColKey = columnInfo.addColumnDetails("folderItem", "folderItem", objectSchemaInfo);
            columnInfo.deletedColKey = columnInfo.addColumnDetails("deleted", "deleted", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(UserIdentities.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy.expectedObjectSchemaInfo;
            // 16 columns: uuid, the fourteen identity strings and userItem, in the same order that
            // copyOrUpdate stages them on its update path.
            com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy.UserIdentitiesColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy.UserIdentitiesColumnInfo(16, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserIdentities");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.jobTitleColKey = columnInfo.addColumnDetails("jobTitle", "jobTitle", objectSchemaInfo);
            columnInfo.firstNameColKey = columnInfo.addColumnDetails("firstName", "firstName", objectSchemaInfo);
            columnInfo.middleNameColKey = columnInfo.addColumnDetails("middleName", "middleName", objectSchemaInfo);
            columnInfo.lastNameColKey = columnInfo.addColumnDetails("lastName", "lastName", objectSchemaInfo);
            columnInfo.genderColKey = columnInfo.addColumnDetails("gender", "gender", objectSchemaInfo);
            columnInfo.emailColKey = columnInfo.addColumnDetails("email", "email", objectSchemaInfo);
            columnInfo.numberColKey = columnInfo.addColumnDetails("number", "number", objectSchemaInfo);
            columnInfo.firstAddressLineColKey = columnInfo.addColumnDetails("firstAddressLine", "firstAddressLine", objectSchemaInfo);
            columnInfo.secondAddressLineColKey = columnInfo.addColumnDetails("secondAddressLine", "secondAddressLine", objectSchemaInfo);
            columnInfo.zipCodeColKey = columnInfo.addColumnDetails("zipCode", "zipCode", objectSchemaInfo);
            columnInfo.cityColKey = columnInfo.addColumnDetails("city", "city", objectSchemaInfo);
            columnInfo.countryColKey = columnInfo.addColumnDetails("country", "country", objectSchemaInfo);
            columnInfo.languageColKey = columnInfo.addColumnDetails("language", "language", objectSchemaInfo);
            columnInfo.additionalInfoColKey = columnInfo.addColumnDetails("additionalInfo", "additionalInfo", objectSchemaInfo);
            columnInfo.userItemColKey = columnInfo.addColumnDetails("userItem", "userItem", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(UserIdCard.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy.expectedObjectSchemaInfo;
            // 12 columns. They include the idImages list and the userItem link, which copyOrUpdate
            // handles apart from the ten strings.
            com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy.UserIdCardColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy.UserIdCardColumnInfo(12, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserIdCard");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.idNameColKey = columnInfo.addColumnDetails("idName", "idName", objectSchemaInfo);
            columnInfo.idTypeColKey = columnInfo.addColumnDetails("idType", "idType", objectSchemaInfo);
            columnInfo.idNumberColKey = columnInfo.addColumnDetails("idNumber", "idNumber", objectSchemaInfo);
            columnInfo.idDateColKey = columnInfo.addColumnDetails("idDate", "idDate", objectSchemaInfo);
            columnInfo.idImageColKey = columnInfo.addColumnDetails("idImage", "idImage", objectSchemaInfo);
            columnInfo.idCountryColKey = columnInfo.addColumnDetails("idCountry", "idCountry", objectSchemaInfo);
            columnInfo.idIssuanceDateColKey = columnInfo.addColumnDetails("idIssuanceDate", "idIssuanceDate", objectSchemaInfo);
            columnInfo.idExpirationDateColKey = columnInfo.addColumnDetails("idExpirationDate", "idExpirationDate", objectSchemaInfo);
            columnInfo.additionalInfoColKey = columnInfo.addColumnDetails("additionalInfo", "additionalInfo", objectSchemaInfo);
            // The idImages key is used with addObjectList on the update path and through the
            // proxy's own list on the create path.
            columnInfo.idImagesColKey = columnInfo.addColumnDetails("idImages", "idImages", objectSchemaInfo);
            columnInfo.userItemColKey = columnInfo.addColumnDetails("userItem", "userItem", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(UserCreditCard.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy.expectedObjectSchemaInfo;
            // Nine columns, with userItem registered second; copyOrUpdate's update path stages it
            // in the same position.
            com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy.UserCreditCardColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy.UserCreditCardColumnInfo(9, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserCreditCard");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.userItemColKey = columnInfo.addColumnDetails("userItem", "userItem", objectSchemaInfo);
            columnInfo.cardNumberColKey = columnInfo.addColumnDetails("cardNumber", "cardNumber", objectSchemaInfo);
            columnInfo.expirationMonthColKey = columnInfo.addColumnDetails("expirationMonth", "expirationMonth", objectSchemaInfo);
            columnInfo.expirationYearColKey = columnInfo.addColumnDetails("expirationYear", "expirationYear", objectSchemaInfo);
            columnInfo.cvvColKey = columnInfo.addColumnDetails("cvv", "cvv", objectSchemaInfo);
            columnInfo.nameOnCardColKey = columnInfo.addColumnDetails("nameOnCard", "nameOnCard", objectSchemaInfo);
            columnInfo.cardTypeColKey = columnInfo.addColumnDetails("cardType", "cardType", objectSchemaInfo);
            columnInfo.additionalInfoColKey = columnInfo.addColumnDetails("additionalInfo", "additionalInfo", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(UserAccount.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserAccountRealmProxy.expectedObjectSchemaInfo;
            // 18 columns. websites and passwordHistoryRealmList are the two lists that
            // createDetachedCopy walks element by element.
            com_selrovel_core_data_local_database_entities_UserAccountRealmProxy.UserAccountColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_UserAccountRealmProxy.UserAccountColumnInfo(18, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserAccount");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.usernameColKey = columnInfo.addColumnDetails("username", "username", objectSchemaInfo);
            columnInfo.passwordColKey = columnInfo.addColumnDetails("password", "password", objectSchemaInfo);
            columnInfo.passwordStrengthColKey = columnInfo.addColumnDetails("passwordStrength", "passwordStrength", objectSchemaInfo);
            columnInfo.passwordHashColKey = columnInfo.addColumnDetails("passwordHash", "passwordHash", objectSchemaInfo);
            columnInfo.accountNameColKey = columnInfo.addColumnDetails("accountName", "accountName", objectSchemaInfo);
            // _accountName_lowercase is registered next to accountName, under its own name.
            columnInfo._accountName_lowercaseColKey = columnInfo.addColumnDetails("_accountName_lowercase", "_accountName_lowercase", objectSchemaInfo);
            columnInfo.urlColKey = columnInfo.addColumnDetails("url", "url", objectSchemaInfo);
            columnInfo.userItemColKey = columnInfo.addColumnDetails("userItem", "userItem", objectSchemaInfo);
            columnInfo.accountTypeColKey = columnInfo.addColumnDetails("accountType", "accountType", objectSchemaInfo);
            columnInfo.twoFactAuthTokenColKey = columnInfo.addColumnDetails("twoFactAuthToken", "twoFactAuthToken", objectSchemaInfo);
            columnInfo.otherPasswordColKey = columnInfo.addColumnDetails("otherPassword", "otherPassword", objectSchemaInfo);
            columnInfo.autoFillColKey = columnInfo.addColumnDetails("autoFill", "autoFill", objectSchemaInfo);
            columnInfo.additionalInfoColKey = columnInfo.addColumnDetails("additionalInfo", "additionalInfo", objectSchemaInfo);
            columnInfo.websitesColKey = columnInfo.addColumnDetails("websites", "websites", objectSchemaInfo);
            columnInfo.passwordHistoryRealmListColKey = columnInfo.addColumnDetails("passwordHistoryRealmList", "passwordHistoryRealmList", objectSchemaInfo);
            columnInfo.strengthColKey = columnInfo.addColumnDetails("strength", "strength", objectSchemaInfo);
            columnInfo.itemHashColKey = columnInfo.addColumnDetails("itemHash", "itemHash", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(User.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserRealmProxy.expectedObjectSchemaInfo;
            // User has 8 columns, from uuid to devices.
            com_selrovel_core_data_local_database_entities_UserRealmProxy.UserColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_UserRealmProxy.UserColumnInfo(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("User");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.idColKey = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.firstNameColKey = columnInfo.addColumnDetails("firstName", "firstName", objectSchemaInfo);
            columnInfo.lastNameColKey = columnInfo.addColumnDetails("lastName", "lastName", objectSchemaInfo);
            columnInfo.phoneNumberColKey = columnInfo.addColumnDetails("phoneNumber", "phoneNumber", objectSchemaInfo);
            columnInfo.emailColKey = columnInfo.addColumnDetails("email", "email", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            columnInfo.devicesColKey = columnInfo.addColumnDetails("devices", "devices", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(Token.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_TokenRealmProxy.expectedObjectSchemaInfo;
            // Token has a single column, so its schema info is fetched inline instead of being
            // held in a local.
            com_selrovel_core_data_local_database_entities_TokenRealmProxy.TokenColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_TokenRealmProxy.TokenColumnInfo(1, true);
            columnInfo.tokenColKey = columnInfo.addColumnDetails("token", "token", schemaInfo.getObjectSchemaInfo("Token"));
            return columnInfo;
        }
        if (clazz.equals(Tag.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_TagRealmProxy.expectedObjectSchemaInfo;
            // Tag has 2 columns, uuid and name.
            com_selrovel_core_data_local_database_entities_TagRealmProxy.TagColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_TagRealmProxy.TagColumnInfo(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Tag");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.nameColKey = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(Share.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_ShareRealmProxy.expectedObjectSchemaInfo;
            // Share has 9 columns, from uuid to lastUpdated.
            com_selrovel_core_data_local_database_entities_ShareRealmProxy.ShareColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_ShareRealmProxy.ShareColumnInfo(9, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Share");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.sharerNameColKey = columnInfo.addColumnDetails("sharerName", "sharerName", objectSchemaInfo);
            columnInfo.senderColKey = columnInfo.addColumnDetails("sender", "sender", objectSchemaInfo);
            columnInfo.recipientColKey = columnInfo.addColumnDetails("recipient", "recipient", objectSchemaInfo);
            columnInfo.itemColKey = columnInfo.addColumnDetails("item", "item", objectSchemaInfo);
            columnInfo.privilegeIdColKey = columnInfo.addColumnDetails("privilegeId", "privilegeId", objectSchemaInfo);
            columnInfo.statusColKey = columnInfo.addColumnDetails("status", "status", objectSchemaInfo);
            columnInfo.archivedColKey = columnInfo.addColumnDetails("archived", "archived", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(RequestQueue.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_RequestQueueRealmProxy.expectedObjectSchemaInfo;
            // RequestQueue is one of four classes here registered without a uuid column.
            // companyUuid comes first, and hasPrimaryKeyImpl reports no key for this class.
            com_selrovel_core_data_local_database_entities_RequestQueueRealmProxy.RequestQueueColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_RequestQueueRealmProxy.RequestQueueColumnInfo(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RequestQueue");
            columnInfo.companyUuidColKey = columnInfo.addColumnDetails("companyUuid", "companyUuid", objectSchemaInfo);
            columnInfo.eventColKey = columnInfo.addColumnDetails("event", "event", objectSchemaInfo);
            columnInfo.dataColKey = columnInfo.addColumnDetails("data", "data", objectSchemaInfo);
            columnInfo.timestampColKey = columnInfo.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(RealmString.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.expectedObjectSchemaInfo;
            // RealmString has 2 columns, uuid and value.
            com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.RealmStringColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.RealmStringColumnInfo(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmString");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.valueColKey = columnInfo.addColumnDetails("value", "value", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(Profile.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_ProfileRealmProxy.expectedObjectSchemaInfo;
            // Profile has 16 columns, from uuid to folderRole.
            com_selrovel_core_data_local_database_entities_ProfileRealmProxy.ProfileColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_ProfileRealmProxy.ProfileColumnInfo(16, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Profile");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.idColKey = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.privilegeIdColKey = columnInfo.addColumnDetails("privilegeId", "privilegeId", objectSchemaInfo);
            columnInfo.companyIdColKey = columnInfo.addColumnDetails("companyId", "companyId", objectSchemaInfo);
            columnInfo.companyUuidColKey = columnInfo.addColumnDetails("companyUuid", "companyUuid", objectSchemaInfo);
            columnInfo.companyNameColKey = columnInfo.addColumnDetails("companyName", "companyName", objectSchemaInfo);
            columnInfo.positionColKey = columnInfo.addColumnDetails("position", "position", objectSchemaInfo);
            columnInfo.dateAddedColKey = columnInfo.addColumnDetails("dateAdded", "dateAdded", objectSchemaInfo);
            columnInfo.tokenColKey = columnInfo.addColumnDetails("token", "token", objectSchemaInfo);
            columnInfo.personalColKey = columnInfo.addColumnDetails("personal", "personal", objectSchemaInfo);
            columnInfo.typeColKey = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            columnInfo.archivedColKey = columnInfo.addColumnDetails("archived", "archived", objectSchemaInfo);
            columnInfo.isLocalColKey = columnInfo.addColumnDetails("isLocal", "isLocal", objectSchemaInfo);
            columnInfo.didGetCompanyAdminsColKey = columnInfo.addColumnDetails("didGetCompanyAdmins", "didGetCompanyAdmins", objectSchemaInfo);
            columnInfo.folderRoleColKey = columnInfo.addColumnDetails("folderRole", "folderRole", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(PreferenceParameter.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_PreferenceParameterRealmProxy.expectedObjectSchemaInfo;
            // PreferenceParameter has 4 columns. uuid is among them, yet hasPrimaryKeyImpl reports
            // no primary key for this class.
            com_selrovel_core_data_local_database_entities_PreferenceParameterRealmProxy.PreferenceParameterColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_PreferenceParameterRealmProxy.PreferenceParameterColumnInfo(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PreferenceParameter");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.keyColKey = columnInfo.addColumnDetails("key", "key", objectSchemaInfo);
            columnInfo.valueColKey = columnInfo.addColumnDetails("value", "value", objectSchemaInfo);
            columnInfo.typeColKey = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(Preference.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_PreferenceRealmProxy.expectedObjectSchemaInfo;
            // Preference has 11 columns. parameters is the list that createDetachedCopy fills with
            // detached PreferenceParameter objects.
            com_selrovel_core_data_local_database_entities_PreferenceRealmProxy.PreferenceColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_PreferenceRealmProxy.PreferenceColumnInfo(11, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Preference");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.nameColKey = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.descColKey = columnInfo.addColumnDetails("desc", "desc", objectSchemaInfo);
            columnInfo.categoryColKey = columnInfo.addColumnDetails("category", "category", objectSchemaInfo);
            columnInfo.typeColKey = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.keyColKey = columnInfo.addColumnDetails("key", "key", objectSchemaInfo);
            columnInfo.enabledColKey = columnInfo.addColumnDetails("enabled", "enabled", objectSchemaInfo);
            columnInfo.archivedColKey = columnInfo.addColumnDetails("archived", "archived", objectSchemaInfo);
            columnInfo.dateAddedColKey = columnInfo.addColumnDetails("dateAdded", "dateAdded", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            columnInfo.parametersColKey = columnInfo.addColumnDetails("parameters", "parameters", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(Peripheral.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_PeripheralRealmProxy.expectedObjectSchemaInfo;
            // Peripheral has the most columns in this mediator, 21, and identifier rather than
            // uuid is registered first.
            com_selrovel_core_data_local_database_entities_PeripheralRealmProxy.PeripheralColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_PeripheralRealmProxy.PeripheralColumnInfo(21, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Peripheral");
            columnInfo.identifierColKey = columnInfo.addColumnDetails("identifier", "identifier", objectSchemaInfo);
            columnInfo.authKiColKey = columnInfo.addColumnDetails("authKi", "authKi", objectSchemaInfo);
            columnInfo.encryptionKiColKey = columnInfo.addColumnDetails("encryptionKi", "encryptionKi", objectSchemaInfo);
            columnInfo.encryptionPassphraseColKey = columnInfo.addColumnDetails("encryptionPassphrase", "encryptionPassphrase", objectSchemaInfo);
            columnInfo.connectionDateColKey = columnInfo.addColumnDetails("connectionDate", "connectionDate", objectSchemaInfo);
            columnInfo.nicknameColKey = columnInfo.addColumnDetails("nickname", "nickname", objectSchemaInfo);
            columnInfo.osColKey = columnInfo.addColumnDetails("os", "os", objectSchemaInfo);
            columnInfo.platformColKey = columnInfo.addColumnDetails("platform", "platform", objectSchemaInfo);
            columnInfo.browserColKey = columnInfo.addColumnDetails("browser", "browser", objectSchemaInfo);
            columnInfo.colorColKey = columnInfo.addColumnDetails("color", "color", objectSchemaInfo);
            columnInfo.browserVersionColKey = columnInfo.addColumnDetails("browserVersion", "browserVersion", objectSchemaInfo);
            columnInfo.osVersionColKey = columnInfo.addColumnDetails("osVersion", "osVersion", objectSchemaInfo);
            columnInfo.extensionVersionColKey = columnInfo.addColumnDetails("extensionVersion", "extensionVersion", objectSchemaInfo);
            columnInfo.locationColKey = columnInfo.addColumnDetails("location", "location", objectSchemaInfo);
            columnInfo.lastBackupColKey = columnInfo.addColumnDetails("lastBackup", "lastBackup", objectSchemaInfo);
            columnInfo.lastConnectedDateColKey = columnInfo.addColumnDetails("lastConnectedDate", "lastConnectedDate", objectSchemaInfo);
            columnInfo.lastSyncedColKey = columnInfo.addColumnDetails("lastSynced", "lastSynced", objectSchemaInfo);
            columnInfo.isConnectedColKey = columnInfo.addColumnDetails("isConnected", "isConnected", objectSchemaInfo);
            columnInfo.isAutoLoginEnabledColKey = columnInfo.addColumnDetails("isAutoLoginEnabled", "isAutoLoginEnabled", objectSchemaInfo);
            columnInfo.isBackupEnabledColKey = columnInfo.addColumnDetails("isBackupEnabled", "isBackupEnabled", objectSchemaInfo);
            columnInfo.isTrustedColKey = columnInfo.addColumnDetails("isTrusted", "isTrusted", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(PendingRequest.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_PendingRequestRealmProxy.expectedObjectSchemaInfo;
            // PendingRequest has 6 columns, including a userItem link.
            com_selrovel_core_data_local_database_entities_PendingRequestRealmProxy.PendingRequestColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_PendingRequestRealmProxy.PendingRequestColumnInfo(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PendingRequest");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.requestIdColKey = columnInfo.addColumnDetails("requestId", "requestId", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            columnInfo.userItemColKey = columnInfo.addColumnDetails("userItem", "userItem", objectSchemaInfo);
            columnInfo.itemUuidColKey = columnInfo.addColumnDetails("itemUuid", "itemUuid", objectSchemaInfo);
            columnInfo.shouldDeleteItemColKey = columnInfo.addColumnDetails("shouldDeleteItem", "shouldDeleteItem", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(PeerRequest.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_PeerRequestRealmProxy.expectedObjectSchemaInfo;
            // PeerRequest has 7 columns. privilgeid is the stored name exactly as written, and
            // operationScope is the link that createDetachedCopy detaches at depth 1.
            com_selrovel_core_data_local_database_entities_PeerRequestRealmProxy.PeerRequestColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_PeerRequestRealmProxy.PeerRequestColumnInfo(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PeerRequest");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.phoneNumberColKey = columnInfo.addColumnDetails("phoneNumber", "phoneNumber", objectSchemaInfo);
            columnInfo.eventColKey = columnInfo.addColumnDetails("event", "event", objectSchemaInfo);
            columnInfo.statusColKey = columnInfo.addColumnDetails("status", "status", objectSchemaInfo);
            columnInfo.peerStatusColKey = columnInfo.addColumnDetails("peerStatus", "peerStatus", objectSchemaInfo);
            columnInfo.privilgeidColKey = columnInfo.addColumnDetails("privilgeid", "privilgeid", objectSchemaInfo);
            columnInfo.operationScopeColKey = columnInfo.addColumnDetails("operationScope", "operationScope", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(PasswordHistory.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_PasswordHistoryRealmProxy.expectedObjectSchemaInfo;
            // PasswordHistory has 3 columns: uuid, password and dateUpdated.
            com_selrovel_core_data_local_database_entities_PasswordHistoryRealmProxy.PasswordHistoryColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_PasswordHistoryRealmProxy.PasswordHistoryColumnInfo(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PasswordHistory");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.passwordColKey = columnInfo.addColumnDetails("password", "password", objectSchemaInfo);
            columnInfo.dateUpdatedColKey = columnInfo.addColumnDetails("dateUpdated", "dateUpdated", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(OperationScope.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_OperationScopeRealmProxy.expectedObjectSchemaInfo;
            // OperationScope has 7 columns, from uuid to policy.
            com_selrovel_core_data_local_database_entities_OperationScopeRealmProxy.OperationScopeColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_OperationScopeRealmProxy.OperationScopeColumnInfo(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OperationScope");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.typeColKey = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.targetUuidColKey = columnInfo.addColumnDetails("targetUuid", "targetUuid", objectSchemaInfo);
            columnInfo.nameColKey = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.descriptionColKey = columnInfo.addColumnDetails("description", "description", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            columnInfo.policyColKey = columnInfo.addColumnDetails("policy", "policy", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(LogItem.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_LogItemRealmProxy.expectedObjectSchemaInfo;
            // LogItem has 13 columns, with id first and no uuid.
            com_selrovel_core_data_local_database_entities_LogItemRealmProxy.LogItemColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_LogItemRealmProxy.LogItemColumnInfo(13, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LogItem");
            columnInfo.idColKey = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
            columnInfo.pendingColKey = columnInfo.addColumnDetails("pending", "pending", objectSchemaInfo);
            columnInfo.dateColKey = columnInfo.addColumnDetails("date", "date", objectSchemaInfo);
            columnInfo.typeColKey = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.imageIdColKey = columnInfo.addColumnDetails("imageId", "imageId", objectSchemaInfo);
            columnInfo.titleFieldColKey = columnInfo.addColumnDetails("titleField", "titleField", objectSchemaInfo);
            columnInfo.titleField2ColKey = columnInfo.addColumnDetails("titleField2", "titleField2", objectSchemaInfo);
            columnInfo.bodyFieldColKey = columnInfo.addColumnDetails("bodyField", "bodyField", objectSchemaInfo);
            columnInfo.bodyField2ColKey = columnInfo.addColumnDetails("bodyField2", "bodyField2", objectSchemaInfo);
            columnInfo.statusColKey = columnInfo.addColumnDetails("status", "status", objectSchemaInfo);
            columnInfo.requestIdColKey = columnInfo.addColumnDetails("requestId", "requestId", objectSchemaInfo);
            columnInfo.requestDataColKey = columnInfo.addColumnDetails("requestData", "requestData", objectSchemaInfo);
            columnInfo.scopeUuidColKey = columnInfo.addColumnDetails("scopeUuid", "scopeUuid", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(ItemMetaData.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_ItemMetaDataRealmProxy.expectedObjectSchemaInfo;
            // ItemMetaData has 13 columns. updatedFields is the list that createDetachedCopy
            // copies with addAll.
            com_selrovel_core_data_local_database_entities_ItemMetaDataRealmProxy.ItemMetaDataColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_ItemMetaDataRealmProxy.ItemMetaDataColumnInfo(13, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ItemMetaData");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.itemUuidColKey = columnInfo.addColumnDetails("itemUuid", "itemUuid", objectSchemaInfo);
            columnInfo.folderUuidColKey = columnInfo.addColumnDetails("folderUuid", "folderUuid", objectSchemaInfo);
            columnInfo.typeColKey = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.nicknameColKey = columnInfo.addColumnDetails("nickname", "nickname", objectSchemaInfo);
            columnInfo.field1ColKey = columnInfo.addColumnDetails("field1", "field1", objectSchemaInfo);
            columnInfo.field2ColKey = columnInfo.addColumnDetails("field2", "field2", objectSchemaInfo);
            columnInfo.isDeletedColKey = columnInfo.addColumnDetails("isDeleted", "isDeleted", objectSchemaInfo);
            columnInfo.dateCreatedColKey = columnInfo.addColumnDetails("dateCreated", "dateCreated", objectSchemaInfo);
            columnInfo.dateUpdatedColKey = columnInfo.addColumnDetails("dateUpdated", "dateUpdated", objectSchemaInfo);
            columnInfo.isRestoredColKey = columnInfo.addColumnDetails("isRestored", "isRestored", objectSchemaInfo);
            columnInfo.updatedFieldsColKey = columnInfo.addColumnDetails("updatedFields", "updatedFields", objectSchemaInfo);
            columnInfo.oldItemUuidColKey = columnInfo.addColumnDetails("oldItemUuid", "oldItemUuid", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(FolderItem.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_FolderItemRealmProxy.expectedObjectSchemaInfo;
            // FolderItem has 10 stored columns, with uuid fourth. The items backlink added below
            // is not part of that count.
            com_selrovel_core_data_local_database_entities_FolderItemRealmProxy.FolderItemColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_FolderItemRealmProxy.FolderItemColumnInfo(10, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FolderItem");
            columnInfo.folderIdColKey = columnInfo.addColumnDetails("folderId", "folderId", objectSchemaInfo);
            columnInfo.titleColKey = columnInfo.addColumnDetails("title", "title", objectSchemaInfo);
            columnInfo.folderDescriptionColKey = columnInfo.addColumnDetails("folderDescription", "folderDescription", objectSchemaInfo);
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.privilegeIdColKey = columnInfo.addColumnDetails("privilegeId", "privilegeId", objectSchemaInfo);
            columnInfo.profileColKey = columnInfo.addColumnDetails("profile", "profile", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            columnInfo.archivedColKey = columnInfo.addColumnDetails("archived", "archived", objectSchemaInfo);
            columnInfo.manualColKey = columnInfo.addColumnDetails("manual", "manual", objectSchemaInfo);
            columnInfo.personalColKey = columnInfo.addColumnDetails("personal", "personal", objectSchemaInfo);
            // "items" is a backlink to UserItem.folderItem
            long backlinkColumnKey = schemaInfo.getObjectSchemaInfo("UserItem").getProperty("folderItem").getColumnKey();
            // The items entry reuses the key of UserItem's folderItem column and is typed
            // LINKING_OBJECTS with UserItem as its source class, so it resolves through UserItem
            // rows rather than through a FolderItem column. This branch therefore reads UserItem's
            // schema as well as FolderItem's.
            columnInfo.a.put("items", new ColumnInfo.ColumnDetails(backlinkColumnKey, RealmFieldType.LINKING_OBJECTS, "UserItem"));
            return columnInfo;
        }
        if (clazz.equals(EncryptionKey.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_EncryptionKeyRealmProxy.expectedObjectSchemaInfo;
            // EncryptionKey has 4 columns, with device last.
            com_selrovel_core_data_local_database_entities_EncryptionKeyRealmProxy.EncryptionKeyColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_EncryptionKeyRealmProxy.EncryptionKeyColumnInfo(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EncryptionKey");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.encryptionKeyColKey = columnInfo.addColumnDetails("encryptionKey", "encryptionKey", objectSchemaInfo);
            columnInfo.typeColKey = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.deviceColKey = columnInfo.addColumnDetails("device", "device", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(Device.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_DeviceRealmProxy.expectedObjectSchemaInfo;
            // Device has 11 columns, with encryptionKeys and accessLists last.
            com_selrovel_core_data_local_database_entities_DeviceRealmProxy.DeviceColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_DeviceRealmProxy.DeviceColumnInfo(11, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Device");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.nameColKey = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.osColKey = columnInfo.addColumnDetails("os", "os", objectSchemaInfo);
            columnInfo.publicKiColKey = columnInfo.addColumnDetails("publicKi", "publicKi", objectSchemaInfo);
            columnInfo.dateUpdatedColKey = columnInfo.addColumnDetails("dateUpdated", "dateUpdated", objectSchemaInfo);
            columnInfo.platformColKey = columnInfo.addColumnDetails("platform", "platform", objectSchemaInfo);
            columnInfo.userColKey = columnInfo.addColumnDetails("user", "user", objectSchemaInfo);
            columnInfo.archivedColKey = columnInfo.addColumnDetails("archived", "archived", objectSchemaInfo);
            columnInfo.isDisconnectedColKey = columnInfo.addColumnDetails("isDisconnected", "isDisconnected", objectSchemaInfo);
            columnInfo.encryptionKeysColKey = columnInfo.addColumnDetails("encryptionKeys", "encryptionKeys", objectSchemaInfo);
            columnInfo.accessListsColKey = columnInfo.addColumnDetails("accessLists", "accessLists", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(CustomTemplate.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CustomTemplateRealmProxy.expectedObjectSchemaInfo;
            // CustomTemplate has 8 columns, from uuid to lastUpdated.
            com_selrovel_core_data_local_database_entities_CustomTemplateRealmProxy.CustomTemplateColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_CustomTemplateRealmProxy.CustomTemplateColumnInfo(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CustomTemplate");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.labelColKey = columnInfo.addColumnDetails("label", "label", objectSchemaInfo);
            columnInfo.typeColKey = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.isSecureColKey = columnInfo.addColumnDetails("isSecure", "isSecure", objectSchemaInfo);
            columnInfo.userUuidColKey = columnInfo.addColumnDetails("userUuid", "userUuid", objectSchemaInfo);
            columnInfo.isDeletedColKey = columnInfo.addColumnDetails("isDeleted", "isDeleted", objectSchemaInfo);
            columnInfo.dateAddedColKey = columnInfo.addColumnDetails("dateAdded", "dateAdded", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(CustomField.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CustomFieldRealmProxy.expectedObjectSchemaInfo;
            // CustomField has 5 columns, with customTemplate last.
            com_selrovel_core_data_local_database_entities_CustomFieldRealmProxy.CustomFieldColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_CustomFieldRealmProxy.CustomFieldColumnInfo(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CustomField");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.valueColKey = columnInfo.addColumnDetails("value", "value", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            columnInfo.archivedColKey = columnInfo.addColumnDetails("archived", "archived", objectSchemaInfo);
            columnInfo.customTemplateColKey = columnInfo.addColumnDetails("customTemplate", "customTemplate", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(CustomCategoryTemplate.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CustomCategoryTemplateRealmProxy.expectedObjectSchemaInfo;
            // CustomCategoryTemplate has 8 columns, with customTemplates last.
            com_selrovel_core_data_local_database_entities_CustomCategoryTemplateRealmProxy.CustomCategoryTemplateColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_CustomCategoryTemplateRealmProxy.CustomCategoryTemplateColumnInfo(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CustomCategoryTemplate");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.iconColKey = columnInfo.addColumnDetails("icon", "icon", objectSchemaInfo);
            columnInfo.nicknameColKey = columnInfo.addColumnDetails("nickname", "nickname", objectSchemaInfo);
            columnInfo.archivedColKey = columnInfo.addColumnDetails("archived", "archived", objectSchemaInfo);
            columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            columnInfo.dateAddedColKey = columnInfo.addColumnDetails("dateAdded", "dateAdded", objectSchemaInfo);
            columnInfo.fieldUuidColKey = columnInfo.addColumnDetails("fieldUuid", "fieldUuid", objectSchemaInfo);
            columnInfo.customTemplatesColKey = columnInfo.addColumnDetails("customTemplates", "customTemplates", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(CustomCategory.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CustomCategoryRealmProxy.expectedObjectSchemaInfo;
            // CustomCategory has 3 columns: uuid plus customCategoryTemplate and userItem, the two
            // links that createDetachedCopy detaches.
            com_selrovel_core_data_local_database_entities_CustomCategoryRealmProxy.CustomCategoryColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_CustomCategoryRealmProxy.CustomCategoryColumnInfo(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CustomCategory");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.customCategoryTemplateColKey = columnInfo.addColumnDetails("customCategoryTemplate", "customCategoryTemplate", objectSchemaInfo);
            columnInfo.userItemColKey = columnInfo.addColumnDetails("userItem", "userItem", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(CompanyVault.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CompanyVaultRealmProxy.expectedObjectSchemaInfo;
            // CompanyVault has 4 columns. items holds the CompanyItem objects that are walked when
            // detaching.
            com_selrovel_core_data_local_database_entities_CompanyVaultRealmProxy.CompanyVaultColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_CompanyVaultRealmProxy.CompanyVaultColumnInfo(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CompanyVault");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.companyUuidColKey = columnInfo.addColumnDetails("companyUuid", "companyUuid", objectSchemaInfo);
            columnInfo.nameColKey = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.itemsColKey = columnInfo.addColumnDetails("items", "items", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(CompanyUser.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CompanyUserRealmProxy.expectedObjectSchemaInfo;
            // CompanyUser has 2 columns, uuid and companyUuid.
            com_selrovel_core_data_local_database_entities_CompanyUserRealmProxy.CompanyUserColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_CompanyUserRealmProxy.CompanyUserColumnInfo(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CompanyUser");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.companyUuidColKey = columnInfo.addColumnDetails("companyUuid", "companyUuid", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(CompanyItem.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CompanyItemRealmProxy.expectedObjectSchemaInfo;
            // CompanyItem has 4 columns, with nickname last.
            com_selrovel_core_data_local_database_entities_CompanyItemRealmProxy.CompanyItemColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_CompanyItemRealmProxy.CompanyItemColumnInfo(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CompanyItem");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.companyUuidColKey = columnInfo.addColumnDetails("companyUuid", "companyUuid", objectSchemaInfo);
            columnInfo.typeColKey = columnInfo.addColumnDetails("type", "type", objectSchemaInfo);
            columnInfo.nicknameColKey = columnInfo.addColumnDetails("nickname", "nickname", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(CompanyGroup.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CompanyGroupRealmProxy.expectedObjectSchemaInfo;
            // CompanyGroup has 4 columns. users holds the CompanyUser objects that are walked when
            // detaching.
            com_selrovel_core_data_local_database_entities_CompanyGroupRealmProxy.CompanyGroupColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_CompanyGroupRealmProxy.CompanyGroupColumnInfo(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CompanyGroup");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.companyUuidColKey = columnInfo.addColumnDetails("companyUuid", "companyUuid", objectSchemaInfo);
            columnInfo.nameColKey = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
            columnInfo.usersColKey = columnInfo.addColumnDetails("users", "users", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(BackupPublicKey.class)) {
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_BackupPublicKeyRealmProxy.expectedObjectSchemaInfo;
            // BackupPublicKey has 2 columns, uuid and publicKey.
            com_selrovel_core_data_local_database_entities_BackupPublicKeyRealmProxy.BackupPublicKeyColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_BackupPublicKeyRealmProxy.BackupPublicKeyColumnInfo(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BackupPublicKey");
            columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            columnInfo.publicKeyColKey = columnInfo.addColumnDetails("publicKey", "publicKey", objectSchemaInfo);
            return columnInfo;
        }
        // After BackupPublicKey only AccessList remains; any other class gets the missing-proxy
        // exception.
        if (!clazz.equals(AccessList.class)) {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
        OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_AccessListRealmProxy.expectedObjectSchemaInfo;
        // AccessList has 7 columns, from uuid to roleUuid.
        com_selrovel_core_data_local_database_entities_AccessListRealmProxy.AccessListColumnInfo columnInfo = new com_selrovel_core_data_local_database_entities_AccessListRealmProxy.AccessListColumnInfo(7, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AccessList");
        columnInfo.uuidColKey = columnInfo.addColumnDetails("uuid", "uuid", objectSchemaInfo);
        columnInfo.deviceColKey = columnInfo.addColumnDetails("device", "device", objectSchemaInfo);
        columnInfo.subscribedColKey = columnInfo.addColumnDetails("subscribed", "subscribed", objectSchemaInfo);
        columnInfo.lastUpdatedColKey = columnInfo.addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
        columnInfo.lastSyncColKey = columnInfo.addColumnDetails("lastSync", "lastSync", objectSchemaInfo);
        columnInfo.operationScopeColKey = columnInfo.addColumnDetails("operationScope", "operationScope", objectSchemaInfo);
        columnInfo.roleUuidColKey = columnInfo.addColumnDetails("roleUuid", "roleUuid", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Copies a managed object into plain unmanaged instances. The class is taken from the
     * argument's superclass, so realmObject must be a managed proxy; an unmanaged object resolves
     * to its parent class and ends at the missing-proxy exception. 17 types are copied inline and
     * 19 are passed to their proxy at depth 0. cache maps each managed source to a CacheData of a
     * depth and its copy, and it is shared with every nested call.
     */
    @Override
    public final RealmModel createDetachedCopy(RealmModel realmObject, HashMap cache) {
        Class superclass = realmObject.getClass().getSuperclass();
        boolean isUserTwofa = superclass.equals(UserTwofa.class);
        // i starts at 0, and only one branch runs per call, so whichever branch loops with it
        // starts from the first element.
        int i = 0;
        // UserTwofa copies are built inline, and the userItem link is detached through the
        // UserItem proxy.
        if (isUserTwofa) {
            UserTwofa userTwofa = (UserTwofa) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(userTwofa);
            UserTwofa unmanagedCopy;
            // First visit: a new UserTwofa is recorded at depth 0 before its fields are filled, so
            // nested calls that reach this source again get this instance.
            if (cachedObject == null) {
                unmanagedCopy = new UserTwofa();
                cache.put(userTwofa, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // An entry at depth 0 or below is returned untouched, since roots are recorded at
                // depth 0. Detaching the same object twice with one cache therefore yields one
                // instance.
                if (minDepth <= 0) {
                    unmanagedCopy = (UserTwofa) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                // A positive depth means the instance was first recorded at a deeper level, for
                // example depth 1 by a link copy. It is reused, its depth is lowered to 0, and its
                // fields are refilled as a root.
                unmanagedCopy = (UserTwofa) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) userTwofa).realmGet$proxyState().d;
            // Scalar fields are read through the managed accessors and set one by one on the
            // unmanaged copy.
            unmanagedCopy.realmSet$uuid(userTwofa.realmGet$uuid());
            unmanagedCopy.realmSet$authToken(userTwofa.realmGet$authToken());
            unmanagedCopy.realmSet$autoFill(userTwofa.realmGet$autoFill());
            unmanagedCopy.realmSet$type(userTwofa.realmGet$type());
            unmanagedCopy.realmSet$linkedItemUuid(userTwofa.realmGet$linkedItemUuid());
            unmanagedCopy.realmSet$additionalInfo(userTwofa.realmGet$additionalInfo());
            // The link value, null or not, is handed to the UserItem proxy at depth 1 with the
            // same cache map, so roots and links share one record of what has been copied.
            unmanagedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.createDetachedCopy(userTwofa.realmGet$userItem(), 1, cache));
            unmanagedCopy.realmSet$linkedItemUsername(userTwofa.realmGet$linkedItemUsername());
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        // UserNote is copied inline under the same cache rules as UserTwofa, with one UserItem
        // link detached at depth 1.
        if (superclass.equals(UserNote.class)) {
            UserNote userNote = (UserNote) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserNoteRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(userNote);
            UserNote unmanagedCopy;
            // New source: it is recorded at depth 0 with a fresh UserNote before any field is
            // read.
            if (cachedObject == null) {
                unmanagedCopy = new UserNote();
                cache.put(userNote, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // Depth 0 or below returns the cached note unchanged; a positive depth reuses the
                // instance and refills it at depth 0.
                if (minDepth <= 0) {
                    unmanagedCopy = (UserNote) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (UserNote) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) userNote).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(userNote.realmGet$uuid());
            // userItem is detached before the three note strings; whatever the managed link holds
            // is passed to the proxy at depth 1.
            unmanagedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.createDetachedCopy(userNote.realmGet$userItem(), 1, cache));
            unmanagedCopy.realmSet$noteName(userNote.realmGet$noteName());
            unmanagedCopy.realmSet$noteContent(userNote.realmGet$noteContent());
            unmanagedCopy.realmSet$noteImage(userNote.realmGet$noteImage());
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        if (superclass.equals(UserItem.class)) {
            // UserItem is passed to its proxy at depth 0, the root depth, with the caller's cache.
            // The inline branches use the same proxy at depth 1 for their links.
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.createDetachedCopy((UserItem) realmObject, 0, cache));
        }
        // UserIdentities follows the same depth rules. Its fifteen strings are copied before the
        // userItem link.
        if (superclass.equals(UserIdentities.class)) {
            UserIdentities identities = (UserIdentities) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(identities);
            UserIdentities unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new UserIdentities();
                cache.put(identities, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached copy at depth 0 or less is returned as it stands.
                if (minDepth <= 0) {
                    unmanagedCopy = (UserIdentities) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (UserIdentities) cachedCopy;
                // A copy first recorded at a positive depth is promoted to depth 0 and filled
                // again.
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) identities).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(identities.realmGet$uuid());
            unmanagedCopy.realmSet$jobTitle(identities.realmGet$jobTitle());
            unmanagedCopy.realmSet$firstName(identities.realmGet$firstName());
            unmanagedCopy.realmSet$middleName(identities.realmGet$middleName());
            unmanagedCopy.realmSet$lastName(identities.realmGet$lastName());
            unmanagedCopy.realmSet$gender(identities.realmGet$gender());
            unmanagedCopy.realmSet$email(identities.realmGet$email());
            unmanagedCopy.realmSet$number(identities.realmGet$number());
            unmanagedCopy.realmSet$firstAddressLine(identities.realmGet$firstAddressLine());
            unmanagedCopy.realmSet$secondAddressLine(identities.realmGet$secondAddressLine());
            unmanagedCopy.realmSet$zipCode(identities.realmGet$zipCode());
            unmanagedCopy.realmSet$city(identities.realmGet$city());
            unmanagedCopy.realmSet$country(identities.realmGet$country());
            unmanagedCopy.realmSet$language(identities.realmGet$language());
            unmanagedCopy.realmSet$additionalInfo(identities.realmGet$additionalInfo());
            // The link is detached last, at depth 1, through the UserItem proxy.
            unmanagedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.createDetachedCopy(identities.realmGet$userItem(), 1, cache));
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        // UserIdCard copies its ten strings first, then the idImages list, then the userItem link.
        if (superclass.equals(UserIdCard.class)) {
            UserIdCard idCard = (UserIdCard) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(idCard);
            UserIdCard unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new UserIdCard();
                cache.put(idCard, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // Depth 0 or below returns the cached card; otherwise the instance is reused and
                // refilled at depth 0.
                if (minDepth <= 0) {
                    unmanagedCopy = (UserIdCard) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (UserIdCard) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) idCard).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(idCard.realmGet$uuid());
            unmanagedCopy.realmSet$idName(idCard.realmGet$idName());
            unmanagedCopy.realmSet$idType(idCard.realmGet$idType());
            unmanagedCopy.realmSet$idNumber(idCard.realmGet$idNumber());
            unmanagedCopy.realmSet$idDate(idCard.realmGet$idDate());
            unmanagedCopy.realmSet$idImage(idCard.realmGet$idImage());
            unmanagedCopy.realmSet$idCountry(idCard.realmGet$idCountry());
            unmanagedCopy.realmSet$idIssuanceDate(idCard.realmGet$idIssuanceDate());
            unmanagedCopy.realmSet$idExpirationDate(idCard.realmGet$idExpirationDate());
            unmanagedCopy.realmSet$additionalInfo(idCard.realmGet$additionalInfo());
            // A new unmanaged RealmList is attached to the copy before it is filled, so the copy
            // never shares the managed list.
            RealmList managedImages = idCard.realmGet$idImages();
            RealmList unmanagedImages = new RealmList<>();
            unmanagedCopy.realmSet$idImages(unmanagedImages);
            // The size is read once. Each element is detached at depth 1 and appended in order, so
            // two images give a two-element list.
            int size = managedImages.size();
            for (; i < size; i++) {
                unmanagedImages.add(com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.createDetachedCopy((RealmString) managedImages.get(i), 1, cache));
            }
            // The userItem link is detached after the images, at depth 1, through the UserItem
            // proxy.
            unmanagedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.createDetachedCopy(idCard.realmGet$userItem(), 1, cache));
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        // UserCreditCard copies uuid, its userItem link, the six card strings and cardType, in
        // column order.
        if (superclass.equals(UserCreditCard.class)) {
            UserCreditCard creditCard = (UserCreditCard) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(creditCard);
            UserCreditCard unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new UserCreditCard();
                cache.put(creditCard, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached card at depth 0 or below is returned without reading the managed object
                // again.
                if (minDepth <= 0) {
                    unmanagedCopy = (UserCreditCard) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (UserCreditCard) cachedCopy;
                // A card first recorded at a positive depth is reused, lowered to depth 0 and
                // refilled.
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) creditCard).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(creditCard.realmGet$uuid());
            // The link is detached at depth 1 with the shared cache, before the card fields are
            // copied.
            unmanagedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.createDetachedCopy(creditCard.realmGet$userItem(), 1, cache));
            unmanagedCopy.realmSet$cardNumber(creditCard.realmGet$cardNumber());
            unmanagedCopy.realmSet$expirationMonth(creditCard.realmGet$expirationMonth());
            unmanagedCopy.realmSet$expirationYear(creditCard.realmGet$expirationYear());
            unmanagedCopy.realmSet$cvv(creditCard.realmGet$cvv());
            unmanagedCopy.realmSet$nameOnCard(creditCard.realmGet$nameOnCard());
            unmanagedCopy.realmSet$cardType(creditCard.realmGet$cardType());
            unmanagedCopy.realmSet$additionalInfo(creditCard.realmGet$additionalInfo());
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        // UserAccount is copied inline, with a userItem link and two lists, websites and
        // passwordHistoryRealmList.
        if (superclass.equals(UserAccount.class)) {
            UserAccount account = (UserAccount) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_UserAccountRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(account);
            UserAccount unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new UserAccount();
                cache.put(account, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // Depth 0 or below returns the cached account; a positive depth leads to reuse and
                // a refill at depth 0.
                if (minDepth <= 0) {
                    unmanagedCopy = (UserAccount) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (UserAccount) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) account).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(account.realmGet$uuid());
            unmanagedCopy.realmSet$username(account.realmGet$username());
            unmanagedCopy.realmSet$password(account.realmGet$password());
            unmanagedCopy.realmSet$passwordStrength(account.realmGet$passwordStrength());
            unmanagedCopy.realmSet$passwordHash(account.realmGet$passwordHash());
            unmanagedCopy.realmSet$accountName(account.realmGet$accountName());
            unmanagedCopy.realmSet$_accountName_lowercase(account.realmGet$_accountName_lowercase());
            unmanagedCopy.realmSet$url(account.realmGet$url());
            // The userItem link is detached at depth 1 in column order, between url and
            // accountType.
            unmanagedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.createDetachedCopy(account.realmGet$userItem(), 1, cache));
            unmanagedCopy.realmSet$accountType(account.realmGet$accountType());
            unmanagedCopy.realmSet$twoFactAuthToken(account.realmGet$twoFactAuthToken());
            unmanagedCopy.realmSet$otherPassword(account.realmGet$otherPassword());
            unmanagedCopy.realmSet$autoFill(account.realmGet$autoFill());
            unmanagedCopy.realmSet$additionalInfo(account.realmGet$additionalInfo());
            // websites becomes a new unmanaged list of RealmString copies, each detached at depth
            // 1 in source order.
            RealmList managedWebsites = account.realmGet$websites();
            RealmList unmanagedWebsites = new RealmList<>();
            unmanagedCopy.realmSet$websites(unmanagedWebsites);
            int size = managedWebsites.size();
            // websiteIndex is its own counter, so i is still 0 when the history loop below starts.
            for (int websiteIndex = 0; websiteIndex < size; websiteIndex++) {
                unmanagedWebsites.add(com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.createDetachedCopy((RealmString) managedWebsites.get(websiteIndex), 1, cache));
            }
            // passwordHistoryRealmList is copied the same way with PasswordHistory copies. i has
            // not been used yet on this branch, so it starts at the first entry.
            RealmList managedHistory = account.realmGet$passwordHistoryRealmList();
            RealmList unmanagedHistory = new RealmList<>();
            unmanagedCopy.realmSet$passwordHistoryRealmList(unmanagedHistory);
            int historySize = managedHistory.size();
            for (; i < historySize; i++) {
                unmanagedHistory.add(com_selrovel_core_data_local_database_entities_PasswordHistoryRealmProxy.createDetachedCopy((PasswordHistory) managedHistory.get(i), 1, cache));
            }
            // strength and itemHash are set after both lists, which completes the eighteen
            // columns.
            unmanagedCopy.realmSet$strength(account.realmGet$strength());
            unmanagedCopy.realmSet$itemHash(account.realmGet$itemHash());
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        if (superclass.equals(User.class)) {
            // User is passed to its proxy at depth 0 with the shared cache.
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_UserRealmProxy.createDetachedCopy((User) realmObject, 0, cache));
        }
        // Token is copied inline, but its single token field is set inside each branch rather than
        // after them; the result matches the other inline types.
        if (superclass.equals(Token.class)) {
            Token token = (Token) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_TokenRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(token);
            Token unmanagedCopy;
            // First visit: the copy is recorded at depth 0 and token is copied at once.
            if (cachedObject == null) {
                unmanagedCopy = new Token();
                cache.put(token, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
                Realm sourceRealm = (Realm) ((RealmObjectProxy) token).realmGet$proxyState().d;
                unmanagedCopy.realmSet$token(token.realmGet$token());
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // Depth 0 or less keeps the cached copy without reading token again.
                if (minDepth <= 0) {
                    unmanagedCopy = (Token) cachedCopy;
                } else {
                    // A positive depth is lowered to 0, and token is copied again into the reused
                    // instance.
                    unmanagedCopy = (Token) cachedCopy;
                    cachedObject.a = 0;
                    Realm sourceRealm = (Realm) ((RealmObjectProxy) token).realmGet$proxyState().d;
                    unmanagedCopy.realmSet$token(token.realmGet$token());
                }
            }
            // All three branches meet here and return the copy.
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        if (superclass.equals(Tag.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_TagRealmProxy.createDetachedCopy((Tag) realmObject, 0, cache));
        }
        if (superclass.equals(Share.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_ShareRealmProxy.createDetachedCopy((Share) realmObject, 0, cache));
        }
        // RequestQueue is copied inline: companyUuid, event, data and timestamp, under the same
        // depth rules and with no links.
        if (superclass.equals(RequestQueue.class)) {
            RequestQueue request = (RequestQueue) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_RequestQueueRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(request);
            RequestQueue unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new RequestQueue();
                cache.put(request, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached entry at depth 0 or below is returned as it stands.
                if (minDepth <= 0) {
                    unmanagedCopy = (RequestQueue) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (RequestQueue) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) request).realmGet$proxyState().d;
            unmanagedCopy.realmSet$companyUuid(request.realmGet$companyUuid());
            unmanagedCopy.realmSet$event(request.realmGet$event());
            unmanagedCopy.realmSet$data(request.realmGet$data());
            unmanagedCopy.realmSet$timestamp(request.realmGet$timestamp());
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        if (superclass.equals(RealmString.class)) {
            // RealmString is passed to its proxy at depth 0, the same proxy that list branches
            // call at depth 1.
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, cache));
        }
        if (superclass.equals(Profile.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_ProfileRealmProxy.createDetachedCopy((Profile) realmObject, 0, cache));
        }
        if (superclass.equals(PreferenceParameter.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_PreferenceParameterRealmProxy.createDetachedCopy((PreferenceParameter) realmObject, 0, cache));
        }
        // Preference copies ten scalar fields first and then its parameters list.
        if (superclass.equals(Preference.class)) {
            Preference preference = (Preference) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_PreferenceRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(preference);
            Preference unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new Preference();
                cache.put(preference, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached preference at depth 0 or below is returned unchanged.
                if (minDepth <= 0) {
                    unmanagedCopy = (Preference) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (Preference) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) preference).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(preference.realmGet$uuid());
            unmanagedCopy.realmSet$name(preference.realmGet$name());
            unmanagedCopy.realmSet$desc(preference.realmGet$desc());
            unmanagedCopy.realmSet$category(preference.realmGet$category());
            unmanagedCopy.realmSet$type(preference.realmGet$type());
            unmanagedCopy.realmSet$key(preference.realmGet$key());
            unmanagedCopy.realmSet$enabled(preference.realmGet$enabled());
            unmanagedCopy.realmSet$archived(preference.realmGet$archived());
            unmanagedCopy.realmSet$dateAdded(preference.realmGet$dateAdded());
            unmanagedCopy.realmSet$lastUpdated(preference.realmGet$lastUpdated());
            // parameters becomes a new unmanaged list of PreferenceParameter copies detached at
            // depth 1.
            RealmList managedParameters = preference.realmGet$parameters();
            RealmList unmanagedParameters = new RealmList<>();
            unmanagedCopy.realmSet$parameters(unmanagedParameters);
            int size = managedParameters.size();
            // i is still 0 on this branch, and each parameter is appended in source order.
            for (; i < size; i++) {
                unmanagedParameters.add(com_selrovel_core_data_local_database_entities_PreferenceParameterRealmProxy.createDetachedCopy((PreferenceParameter) managedParameters.get(i), 1, cache));
            }
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        // Peripheral is copied inline: its 21 scalar fields, identifier first, and no links.
        if (superclass.equals(Peripheral.class)) {
            Peripheral peripheral = (Peripheral) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_PeripheralRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(peripheral);
            Peripheral unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new Peripheral();
                cache.put(peripheral, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached peripheral at depth 0 or below is returned unchanged.
                if (minDepth <= 0) {
                    unmanagedCopy = (Peripheral) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (Peripheral) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) peripheral).realmGet$proxyState().d;
            // Fields are copied in column order, starting with identifier.
            unmanagedCopy.realmSet$identifier(peripheral.realmGet$identifier());
            unmanagedCopy.realmSet$authKi(peripheral.realmGet$authKi());
            unmanagedCopy.realmSet$encryptionKi(peripheral.realmGet$encryptionKi());
            unmanagedCopy.realmSet$encryptionPassphrase(peripheral.realmGet$encryptionPassphrase());
            unmanagedCopy.realmSet$connectionDate(peripheral.realmGet$connectionDate());
            unmanagedCopy.realmSet$nickname(peripheral.realmGet$nickname());
            unmanagedCopy.realmSet$os(peripheral.realmGet$os());
            unmanagedCopy.realmSet$platform(peripheral.realmGet$platform());
            unmanagedCopy.realmSet$browser(peripheral.realmGet$browser());
            unmanagedCopy.realmSet$color(peripheral.realmGet$color());
            unmanagedCopy.realmSet$browserVersion(peripheral.realmGet$browserVersion());
            unmanagedCopy.realmSet$osVersion(peripheral.realmGet$osVersion());
            unmanagedCopy.realmSet$extensionVersion(peripheral.realmGet$extensionVersion());
            unmanagedCopy.realmSet$location(peripheral.realmGet$location());
            unmanagedCopy.realmSet$lastBackup(peripheral.realmGet$lastBackup());
            unmanagedCopy.realmSet$lastConnectedDate(peripheral.realmGet$lastConnectedDate());
            unmanagedCopy.realmSet$lastSynced(peripheral.realmGet$lastSynced());
            unmanagedCopy.realmSet$isConnected(peripheral.realmGet$isConnected());
            unmanagedCopy.realmSet$isAutoLoginEnabled(peripheral.realmGet$isAutoLoginEnabled());
            unmanagedCopy.realmSet$isBackupEnabled(peripheral.realmGet$isBackupEnabled());
            unmanagedCopy.realmSet$isTrusted(peripheral.realmGet$isTrusted());
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        if (superclass.equals(PendingRequest.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_PendingRequestRealmProxy.createDetachedCopy((PendingRequest) realmObject, 0, cache));
        }
        // PeerRequest copies six scalar fields and detaches its operationScope link at depth 1.
        if (superclass.equals(PeerRequest.class)) {
            PeerRequest peerRequest = (PeerRequest) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_PeerRequestRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(peerRequest);
            PeerRequest unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new PeerRequest();
                cache.put(peerRequest, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached request at depth 0 or below is returned unchanged.
                if (minDepth <= 0) {
                    unmanagedCopy = (PeerRequest) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (PeerRequest) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) peerRequest).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(peerRequest.realmGet$uuid());
            unmanagedCopy.realmSet$phoneNumber(peerRequest.realmGet$phoneNumber());
            unmanagedCopy.realmSet$event(peerRequest.realmGet$event());
            unmanagedCopy.realmSet$status(peerRequest.realmGet$status());
            unmanagedCopy.realmSet$peerStatus(peerRequest.realmGet$peerStatus());
            unmanagedCopy.realmSet$privilgeid(peerRequest.realmGet$privilgeid());
            // The OperationScope link goes through that proxy with the same cache, as a depth-1
            // object.
            unmanagedCopy.realmSet$operationScope(com_selrovel_core_data_local_database_entities_OperationScopeRealmProxy.createDetachedCopy(peerRequest.realmGet$operationScope(), 1, cache));
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        if (superclass.equals(PasswordHistory.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_PasswordHistoryRealmProxy.createDetachedCopy((PasswordHistory) realmObject, 0, cache));
        }
        if (superclass.equals(OperationScope.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_OperationScopeRealmProxy.createDetachedCopy((OperationScope) realmObject, 0, cache));
        }
        // LogItem is copied inline: 13 scalar fields starting with id, no links, and the same
        // depth rules.
        if (superclass.equals(LogItem.class)) {
            LogItem logItem = (LogItem) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_LogItemRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(logItem);
            LogItem unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new LogItem();
                cache.put(logItem, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached log item at depth 0 or below is returned unchanged.
                if (minDepth <= 0) {
                    unmanagedCopy = (LogItem) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (LogItem) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) logItem).realmGet$proxyState().d;
            unmanagedCopy.realmSet$id(logItem.realmGet$id());
            unmanagedCopy.realmSet$pending(logItem.realmGet$pending());
            unmanagedCopy.realmSet$date(logItem.realmGet$date());
            unmanagedCopy.realmSet$type(logItem.realmGet$type());
            unmanagedCopy.realmSet$imageId(logItem.realmGet$imageId());
            unmanagedCopy.realmSet$titleField(logItem.realmGet$titleField());
            unmanagedCopy.realmSet$titleField2(logItem.realmGet$titleField2());
            unmanagedCopy.realmSet$bodyField(logItem.realmGet$bodyField());
            unmanagedCopy.realmSet$bodyField2(logItem.realmGet$bodyField2());
            unmanagedCopy.realmSet$status(logItem.realmGet$status());
            unmanagedCopy.realmSet$requestId(logItem.realmGet$requestId());
            unmanagedCopy.realmSet$requestData(logItem.realmGet$requestData());
            unmanagedCopy.realmSet$scopeUuid(logItem.realmGet$scopeUuid());
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        // ItemMetaData is copied inline. Its updatedFields list is copied value by value rather
        // than through a proxy.
        if (superclass.equals(ItemMetaData.class)) {
            ItemMetaData data = (ItemMetaData) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_ItemMetaDataRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(data);
            ItemMetaData unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new ItemMetaData();
                cache.put(data, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached entry at depth 0 or below is returned unchanged.
                if (minDepth <= 0) {
                    unmanagedCopy = (ItemMetaData) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (ItemMetaData) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) data).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(data.realmGet$uuid());
            unmanagedCopy.realmSet$itemUuid(data.realmGet$itemUuid());
            unmanagedCopy.realmSet$folderUuid(data.realmGet$folderUuid());
            unmanagedCopy.realmSet$type(data.realmGet$type());
            unmanagedCopy.realmSet$nickname(data.realmGet$nickname());
            unmanagedCopy.realmSet$field1(data.realmGet$field1());
            unmanagedCopy.realmSet$field2(data.realmGet$field2());
            unmanagedCopy.realmSet$isDeleted(data.realmGet$isDeleted());
            unmanagedCopy.realmSet$dateCreated(data.realmGet$dateCreated());
            unmanagedCopy.realmSet$dateUpdated(data.realmGet$dateUpdated());
            unmanagedCopy.realmSet$isRestored(data.realmGet$isRestored());
            // A new RealmList is attached first. addAll then appends every element of the managed
            // list as it is, without passing any element through a proxy's createDetachedCopy.
            unmanagedCopy.realmSet$updatedFields(new RealmList<>());
            unmanagedCopy.realmGet$updatedFields().addAll(data.realmGet$updatedFields());
            // oldItemUuid is set after the list, which completes the thirteen columns.
            unmanagedCopy.realmSet$oldItemUuid(data.realmGet$oldItemUuid());
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        if (superclass.equals(FolderItem.class)) {
            // FolderItem is passed to its proxy at depth 0.
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_FolderItemRealmProxy.createDetachedCopy((FolderItem) realmObject, 0, cache));
        }
        if (superclass.equals(EncryptionKey.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_EncryptionKeyRealmProxy.createDetachedCopy((EncryptionKey) realmObject, 0, cache));
        }
        if (superclass.equals(Device.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_DeviceRealmProxy.createDetachedCopy((Device) realmObject, 0, cache));
        }
        if (superclass.equals(CustomTemplate.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CustomTemplateRealmProxy.createDetachedCopy((CustomTemplate) realmObject, 0, cache));
        }
        if (superclass.equals(CustomField.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CustomFieldRealmProxy.createDetachedCopy((CustomField) realmObject, 0, cache));
        }
        if (superclass.equals(CustomCategoryTemplate.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CustomCategoryTemplateRealmProxy.createDetachedCopy((CustomCategoryTemplate) realmObject, 0, cache));
        }
        // CustomCategory is copied inline: uuid plus two links, each detached at depth 1 through
        // its own proxy.
        if (superclass.equals(CustomCategory.class)) {
            CustomCategory category = (CustomCategory) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CustomCategoryRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(category);
            CustomCategory unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new CustomCategory();
                cache.put(category, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached category at depth 0 or below is returned unchanged.
                if (minDepth <= 0) {
                    unmanagedCopy = (CustomCategory) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (CustomCategory) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) category).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(category.realmGet$uuid());
            // customCategoryTemplate is detached before userItem, and both record into the same
            // cache as the root.
            unmanagedCopy.realmSet$customCategoryTemplate(com_selrovel_core_data_local_database_entities_CustomCategoryTemplateRealmProxy.createDetachedCopy(category.realmGet$customCategoryTemplate(), 1, cache));
            unmanagedCopy.realmSet$userItem(com_selrovel_core_data_local_database_entities_UserItemRealmProxy.createDetachedCopy(category.realmGet$userItem(), 1, cache));
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        // CompanyVault copies uuid, companyUuid and name, then its items list of CompanyItem
        // objects.
        if (superclass.equals(CompanyVault.class)) {
            CompanyVault vault = (CompanyVault) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CompanyVaultRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(vault);
            CompanyVault unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new CompanyVault();
                cache.put(vault, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached vault at depth 0 or below is returned unchanged.
                if (minDepth <= 0) {
                    unmanagedCopy = (CompanyVault) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (CompanyVault) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) vault).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(vault.realmGet$uuid());
            unmanagedCopy.realmSet$companyUuid(vault.realmGet$companyUuid());
            unmanagedCopy.realmSet$name(vault.realmGet$name());
            // items becomes a new unmanaged list, attached to the copy before it is filled.
            RealmList managedItems = vault.realmGet$items();
            RealmList unmanagedItems = new RealmList<>();
            unmanagedCopy.realmSet$items(unmanagedItems);
            int size = managedItems.size();
            // i is 0 here; each CompanyItem is detached at depth 1 and appended in order.
            for (; i < size; i++) {
                unmanagedItems.add(com_selrovel_core_data_local_database_entities_CompanyItemRealmProxy.createDetachedCopy((CompanyItem) managedItems.get(i), 1, cache));
            }
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        if (superclass.equals(CompanyUser.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CompanyUserRealmProxy.createDetachedCopy((CompanyUser) realmObject, 0, cache));
        }
        if (superclass.equals(CompanyItem.class)) {
            return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_CompanyItemRealmProxy.createDetachedCopy((CompanyItem) realmObject, 0, cache));
        }
        // CompanyGroup mirrors CompanyVault, with a users list of CompanyUser objects.
        if (superclass.equals(CompanyGroup.class)) {
            CompanyGroup group = (CompanyGroup) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_CompanyGroupRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(group);
            CompanyGroup unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new CompanyGroup();
                cache.put(group, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A cached group at depth 0 or below is returned unchanged.
                if (minDepth <= 0) {
                    unmanagedCopy = (CompanyGroup) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedCopy);
                }
                unmanagedCopy = (CompanyGroup) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) group).realmGet$proxyState().d;
            unmanagedCopy.realmSet$uuid(group.realmGet$uuid());
            unmanagedCopy.realmSet$companyUuid(group.realmGet$companyUuid());
            unmanagedCopy.realmSet$name(group.realmGet$name());
            RealmList managedUsers = group.realmGet$users();
            RealmList unmanagedUsers = new RealmList<>();
            unmanagedCopy.realmSet$users(unmanagedUsers);
            int size = managedUsers.size();
            // Each CompanyUser is detached at depth 1 and appended. i starts at 0 because no other
            // loop has run in this call.
            for (; i < size; i++) {
                unmanagedUsers.add(com_selrovel_core_data_local_database_entities_CompanyUserRealmProxy.createDetachedCopy((CompanyUser) managedUsers.get(i), 1, cache));
            }
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        // BackupPublicKey is laid out like Token: its two fields, uuid and publicKey, are copied
        // inside the branches that need them.
        if (superclass.equals(BackupPublicKey.class)) {
            BackupPublicKey key = (BackupPublicKey) realmObject;
            OsObjectSchemaInfo expectedInfo = com_selrovel_core_data_local_database_entities_BackupPublicKeyRealmProxy.expectedObjectSchemaInfo;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(key);
            BackupPublicKey unmanagedCopy;
            if (cachedObject == null) {
                unmanagedCopy = new BackupPublicKey();
                cache.put(key, new RealmObjectProxy.CacheData<>(0, unmanagedCopy));
                Realm sourceRealm = (Realm) ((RealmObjectProxy) key).realmGet$proxyState().d;
                unmanagedCopy.realmSet$uuid(key.realmGet$uuid());
                unmanagedCopy.realmSet$publicKey(key.realmGet$publicKey());
            } else {
                int minDepth = cachedObject.a;
                RealmModel cachedCopy = cachedObject.b;
                // A depth of 0 or less keeps the cached copy as it is.
                if (minDepth <= 0) {
                    unmanagedCopy = (BackupPublicKey) cachedCopy;
                } else {
                    // A positive depth is lowered to 0, and both fields are copied again.
                    unmanagedCopy = (BackupPublicKey) cachedCopy;
                    cachedObject.a = 0;
                    Realm sourceRealm = (Realm) ((RealmObjectProxy) key).realmGet$proxyState().d;
                    unmanagedCopy.realmSet$uuid(key.realmGet$uuid());
                    unmanagedCopy.realmSet$publicKey(key.realmGet$publicKey());
                }
            }
            return (RealmModel) superclass.cast(unmanagedCopy);
        }
        // AccessList is the last class handled; any other superclass gets the missing-proxy
        // exception.
        if (!superclass.equals(AccessList.class)) {
            throw RealmProxyMediator.getMissingProxyClassException(superclass);
        }
        // AccessList goes to its proxy at depth 0, like the other delegated types.
        return (RealmModel) superclass.cast(com_selrovel_core_data_local_database_entities_AccessListRealmProxy.createDetachedCopy((AccessList) realmObject, 0, cache));
    }

    /**
     * Maps a stored class name to one of the 36 model classes by exact, case-sensitive comparison.
     * It reverses getSimpleClassNameImpl, e.g. "UserNote" gives UserNote.class.
     */
    @Override
    public final Class<? extends RealmModel> getClazzImpl(String className) {
        // Both null and the empty string raise NullPointerException, with the same message that
        // createColumnInfo and newInstance use for a null class.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (className.equals("UserTwofa")) {
            return UserTwofa.class;
        }
        if (className.equals("UserNote")) {
            return UserNote.class;
        }
        if (className.equals("UserItem")) {
            return UserItem.class;
        }
        if (className.equals("UserIdentities")) {
            return UserIdentities.class;
        }
        if (className.equals("UserIdCard")) {
            return UserIdCard.class;
        }
        if (className.equals("UserCreditCard")) {
            return UserCreditCard.class;
        }
        if (className.equals("UserAccount")) {
            return UserAccount.class;
        }
        if (className.equals("User")) {
            return User.class;
        }
        if (className.equals("Token")) {
            return Token.class;
        }
        if (className.equals("Tag")) {
            return Tag.class;
        }
        if (className.equals("Share")) {
            return Share.class;
        }
        if (className.equals("RequestQueue")) {
            return RequestQueue.class;
        }
        if (className.equals("RealmString")) {
            return RealmString.class;
        }
        if (className.equals("Profile")) {
            return Profile.class;
        }
        if (className.equals("PreferenceParameter")) {
            return PreferenceParameter.class;
        }
        if (className.equals("Preference")) {
            return Preference.class;
        }
        if (className.equals("Peripheral")) {
            return Peripheral.class;
        }
        if (className.equals("PendingRequest")) {
            return PendingRequest.class;
        }
        if (className.equals("PeerRequest")) {
            return PeerRequest.class;
        }
        if (className.equals("PasswordHistory")) {
            return PasswordHistory.class;
        }
        if (className.equals("OperationScope")) {
            return OperationScope.class;
        }
        if (className.equals("LogItem")) {
            return LogItem.class;
        }
        if (className.equals("ItemMetaData")) {
            return ItemMetaData.class;
        }
        if (className.equals("FolderItem")) {
            return FolderItem.class;
        }
        if (className.equals("EncryptionKey")) {
            return EncryptionKey.class;
        }
        if (className.equals("Device")) {
            return Device.class;
        }
        if (className.equals("CustomTemplate")) {
            return CustomTemplate.class;
        }
        if (className.equals("CustomField")) {
            return CustomField.class;
        }
        if (className.equals("CustomCategoryTemplate")) {
            return CustomCategoryTemplate.class;
        }
        if (className.equals("CustomCategory")) {
            return CustomCategory.class;
        }
        if (className.equals("CompanyVault")) {
            return CompanyVault.class;
        }
        if (className.equals("CompanyUser")) {
            return CompanyUser.class;
        }
        if (className.equals("CompanyItem")) {
            return CompanyItem.class;
        }
        if (className.equals("CompanyGroup")) {
            return CompanyGroup.class;
        }
        if (className.equals("BackupPublicKey")) {
            return BackupPublicKey.class;
        }
        // Any name not matched above raises RealmException. For example, "Foo" gives a message
        // that quotes Foo and says it is not part of the schema. "AccessList" is the last accepted
        // name.
        if (!className.equals("AccessList")) {
            throw new RealmException(Strings.concat("'", className, "' is not part of the schema for this Realm."));
        }
        return AccessList.class;
    }

    /**
     * Builds a new map on every call, from each of the 36 model classes to its proxy's static
     * expectedObjectSchemaInfo. Callers may change the map without affecting later calls; the
     * schema-info objects themselves are shared.
     */
    @Override
    public final HashMap getExpectedObjectSchemaInfoMap() {
        // As with MODEL_CLASSES, a capacity of 36 becomes a 64-slot table that holds 48 entries
        // before resizing, so the 36 puts never rehash.
        HashMap infoMap = new HashMap<>(36);
        infoMap.put(UserTwofa.class, com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(UserNote.class, com_selrovel_core_data_local_database_entities_UserNoteRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(UserItem.class, com_selrovel_core_data_local_database_entities_UserItemRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(UserIdentities.class, com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(UserIdCard.class, com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(UserCreditCard.class, com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(UserAccount.class, com_selrovel_core_data_local_database_entities_UserAccountRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(User.class, com_selrovel_core_data_local_database_entities_UserRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Token.class, com_selrovel_core_data_local_database_entities_TokenRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Tag.class, com_selrovel_core_data_local_database_entities_TagRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Share.class, com_selrovel_core_data_local_database_entities_ShareRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(RequestQueue.class, com_selrovel_core_data_local_database_entities_RequestQueueRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(RealmString.class, com_selrovel_core_data_local_database_entities_RealmStringRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Profile.class, com_selrovel_core_data_local_database_entities_ProfileRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(PreferenceParameter.class, com_selrovel_core_data_local_database_entities_PreferenceParameterRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Preference.class, com_selrovel_core_data_local_database_entities_PreferenceRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Peripheral.class, com_selrovel_core_data_local_database_entities_PeripheralRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(PendingRequest.class, com_selrovel_core_data_local_database_entities_PendingRequestRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(PeerRequest.class, com_selrovel_core_data_local_database_entities_PeerRequestRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(PasswordHistory.class, com_selrovel_core_data_local_database_entities_PasswordHistoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(OperationScope.class, com_selrovel_core_data_local_database_entities_OperationScopeRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(LogItem.class, com_selrovel_core_data_local_database_entities_LogItemRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(ItemMetaData.class, com_selrovel_core_data_local_database_entities_ItemMetaDataRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(FolderItem.class, com_selrovel_core_data_local_database_entities_FolderItemRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(EncryptionKey.class, com_selrovel_core_data_local_database_entities_EncryptionKeyRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Device.class, com_selrovel_core_data_local_database_entities_DeviceRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(CustomTemplate.class, com_selrovel_core_data_local_database_entities_CustomTemplateRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(CustomField.class, com_selrovel_core_data_local_database_entities_CustomFieldRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(CustomCategoryTemplate.class, com_selrovel_core_data_local_database_entities_CustomCategoryTemplateRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(CustomCategory.class, com_selrovel_core_data_local_database_entities_CustomCategoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(CompanyVault.class, com_selrovel_core_data_local_database_entities_CompanyVaultRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(CompanyUser.class, com_selrovel_core_data_local_database_entities_CompanyUserRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(CompanyItem.class, com_selrovel_core_data_local_database_entities_CompanyItemRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(CompanyGroup.class, com_selrovel_core_data_local_database_entities_CompanyGroupRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(BackupPublicKey.class, com_selrovel_core_data_local_database_entities_BackupPublicKeyRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(AccessList.class, com_selrovel_core_data_local_database_entities_AccessListRealmProxy.expectedObjectSchemaInfo);
        return infoMap;
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy; any attempt to modify it throws
     * UnsupportedOperationException.
     */
    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Returns the bare class name, the same string that createColumnInfo passes to
     * getObjectSchemaInfo and that getClazzImpl maps back to the class. A null clazz throws
     * NullPointerException from the first equals call.
     */
    @Override
    public final String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        if (clazz.equals(UserTwofa.class)) {
            return "UserTwofa";
        }
        if (clazz.equals(UserNote.class)) {
            return "UserNote";
        }
        if (clazz.equals(UserItem.class)) {
            return "UserItem";
        }
        if (clazz.equals(UserIdentities.class)) {
            return "UserIdentities";
        }
        if (clazz.equals(UserIdCard.class)) {
            return "UserIdCard";
        }
        if (clazz.equals(UserCreditCard.class)) {
            return "UserCreditCard";
        }
        if (clazz.equals(UserAccount.class)) {
            return "UserAccount";
        }
        if (clazz.equals(User.class)) {
            return "User";
        }
        if (clazz.equals(Token.class)) {
            return "Token";
        }
        if (clazz.equals(Tag.class)) {
            return "Tag";
        }
        if (clazz.equals(Share.class)) {
            return "Share";
        }
        if (clazz.equals(RequestQueue.class)) {
            return "RequestQueue";
        }
        if (clazz.equals(RealmString.class)) {
            return "RealmString";
        }
        if (clazz.equals(Profile.class)) {
            return "Profile";
        }
        if (clazz.equals(PreferenceParameter.class)) {
            return "PreferenceParameter";
        }
        if (clazz.equals(Preference.class)) {
            return "Preference";
        }
        if (clazz.equals(Peripheral.class)) {
            return "Peripheral";
        }
        if (clazz.equals(PendingRequest.class)) {
            return "PendingRequest";
        }
        if (clazz.equals(PeerRequest.class)) {
            return "PeerRequest";
        }
        if (clazz.equals(PasswordHistory.class)) {
            return "PasswordHistory";
        }
        if (clazz.equals(OperationScope.class)) {
            return "OperationScope";
        }
        if (clazz.equals(LogItem.class)) {
            return "LogItem";
        }
        if (clazz.equals(ItemMetaData.class)) {
            return "ItemMetaData";
        }
        if (clazz.equals(FolderItem.class)) {
            return "FolderItem";
        }
        if (clazz.equals(EncryptionKey.class)) {
            return "EncryptionKey";
        }
        if (clazz.equals(Device.class)) {
            return "Device";
        }
        if (clazz.equals(CustomTemplate.class)) {
            return "CustomTemplate";
        }
        if (clazz.equals(CustomField.class)) {
            return "CustomField";
        }
        if (clazz.equals(CustomCategoryTemplate.class)) {
            return "CustomCategoryTemplate";
        }
        if (clazz.equals(CustomCategory.class)) {
            return "CustomCategory";
        }
        if (clazz.equals(CompanyVault.class)) {
            return "CompanyVault";
        }
        if (clazz.equals(CompanyUser.class)) {
            return "CompanyUser";
        }
        if (clazz.equals(CompanyItem.class)) {
            return "CompanyItem";
        }
        if (clazz.equals(CompanyGroup.class)) {
            return "CompanyGroup";
        }
        if (clazz.equals(BackupPublicKey.class)) {
            return "BackupPublicKey";
        }
        // A class outside the 36 gets the missing-proxy exception rather than a made-up name.
        if (!clazz.equals(AccessList.class)) {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
        return "AccessList";
    }

    /**
     * True for 33 of the 36 classes. Token, RequestQueue and PreferenceParameter are left out,
     * matching the three copyOrUpdate delegations that pass no update flag. isAssignableFrom also
     * accepts subclasses, so a generated proxy class gives the same answer as its model class. A
     * class outside the module returns false instead of throwing.
     */
    @Override
    public final boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return UserTwofa.class.isAssignableFrom(clazz) || UserNote.class.isAssignableFrom(clazz)
                || UserItem.class.isAssignableFrom(clazz) || UserIdentities.class.isAssignableFrom(clazz)
                || UserIdCard.class.isAssignableFrom(clazz) || UserCreditCard.class.isAssignableFrom(clazz)
                || UserAccount.class.isAssignableFrom(clazz) || User.class.isAssignableFrom(clazz)
                || Tag.class.isAssignableFrom(clazz) || Share.class.isAssignableFrom(clazz)
                || RealmString.class.isAssignableFrom(clazz) || Profile.class.isAssignableFrom(clazz)
                || Preference.class.isAssignableFrom(clazz) || Peripheral.class.isAssignableFrom(clazz)
                || PendingRequest.class.isAssignableFrom(clazz) || PeerRequest.class.isAssignableFrom(clazz)
                || PasswordHistory.class.isAssignableFrom(clazz) || OperationScope.class.isAssignableFrom(clazz)
                || LogItem.class.isAssignableFrom(clazz) || ItemMetaData.class.isAssignableFrom(clazz)
                || FolderItem.class.isAssignableFrom(clazz) || EncryptionKey.class.isAssignableFrom(clazz)
                || Device.class.isAssignableFrom(clazz) || CustomTemplate.class.isAssignableFrom(clazz)
                || CustomField.class.isAssignableFrom(clazz) || CustomCategoryTemplate.class.isAssignableFrom(clazz)
                || CustomCategory.class.isAssignableFrom(clazz) || CompanyVault.class.isAssignableFrom(clazz)
                || CompanyUser.class.isAssignableFrom(clazz) || CompanyItem.class.isAssignableFrom(clazz)
                || CompanyGroup.class.isAssignableFrom(clazz) || BackupPublicKey.class.isAssignableFrom(clazz)
                || AccessList.class.isAssignableFrom(clazz);
    }

    /**
     * Answers false for each of the 36 classes, so none is embedded; a class outside the set
     * throws instead of answering. This agrees with updateEmbeddedObject, which rejects all 36.
     */
    @Override
    public final <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(UserTwofa.class)) {
            return false;
        }
        if (clazz.equals(UserNote.class)) {
            return false;
        }
        if (clazz.equals(UserItem.class)) {
            return false;
        }
        if (clazz.equals(UserIdentities.class)) {
            return false;
        }
        if (clazz.equals(UserIdCard.class)) {
            return false;
        }
        if (clazz.equals(UserCreditCard.class)) {
            return false;
        }
        if (clazz.equals(UserAccount.class)) {
            return false;
        }
        if (clazz.equals(User.class)) {
            return false;
        }
        if (clazz.equals(Token.class)) {
            return false;
        }
        if (clazz.equals(Tag.class)) {
            return false;
        }
        if (clazz.equals(Share.class)) {
            return false;
        }
        if (clazz.equals(RequestQueue.class)) {
            return false;
        }
        if (clazz.equals(RealmString.class)) {
            return false;
        }
        if (clazz.equals(Profile.class)) {
            return false;
        }
        if (clazz.equals(PreferenceParameter.class)) {
            return false;
        }
        if (clazz.equals(Preference.class)) {
            return false;
        }
        if (clazz.equals(Peripheral.class)) {
            return false;
        }
        if (clazz.equals(PendingRequest.class)) {
            return false;
        }
        if (clazz.equals(PeerRequest.class)) {
            return false;
        }
        if (clazz.equals(PasswordHistory.class)) {
            return false;
        }
        if (clazz.equals(OperationScope.class)) {
            return false;
        }
        if (clazz.equals(LogItem.class)) {
            return false;
        }
        if (clazz.equals(ItemMetaData.class)) {
            return false;
        }
        if (clazz.equals(FolderItem.class)) {
            return false;
        }
        if (clazz.equals(EncryptionKey.class)) {
            return false;
        }
        if (clazz.equals(Device.class)) {
            return false;
        }
        if (clazz.equals(CustomTemplate.class)) {
            return false;
        }
        if (clazz.equals(CustomField.class)) {
            return false;
        }
        if (clazz.equals(CustomCategoryTemplate.class)) {
            return false;
        }
        if (clazz.equals(CustomCategory.class)) {
            return false;
        }
        if (clazz.equals(CompanyVault.class)) {
            return false;
        }
        if (clazz.equals(CompanyUser.class)) {
            return false;
        }
        if (clazz.equals(CompanyItem.class)) {
            return false;
        }
        if (clazz.equals(CompanyGroup.class)) {
            return false;
        }
        if (clazz.equals(BackupPublicKey.class)) {
            return false;
        }
        // Only a class outside the 36 reaches the missing-proxy exception; AccessList falls
        // through to false.
        if (!clazz.equals(AccessList.class)) {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
        return false;
    }

    /**
     * Creates a proxy of clazz for row. The thread's object context is filled with the realm, row,
     * column info, default-value flag and excluded fields; the matching proxy is constructed; and
     * the context is cleared in finally on every exit.
     */
    @Override
    public final <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
            boolean acceptDefaultValue, List<String> excludeFields) {
        // The context comes from the ThreadLocal in BaseRealm.C, so calls on different threads
        // never share it.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.C.get();
        try {
            // Filled before the class checks, so it is in place when the proxy below is
            // constructed.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The null check comes after the context is set; the finally block still clears the
            // context when this throws.
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            }
            if (clazz.equals(UserTwofa.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_UserTwofaRealmProxy());
            }
            if (clazz.equals(UserNote.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_UserNoteRealmProxy());
            }
            if (clazz.equals(UserItem.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_UserItemRealmProxy());
            }
            if (clazz.equals(UserIdentities.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_UserIdentitiesRealmProxy());
            }
            if (clazz.equals(UserIdCard.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_UserIdCardRealmProxy());
            }
            if (clazz.equals(UserCreditCard.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_UserCreditCardRealmProxy());
            }
            if (clazz.equals(UserAccount.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_UserAccountRealmProxy());
            }
            if (clazz.equals(User.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_UserRealmProxy());
            }
            if (clazz.equals(Token.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_TokenRealmProxy());
            }
            if (clazz.equals(Tag.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_TagRealmProxy());
            }
            if (clazz.equals(Share.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_ShareRealmProxy());
            }
            if (clazz.equals(RequestQueue.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_RequestQueueRealmProxy());
            }
            if (clazz.equals(RealmString.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_RealmStringRealmProxy());
            }
            if (clazz.equals(Profile.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_ProfileRealmProxy());
            }
            if (clazz.equals(PreferenceParameter.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_PreferenceParameterRealmProxy());
            }
            if (clazz.equals(Preference.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_PreferenceRealmProxy());
            }
            if (clazz.equals(Peripheral.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_PeripheralRealmProxy());
            }
            if (clazz.equals(PendingRequest.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_PendingRequestRealmProxy());
            }
            if (clazz.equals(PeerRequest.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_PeerRequestRealmProxy());
            }
            if (clazz.equals(PasswordHistory.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_PasswordHistoryRealmProxy());
            }
            if (clazz.equals(OperationScope.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_OperationScopeRealmProxy());
            }
            if (clazz.equals(LogItem.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_LogItemRealmProxy());
            }
            if (clazz.equals(ItemMetaData.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_ItemMetaDataRealmProxy());
            }
            if (clazz.equals(FolderItem.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_FolderItemRealmProxy());
            }
            if (clazz.equals(EncryptionKey.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_EncryptionKeyRealmProxy());
            }
            if (clazz.equals(Device.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_DeviceRealmProxy());
            }
            if (clazz.equals(CustomTemplate.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_CustomTemplateRealmProxy());
            }
            if (clazz.equals(CustomField.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_CustomFieldRealmProxy());
            }
            if (clazz.equals(CustomCategoryTemplate.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_CustomCategoryTemplateRealmProxy());
            }
            if (clazz.equals(CustomCategory.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_CustomCategoryRealmProxy());
            }
            if (clazz.equals(CompanyVault.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_CompanyVaultRealmProxy());
            }
            if (clazz.equals(CompanyUser.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_CompanyUserRealmProxy());
            }
            if (clazz.equals(CompanyItem.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_CompanyItemRealmProxy());
            }
            if (clazz.equals(CompanyGroup.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_CompanyGroupRealmProxy());
            }
            if (clazz.equals(BackupPublicKey.class)) {
                return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_BackupPublicKeyRealmProxy());
            }
            // Any class outside the 36 throws here, and finally still clears the context.
            if (!clazz.equals(AccessList.class)) {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            return (E) clazz.cast(new com_selrovel_core_data_local_database_entities_AccessListRealmProxy());
        } finally {
            // Cleared on every exit, normal or exceptional, so the next use on this thread starts
            // empty.
            objectContext.clear();
        }
    }

    @Override
    public final boolean transformerApplied() {
        return true;
    }

    /**
     * Every known class throws the not-embedded exception with its fully qualified class name,
     * which agrees with isEmbedded reporting none of them as embedded. Only a class outside the 36
     * reaches the missing-proxy exception at the end. No branch writes to realm.
     */
    @Override
    public final void updateEmbeddedObject(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache, Set flags) {
        // The class comes from managedObject's superclass, so managedObject must be a generated
        // proxy. unmanagedObject, realm, cache and flags are never read.
        Class superclass = managedObject.getClass().getSuperclass();
        if (superclass.equals(UserTwofa.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.UserTwofa");
        }
        if (superclass.equals(UserNote.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.UserNote");
        }
        if (superclass.equals(UserItem.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.UserItem");
        }
        if (superclass.equals(UserIdentities.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.UserIdentities");
        }
        if (superclass.equals(UserIdCard.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.UserIdCard");
        }
        if (superclass.equals(UserCreditCard.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.UserCreditCard");
        }
        if (superclass.equals(UserAccount.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.UserAccount");
        }
        if (superclass.equals(User.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.User");
        }
        if (superclass.equals(Token.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.Token");
        }
        if (superclass.equals(Tag.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.Tag");
        }
        if (superclass.equals(Share.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.Share");
        }
        if (superclass.equals(RequestQueue.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.RequestQueue");
        }
        if (superclass.equals(RealmString.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.RealmString");
        }
        if (superclass.equals(Profile.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.Profile");
        }
        if (superclass.equals(PreferenceParameter.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.PreferenceParameter");
        }
        if (superclass.equals(Preference.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.Preference");
        }
        if (superclass.equals(Peripheral.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.Peripheral");
        }
        if (superclass.equals(PendingRequest.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.PendingRequest");
        }
        if (superclass.equals(PeerRequest.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.PeerRequest");
        }
        if (superclass.equals(PasswordHistory.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.PasswordHistory");
        }
        if (superclass.equals(OperationScope.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.OperationScope");
        }
        if (superclass.equals(LogItem.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.LogItem");
        }
        if (superclass.equals(ItemMetaData.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.ItemMetaData");
        }
        if (superclass.equals(FolderItem.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.FolderItem");
        }
        if (superclass.equals(EncryptionKey.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.EncryptionKey");
        }
        if (superclass.equals(Device.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.Device");
        }
        if (superclass.equals(CustomTemplate.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.CustomTemplate");
        }
        if (superclass.equals(CustomField.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.CustomField");
        }
        if (superclass.equals(CustomCategoryTemplate.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.CustomCategoryTemplate");
        }
        if (superclass.equals(CustomCategory.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.CustomCategory");
        }
        if (superclass.equals(CompanyVault.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.CompanyVault");
        }
        if (superclass.equals(CompanyUser.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.CompanyUser");
        }
        if (superclass.equals(CompanyItem.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.CompanyItem");
        }
        if (superclass.equals(CompanyGroup.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.CompanyGroup");
        }
        if (superclass.equals(BackupPublicKey.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.BackupPublicKey");
        }
        // AccessList, the last class checked, is rejected as not embedded like the rest.
        if (superclass.equals(AccessList.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.selrovel.core.data.local.database.entities.AccessList");
        }
        // Only a class outside the 36 reaches this line, and it gets the missing-proxy exception.
        throw RealmProxyMediator.getMissingProxyClassException(superclass);
    }
}
