package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.Company;
import app.model.Contact;
import app.model.Device;
import app.model.DocumentMetadata;
import app.model.FieldDefinition;
import app.model.Folder;
import app.model.FolderItem;
import app.model.ItemContainer;
import app.model.ItemLink;
import app.model.KeyValuePair;
import app.model.Session;
import app.model.Tag2;
import app.model.User;
import app.model.UserLink;
import app.model.UserTwofa;
import app.model.Workspace;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One synced record in its wire form: read from a peer-sync payload ("u" entries) or from a local
 * record, stored back with toRealmObject and written out with toJson.
 */
public interface SyncItem {
    RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences);

    JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException;

    String getUuid();

    long getLastUpdated();

    /** The name ChangeApplyTransaction reads the change time under. */
    default long getLastModified() {
        return getLastUpdated();
    }

    /** The name ChangeApplyTransaction builds the record to store under. */
    default RealmModel prepare(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        return toRealmObject(realm, jwtClaims, userPreferences);
    }

    /** The JSON text of a local record of the given sync type, as a peer receives it. */
    static String toJson(Object record, String type, UserPreferences session) throws JSONException {
        Realm realm = Realm.getDefaultInstance();
        try {
            return fromRecord(record, type, session).toJson(realm, null).toString();
        } finally {
            realm.close();
        }
    }

    /** The wire form of a local record of the given sync type (the types of ItemScopeRepository.classForItemType). */
    static SyncItem fromRecord(Object record, String type, UserPreferences session) {
        switch (type) {
            case "myki:item:1": {
                Workspace login = (Workspace) record;
                LoginItem item = new LoginItem(login.getAccount(), session);
                item.username = login.nickname;
                item.password = login.sourceKey;
                item.passwordHash = login.checksum;
                item.twoFactAuthToken = login.description;
                item.accountName = login.name;
                item.url = login.accountId;
                item.autoFill = login.active;
                item.additionalInfo = login.note;
                item.strength = login.rank;
                item.itemHash = login.icon;
                item.websites = new ArrayList<String>();
                if (login.items != null) {
                    for (KeyValuePair website : login.items) {
                        item.websites.add(website.value);
                    }
                }
                item.passwords = new ArrayList<PasswordHistoryEntry>();
                if (login.members != null) {
                    for (Session session1 : login.members) {
                        PasswordHistoryEntry entry = new PasswordHistoryEntry();
                        entry.text = session1.userId;
                        entry.lastUpdated = session1.expiresAt;
                        item.passwords.add(entry);
                    }
                }
                return item;
            }
            case "myki:item:21": {
                Contact card = (Contact) record;
                IdentityData item = new IdentityData(card.account, session);
                item.additionalInfo = card.kind;
                item.idName = card.alias;
                item.idType = card.prefix;
                item.idNumber = card.suffix;
                item.idIssuanceDate = card.label;
                item.idCountry = card.subtitle;
                item.idExpirationDate = card.summary;
                item.images = new ArrayList<String>();
                if (card.entries != null) {
                    for (KeyValuePair image : card.entries) {
                        item.images.add(image.value);
                    }
                }
                return item;
            }
            case "myki:item:31": {
                Company identity = (Company) record;
                IdentityItem item = new IdentityItem(identity.account, session);
                item.firstName = identity.street;
                item.middleName = identity.city;
                item.lastName = identity.postalCodeValue;
                item.email = identity.country;
                item.number = identity.phone;
                item.firstAddressLine = identity.website;
                item.secondAddressLine = identity.fax;
                item.zipCode = identity.notes;
                item.city = identity.region;
                item.jobTitle = identity.email;
                item.gender = identity.state;
                item.country = identity.companyName;
                item.additionalInfo = identity.logoUrl;
                return item;
            }
            case "myki:item:41": {
                UserLink note = (UserLink) record;
                NoteItem item = new NoteItem(note.user, session);
                item.noteName = note.title;
                item.noteContent = note.description;
                return item;
            }
            case "myki:item:51": {
                UserTwofa twofa = (UserTwofa) record;
                AuthTokenData item = new AuthTokenData(twofa.user, session);
                item.authToken = twofa.authToken;
                item.type = twofa.accountType == null ? 0 : twofa.accountType;
                item.linkedItemUuid = twofa.linkedItemUuid;
                item.additionalInfo = twofa.additionalInfo;
                return item;
            }
            case "myki:item:custom": {
                ItemLink custom = (ItemLink) record;
                CustomItemData item = new CustomItemData(custom.user, session);
                item.templateUuid = custom.container == null ? "" : custom.container.containerUuid;
                return item;
            }
            case "myki:customFieldTemplate":
                return new CustomFieldData((FieldDefinition) record);
            case "myki:customCategoryTemplate":
                return new CustomCategoryData((ItemContainer) record);
            case "myki:profile": {
                DocumentMetadata meta = (DocumentMetadata) record;
                Profile item = new Profile();
                item.uuid = meta.itemUuid;
                item.profileId = meta.priority;
                item.companyId = meta.rank;
                item.companyName = meta.name;
                item.position = meta.ownerName;
                item.personal = meta.archived;
                item.token = meta.path;
                item.type = meta.description;
                item.privilegeId = meta.version;
                item.lastUpdated = meta.size;
                item.archived = meta.hidden;
                item.isLocal = meta.readOnly;
                item.folderUuid = meta.mimeType;
                item.folderRole = meta.locked;
                return item;
            }
            case "myki:user":
                return new UserData2((User) record);
            case "myki:device":
                return new DeviceData((Device) record);
            case "myki:folderItem":
                return new FolderItemData((FolderItem) record);
            case "myki:preference": {
                Folder preference = (Folder) record;
                Integration item = new Integration();
                item.uuid = preference.itemUuid;
                item.name = preference.name;
                item.description = preference.parentId;
                item.category = preference.description;
                item.type = preference.ownerName;
                item.key = preference.thumbnailUrl;
                item.enabled = preference.trashed;
                item.archived = preference.starred;
                item.dateAdded = preference.createdAt;
                item.lastUpdated = preference.modifiedAt;
                item.parameters = new ArrayList<Parameter>();
                if (preference.children != null) {
                    for (Tag2 tag2 : preference.children) {
                        Parameter parameter = new Parameter();
                        parameter.key = tag2.value;
                        parameter.value = tag2.category;
                        item.parameters.add(parameter);
                    }
                }
                return item;
            }
            default:
                throw new IllegalArgumentException("no sync form for " + type);
        }
    }
}
