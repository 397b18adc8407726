/*
 * Holds the fields shared by every vault entry (identity, timestamps, privilege, flags, tags,
 * custom fields and shares) and converts them between sync JSON and the local UserItem Realm
 * record. Subclasses call the base toRealmObject and toJson first and add their own fields on top.
 * Building a UserItem has side effects: it deletes the item's stored Transfer rows, may update or
 * delete a linked FileReference, and reads profiles, folders and users from the open Realm, so it
 * needs a Realm write transaction. The two constructors fill the fields from a UserItem or from
 * JSON.
 */
package app.vault.sync;

import app.model.DocumentMetadata;
import app.model.Device;
import app.model.FieldDefinition;
import app.model.FileReference;
import app.model.FolderItem;
import app.model.Identity;
import app.model.Transfer;
import app.model.User;
import app.model.UserItem;

import app.valrifen.presenter.RealmQueries;

import app.jwt.JwtClaims;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VaultItem implements SyncItem {
    public String uuid;
    public String nickname;
    public long dateAdded;
    public int privilegeId;
    public String additionalInfo;
    public long lastUpdated;
    public String imageHash;
    public boolean archived;
    public boolean deleted;
    public boolean isProtected;
    /**
     * These raw lists are typed only by their initializers, and the conversions cast them to
     * ArrayList of Tag, CustomField and Share. Being final, they are filled in place by the
     * constructors.
     */
    public final ArrayList tags = new ArrayList<Tag>();
    public final ArrayList customFields = new ArrayList<CustomField>();
    public final ArrayList shares = new ArrayList<Share>();
    public String folderUuid;
    public String profileUuid;

    /**
     * Builds the base UserItem that subclasses wrap. jwtClaims must be non-null, because its scope
     * type is read unconditionally.
     */
    @Override
    public RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        UserItem userItem = new UserItem();
        userItem.userUuid = uuid;
        userItem.setDisplayName(nickname);
        userItem.token = imageHash;
        // dateAdded is in epoch milliseconds; 0, the default when JSON lacks it, yields the epoch
        // itself rather than null.
        userItem.createdAt = new Date(dateAdded);
        userItem.privilegeId = privilegeId;
        userItem.lastUpdated = lastUpdated;
        userItem.hidden = archived;
        String syncScope = jwtClaims.scope.getType();

        // Looks up the profile by uuid. Only in item scope (any case) does a miss fall back
        // to the personal profile id from preferences, which is -1 when that preference is absent.
        DocumentMetadata profile = realm.where(DocumentMetadata.class).equalTo("uuid", profileUuid).findFirst();
        if (syncScope.equalsIgnoreCase("item") && profile == null) {
            profile = realm.where(DocumentMetadata.class).equalTo("id", userPreferences.preferences.getInt("personalProfileId", -1)).findFirst();
        }
        userItem.account = profile;
        // findFirst gives null when no folder matches, which leaves the item without a folder.
        userItem.folderItem = realm.where(FolderItem.class).equalTo("uuid", folderUuid).findFirst();
        userItem.enabled = isProtected;
        // isProtected is stored in enabled and deleted in shared, and the UserItem constructor
        // reads them back from the same columns.
        userItem.shared = deleted;

        // Each tag becomes a new Identity carrying its name and uuid, in list order.
        RealmList identities = new RealmList();
        for (Tag tag : (ArrayList<Tag>) tags) {
            Identity identity = new Identity();
            identity.label = tag.name;
            identity.uuid = tag.uuid;
            identities.add(identity);
        }
        userItem.subItems = identities;

        RealmList fields = new RealmList();
        for (CustomField customField : (ArrayList<CustomField>) customFields) {
            fields.add(customField.toRealmObject(realm, jwtClaims, userPreferences));
        }
        userItem.customFields = fields;

        // Stored Transfer rows whose item.uuid matches are removed before the loop, so a call with
        // an empty shares list leaves the item with no shares at all.
        RealmList realmShares = new RealmList();
        // the item's stored shares are replaced by the incoming ones
        realm.where(Transfer.class).equalTo("item.uuid", uuid).findAll().deleteAllFromRealm();
        for (Share share : (ArrayList<Share>) shares) {
            // In item scope, a share owned by someone other than the current user overrides the
            // item's privilegeId; when there are several such shares, the last one wins.
            if (jwtClaims.scope.getType().equalsIgnoreCase("item")
                    && !share.ownerUuid.equals(userPreferences.getUserUuid())) {
                userItem.privilegeId = share.privilegeId;
            }

            Transfer transfer = share.toRealmShare(realm, userPreferences);

            // A share whose item is not yet stored locally is pointed at the record being built.
            if (transfer.content == null) {
                transfer.content = userItem;
            }
            // preferences is overwritten on each pass, so it ends up holding the last share's
            // Transfer, and it is not assigned when there are no shares.
            userItem.preferences = transfer;
            realmShares.add(transfer);
        }
        userItem.tags = realmShares;

        // Only the personal scope touches the attachment record: a FileReference whose itemUuid
        // equals this item's uuid is either deleted or copied, relinked to this item and saved.
        if (jwtClaims.scope.getType().equalsIgnoreCase("personal")) {
            FileReference folder = (FileReference) RealmQueries.queryWhereEqual(realm, FileReference.class, "itemUuid", uuid);
            if (folder != null) {
                // copyFromRealm gives an unmanaged copy, which is modified and then written back
                // with copyToRealmOrUpdate.
                FileReference managed = realm.copyFromRealm(folder);
                // The cutoff is the current time minus 14 days, in milliseconds, and getSize is
                // compared against it as a timestamp. For example, a value from 20 days ago is
                // below the cutoff and is deleted, while one from 3 days ago is kept and relinked.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -14);
                // entries older than 14 days are deleted instead of relinked
                if (folder.getSize() < calendar.getTimeInMillis()) {
                    RealmObject.deleteFromRealm(folder);
                } else {
                    userItem.folder = managed;

                    managed.setContent(userItem);
                    realm.copyToRealmOrUpdate(managed);
                }
            }
        }

        return userItem;
    }

    /**
     * Builds the JSON shared by all vault entries, and subclasses add their fields after this
     * call. claims must be non-null when there are shares, because the scope is read for each
     * share.
     */
    @Override
    public JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject itemJson = new JSONObject();
        itemJson.put("uuid", uuid);
        itemJson.put("nickname", nickname);
        itemJson.put("dateAdded", dateAdded);
        itemJson.put("privilegeId", privilegeId);
        itemJson.put("additionalInfo", additionalInfo);
        itemJson.put("lastUpdated", lastUpdated);
        itemJson.put("imageHash", imageHash);
        itemJson.put("archived", archived);
        itemJson.put("profileUuid", profileUuid);
        itemJson.put("folderUuid", folderUuid);
        itemJson.put("isProtected", isProtected);
        itemJson.put("deleted", deleted);
        JSONArray jsonTags = new JSONArray();
        for (Tag tag : (ArrayList<Tag>) tags) {
            jsonTags.put(tag.toJson(realm, claims));
        }
        itemJson.put("tags", jsonTags);
        JSONArray jsonCustomFields = new JSONArray();
        for (CustomField customField : (ArrayList<CustomField>) customFields) {
            jsonCustomFields.put(customField.toJson(realm, claims));
        }
        itemJson.put("customFields", jsonCustomFields);
        JSONArray jsonShares = new JSONArray();
        for (Share share : (ArrayList<Share>) shares) {
            // In item scope, a share is exported only if its recipient exists locally and one of
            // the recipient's devices has a uuid equal to the token's audience; shares with an
            // unknown recipient are dropped. In any other scope every share is exported.
            if (claims.scope.getType().equalsIgnoreCase("item")) {
                User user = realm.where(User.class).equalTo("uuid", share.userUuid).findFirst();
                if (user != null) {
                    RealmList devices = user.getDevices();
                    boolean isInstanceOfBelongToAccount = false;
                    for (Device device : (RealmList<Device>) devices) {
                        String deviceUuid = device.getDeviceUuid();
                        if (claims.audience.equals(deviceUuid)) {
                            isInstanceOfBelongToAccount = true;
                            break;
                        }
                    }
                    if (isInstanceOfBelongToAccount) {
                        jsonShares.put(share.toJson(realm, claims));
                    }
                }
            } else {
                jsonShares.put(share.toJson(realm, claims));
            }
        }
        itemJson.put("shares", jsonShares);
        return itemJson;
    }

    @Override
    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public final long getLastUpdated() {
        return this.lastUpdated;
    }

    /**
     * Copies a stored UserItem into sync form; a null record leaves every field at its default and
     * all three lists empty. Share direction is rebuilt relative to the current user taken from
     * userPreferences.
     */
    public VaultItem(UserItem realmObj, UserPreferences userPreferences) {
        if (realmObj != null) {
            this.isProtected = realmObj.getEnabled();
            this.uuid = realmObj.getUserUuid();
            this.nickname = realmObj.getNickname();
            this.imageHash = realmObj.getToken();
            // When createdAt is null, dateAdded stays 0.
            if (realmObj.getCreatedAt() != null) {
                this.dateAdded = realmObj.getCreatedAt().getTime();
            }

            this.privilegeId = realmObj.getEffectivePrivilegeId();
            this.lastUpdated = realmObj.getLastUpdated();
            this.archived = realmObj.getHidden();
            this.deleted = realmObj.getShared();
            if (realmObj.getAccount() != null) {
                this.profileUuid = realmObj.getAccount().getItemUuid();
            } else {
                // A missing profile becomes an empty string, while a missing folder leaves
                // folderUuid null.
                this.profileUuid = "";
            }
            if (realmObj.getFolderItem() != null) {
                this.folderUuid = realmObj.getFolderItem().getFolderUuid();
            }

            for (int i = 0; i < realmObj.getSubItems().size(); i++) {
                Identity identity = realmObj.getSubItems().get(i);
                Tag tag = new Tag();
                tag.uuid = identity.getUuid();
                tag.name = identity.getLabel();
                this.tags.add(tag);
            }

            for (int i = 0; i < realmObj.getCustomFields().size(); i++) {
                app.model.CustomField realmCustomField = realmObj.getCustomFields().get(i);
                FieldDefinition customFieldDefinition = realmCustomField.getFieldDefinition();
                CustomField customField = new CustomField(customFieldDefinition);
                customField.value = realmCustomField.getValue();
                this.customFields.add(customField);
            }
            // Each stored Transfer becomes a Share with accountType fixed at 1.
            if (realmObj.getTags() != null) {
                for (int i = 0; i < realmObj.getTags().size(); i++) {
                    Transfer transfer = realmObj.getTags().get(i);
                    Share share = new Share();
                    share.uuid = transfer.getItemUuid();
                    share.privilegeId = transfer.getPriority();
                    share.status = transfer.getRetries();
                    share.lastUpdated = transfer.getTimestamp();
                    if (transfer.getContent() != null) {
                        share.itemUuid = transfer.getContent().getUserUuid();
                    }
                    share.accountType = 1;
                    // If the target user exists with a uuid other than the current user's, the
                    // current user is the owner and the target is the recipient. Otherwise, if the
                    // source is someone else, that source is the owner and the current user is the
                    // recipient. When both ends are the current user or missing, ownerUuid and
                    // userUuid stay null.
                    if (transfer.getTargetItem() != null
                            && transfer.getTargetItem().getRawUuid() != null
                            && !transfer.getTargetItem().getRawUuid().equalsIgnoreCase(userPreferences.getUserUuid())) {
                        share.ownerUuid = userPreferences.getUserUuid();
                        share.userUuid = transfer.getTargetItem().getRawUuid();
                    } else if (transfer.getSourceItem() != null
                            && transfer.getSourceItem().getRawUuid() != null
                            && !transfer.getSourceItem().getRawUuid().equalsIgnoreCase(userPreferences.getUserUuid())) {
                        share.userUuid = userPreferences.getUserUuid();
                        share.ownerUuid = transfer.getSourceItem().getRawUuid();
                    }
                    this.shares.add(share);
                }
            }
        }
    }

    /**
     * Reads every field with opt getters, so absent keys yield empty strings, 0 or false instead
     * of exceptions, and missing tags, customFields or shares arrays leave those lists empty.
     * getJSONObject still throws JSONException if an array element is not an object.
     */
    public VaultItem(JSONObject jsonObject) throws JSONException {
        this.uuid = jsonObject.optString("uuid");
        this.nickname = jsonObject.optString("nickname");
        this.dateAdded = jsonObject.optLong("dateAdded");
        this.privilegeId = jsonObject.optInt("privilegeId");
        this.additionalInfo = jsonObject.optString("additionalInfo");
        this.lastUpdated = jsonObject.optLong("lastUpdated");
        this.imageHash = jsonObject.optString("imageHash");
        this.archived = jsonObject.optBoolean("archived");
        this.deleted = jsonObject.optBoolean("deleted", false);
        this.profileUuid = jsonObject.optString("profileUuid");
        this.folderUuid = jsonObject.optString("folderUuid");
        this.isProtected = jsonObject.optBoolean("isProtected", false);

        JSONArray remoteTags = jsonObject.optJSONArray("tags");
        if (remoteTags != null) {
            for (int i = 0; i < remoteTags.length(); i++) {
                JSONObject tag = remoteTags.getJSONObject(i);
                Tag tagItem = new Tag();
                tagItem.uuid = tag.optString("uuid");
                tagItem.name = tag.optString("name");
                this.tags.add(tagItem);
            }
        }

        JSONArray remoteCustomFields = jsonObject.optJSONArray("customFields");
        if (remoteCustomFields != null) {
            for (int i = 0; i < remoteCustomFields.length(); i++) {
                JSONObject customField = remoteCustomFields.getJSONObject(i);
                // Each CustomField is constructed from the whole array element, and its value is
                // then set from that element's value key.
                CustomField customFieldItem = new CustomField(customField);
                customFieldItem.value = customField.optString("value");
                this.customFields.add(customFieldItem);
            }
        }

        JSONArray remoteShares = jsonObject.optJSONArray("shares");
        if (remoteShares != null) {
            for (int i = 0; i < remoteShares.length(); i++) {
                JSONObject transfer = remoteShares.getJSONObject(i);
                Share transferItem = new Share();
                transferItem.uuid = transfer.optString("uuid");
                transferItem.privilegeId = transfer.optInt("privilegeId");
                transferItem.status = transfer.optInt("status");
                transferItem.lastUpdated = transfer.optLong("lastUpdated");
                transferItem.itemUuid = transfer.optString("itemUuid");
                transferItem.userUuid = transfer.optString("userUuid");
                transferItem.accountType = transfer.optInt("accountType");
                transferItem.ownerUuid = transfer.optString("ownerUuid");
                this.shares.add(transferItem);
            }
        }
    }
}
