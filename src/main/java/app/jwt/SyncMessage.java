/*
 * Pairs decoded JWT claims with the handler that owns the message's "dat" payload. The JSON
 * constructor parses the claims first and then picks the handler by event name. A peerSync event
 * becomes a PeerSyncData built from per-type arrays of uuids and items, and subscribe or
 * subscribed becomes a SubscribedMessage with device, keys and user. The unsubscribe, batch and
 * updateScope events each get their own handler. consume first applies the unsubscribe side
 * effects on the repository and then delegates to the handler, passing back its return value,
 * while toJson writes the handler's payload back under "dat".
 */
package app.jwt;

import app.common.AppLogger;
import org.greenrobot.eventbus.EventBus;
import app.model.Device;
import app.model.DeviceKey;
import app.model.User;
import app.sync.tasks.ItemScopeRepository;
import app.vault.sync.AuthTokenData;
import app.vault.sync.CardItem;
import app.vault.sync.CustomCategoryData;
import app.vault.sync.CustomFieldData;
import app.vault.sync.CustomItemData;
import app.vault.sync.DeviceData;
import app.vault.sync.FolderItemData;
import app.vault.sync.IdentityData;
import app.vault.sync.IdentityItem;
import app.vault.sync.Integration;
import app.vault.sync.LoginItem;
import app.vault.sync.NoteItem;
import app.vault.sync.Parameter;
import app.vault.sync.PasswordHistoryEntry;
import app.vault.sync.Profile;
import app.vault.sync.UserData2;

import io.realm.RealmList;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import useridcard.FolderEventHandler;
import addaccount.SubscriptionTaskHandler;
import folders.FolderEventProcessor;

public final class SyncMessage extends JwtClaims {

    /**
     * Stays null when the event matches no branch of the JSON constructor. toJson then omits
     * "dat", and consume returns Long.MAX_VALUE after its switch.
     */
    public JwtConverter handler;
    /**
     * Set only by the claims-copy constructor and passed to the handler when serializing. The JSON
     * constructor leaves it null.
     */
    public Realm realm;

    /**
     * Copies every claim field from an existing claims object, so a handler can be attached and
     * the message serialized against the given Realm.
     */
    public SyncMessage(Realm realm, JwtClaims claims) {
        super(claims.version, claims.issuer, claims.audience, claims.interval,
                claims.issuedAt, claims.expiresAt, claims.event, claims.scope, claims.target);
        this.realm = realm;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // The handler serializes itself with this message as its claims, so a PeerSyncData payload
        // sees this message's scope and interval.
        if (this.handler != null) json.put("dat", this.handler.toJson(this.realm, this));
        return json;
    }

    /**
     * uuid is compared with the message target to decide whether the local party is the one
     * leaving. fromNote is passed as the handler's third consume argument, which PeerSyncData uses
     * as its local flag.
     */
    public long consume(ItemScopeRepository repository, boolean fromNote, String uuid, EventBus eventBus) {
        String event = this.event;
        switch (event) {
            case "unsubscribe":
                AppLogger.logDebug("subunsub consume event Unsub and isMe");
                // Shared enterprise folders unsubscribe the target device directly and skip the
                // removeMyself step. break only leaves the switch, so the handler below still
                // runs.
                if (this.scope.getType().equalsIgnoreCase("ENTERPRISE_SHARED_FOLDER")) {
                    repository.unsubscribeDevice(this.target, this.scope, false, 0);
                    break;
                }
                // When the local uuid is the target, the scope is removed locally first, and for
                // ITEM scopes the target device is then unsubscribed too.
                if (this.target.equals(uuid)) {
                    repository.removeMyself(this.scope);
                    if (this.scope.getType().equalsIgnoreCase("ITEM")) {
                        repository.unsubscribeDevice(this.target, this.scope, false, 0);
                    }
                } else {

                    // When someone else is leaving, ITEM scopes unsubscribe the audience while
                    // every other scope type unsubscribes the target.
                    if (this.scope.getType().equalsIgnoreCase("ITEM")) {
                        repository.unsubscribeDevice(this.audience, this.scope, false, 0);
                    } else {
                        repository.unsubscribeDevice(this.target, this.scope, false, 0);
                    }
                }
                break;
            case "unsubscribed":
                // Acknowledgement from the issuer: the issuer is unsubscribed with the flag set to
                // true and the message's issuedAt time.
                repository.unsubscribeDevice(this.issuer, this.scope, true, this.issuedAt);
                break;

            // Batch events only log here; their work is left to the handler built in the JSON
            // constructor.
            case "batchSubscribe":
                AppLogger.logDebug("Payload::consume BATCH_SUBSCRIBE");
                break;
            case "batchUnsubscribe":
                AppLogger.logDebug("Payload::consume BATCH_UNSUBSCRIBE");
                break;
        }

        // Events without a handler report Long.MAX_VALUE, which a caller taking a minimum leaves
        // unchanged.
        if (this.handler == null) return Long.MAX_VALUE;

        // The handler receives this message as its claims, so it reads scope, issuer and interval
        // from here.
        return this.handler.consume(repository, this, fromNote, eventBus);
    }





    /**
     * super(jwt) parses the claims first, so this.event is set before the branch below. json is
     * the outer message whose "dat" member holds the payload.
     */
    public SyncMessage(JSONObject json, JSONObject jwt) throws JSONException {
        super(jwt);

        if (this.event.equals("peerSync")) {
            JSONObject data = json.optJSONObject("dat");
            PeerSyncData msg = new PeerSyncData();
            msg.entries = new HashMap<>();
            // Each payload key is an item type string, and one PeerSyncEntry is built per key.
            Iterator<String> iter = data.keys();

            while (iter.hasNext()) {
                String type = iter.next();
                JSONObject node = data.getJSONObject(type);

                PeerSyncEntry entry = new PeerSyncEntry();
                entry.uuids = new ArrayList<>();
                entry.items = new ArrayList<>();

                // getJSONArray throws JSONException if "a" or "u" is missing or is not an array,
                // which aborts the whole constructor.
                JSONArray uuids = node.getJSONArray("a");
                JSONArray items = node.getJSONArray("u");

                for (int i = 0; i < uuids.length(); i++) {
                    entry.uuids.add(uuids.getString(i));
                }
                // Items are converted according to the type key. A key with no case below still
                // gets an entry, holding its uuids and an empty item list.
                for (int i = 0; i < items.length(); i++) {
                    switch (type) {
                        case "myki:profile":
                            JSONObject profile = items.getJSONObject(i);


                            // Missing keys fall back to the org.json defaults: an empty string for
                            // strings, 0 for numbers and false for booleans. The same rule holds
                            // for every opt read below.
                            Profile profileModel = new Profile();
                            profileModel.uuid = profile.optString("uuid");
                            profileModel.profileId = profile.optInt("profileId");
                            profileModel.companyId = profile.optInt("companyId");
                            profileModel.companyName = profile.optString("companyName");
                            profileModel.position = profile.optString("position");
                            // The personal flag is read from the upper-case key PERSONAL.
                            profileModel.personal = profile.optBoolean("PERSONAL");
                            profileModel.token = profile.optString("token");
                            profileModel.isLocal = profile.optBoolean("isLocal");
                            profileModel.type = profile.optString("type");
                            profileModel.privilegeId = profile.optInt("privilegeId");
                            profileModel.lastUpdated = profile.optLong("lastUpdated");
                            profileModel.archived = profile.optBoolean("archived");
                            // folderUuid is filled from the companyUuid key.
                            profileModel.folderUuid = profile.optString("companyUuid");
                            profileModel.folderRole = profile.optBoolean("folderRole");
                            entry.items.add(profileModel);
                            break;
                        case "myki:folderItem":
                            JSONObject profileItemData = items.getJSONObject(i);
                            FolderItemData itemModel = new FolderItemData();

                            itemModel.setTitle("");
                            itemModel.setFolderDescription("");
                            itemModel.setUuid("");
                            itemModel.setPrivilegeId(1);
                            itemModel.setLastUpdated(System.currentTimeMillis());

                            // Each of these fields takes its value from the item object, using the
                            // org.json default when a key is absent.
                            itemModel.uuid = profileItemData.optString("uuid");
                            itemModel.folderId = profileItemData.optInt("folderId");
                            itemModel.title = profileItemData.optString("title");
                            itemModel.folderDescription = profileItemData.optString("folderDescription");
                            itemModel.privilegeId = profileItemData.optInt("privilegeId");
                            itemModel.lastUpdated = profileItemData.optLong("lastUpdated");
                            itemModel.profileUuid = profileItemData.optString("profileUuid");

                            // manual is read with an explicit false fallback.
                            itemModel.manual = profileItemData.optBoolean("manual",false);

                            entry.items.add(itemModel);
                            break;

                        case "myki:device":
                            JSONObject deviceData = items.getJSONObject(i);
                            // Built entirely by the DeviceData constructor from the item object.
                            // The same constructor builds each of a user's nested devices below.
                            DeviceData model = new DeviceData(deviceData);

                            entry.items.add(model);
                            break;

                        case "myki:user":
                            JSONObject userData = items.getJSONObject(i);
                            UserData2 userModel = new UserData2();
                            // The list is created before parsing so it is empty, not null, when
                            // the user has no devices array.
                            userModel.devices = new ArrayList<>();

                            userModel.uuid = userData.optString("uuid");
                            userModel.id = userData.optInt("id");
                            userModel.firstName = userData.optString("firstName");
                            userModel.lastName = userData.optString("lastName");
                            userModel.phoneNumber = userData.optString("phoneNumber");
                            userModel.email = userData.optString("email");
                            userModel.lastUpdated = userData.optLong("lastUpdated");

                            JSONArray devicesJSON = userData.optJSONArray("devices");

                            // The null check sits in the loop condition, so a missing devices
                            // array skips the loop.
                            for (int j = 0; devicesJSON != null && j < devicesJSON.length(); j++) {
                                userModel.devices.add(new DeviceData(devicesJSON.getJSONObject(j)));

                            }
                            entry.items.add(userModel);
                            break;
                        case "myki:item:11": //card
                            JSONObject cardItem = items.getJSONObject(i);
                            // The whole object is handed to the CardItem constructor, and the
                            // card-specific fields are then set from it here.
                            CardItem cardModel = new CardItem(cardItem);

                            cardModel.cardNumber = cardItem.optString("cardNumber");
                            cardModel.cardName = cardItem.optString("cardName");
                            cardModel.cvv = cardItem.optString("cvv");
                            cardModel.expirationMonth = cardItem.optString("expirationMonth");
                            cardModel.expirationYear = cardItem.optString("expirationYear");

                            entry.items.add(cardModel);

                            break;
                        case "myki:preference":
                            JSONObject preferenceData = items.getJSONObject(i);
                            Integration preference = new Integration();
                            // Created before parsing so it stays an empty list when parameters is
                            // absent.
                            preference.parameters = new ArrayList<>();

                            preference.uuid = preferenceData.optString("uuid");
                            preference.name = preferenceData.optString("name");
                            // The description comes from the short key desc.
                            preference.description = preferenceData.optString("desc");
                            preference.category = preferenceData.optString("category");
                            preference.type = preferenceData.optString("type");
                            preference.key = preferenceData.optString("key");
                            preference.enabled = preferenceData.optBoolean("enabled");
                            preference.archived = preferenceData.optBoolean("archived");
                            preference.dateAdded = preferenceData.optLong("dateAdded");
                            preference.lastUpdated = preferenceData.optLong("lastUpdated");

                            JSONArray parameters = preferenceData.optJSONArray("parameters");

                            // Each parameter object becomes a key and value pair. getJSONObject
                            // throws if an element is not an object.
                            for (int j = 0; parameters != null && j < parameters.length(); j++) {
                                JSONObject parameterJSON = parameters.getJSONObject(j);
                                Parameter parameter = new Parameter();
                                parameter.key = parameterJSON.optString("key");
                                parameter.value = parameterJSON.optString("value");

                                preference.parameters.add(parameter);
                            }

                            entry.items.add(preference);
                            break;

                        case "myki:item:51": //authToken
                            JSONObject authTokenItem = items.getJSONObject(i);
                            // The whole object goes to the AuthTokenData constructor. Here type is
                            // read as an int, and linkedItemUuid holds the uuid of another item.
                            AuthTokenData authTokenModel = new AuthTokenData(authTokenItem);

                            authTokenModel.authToken = authTokenItem.optString("authToken");
                            authTokenModel.type = authTokenItem.optInt("type");
                            authTokenModel.linkedItemUuid = authTokenItem.optString("linkedItemUuid");

                            entry.items.add(authTokenModel);

                            break;


                        case "myki:item:1": //password
                            JSONObject loginItem = items.getJSONObject(i);
                            LoginItem loginItemModel = new LoginItem(loginItem);
                            // Both lists are created before parsing so they are empty, not null,
                            // when websites or passwords is absent.
                            loginItemModel.websites = new ArrayList<>();
                            loginItemModel.passwords = new ArrayList<>();


                            loginItemModel.username = loginItem.optString("username");
                            loginItemModel.password = loginItem.optString("password");
                            loginItemModel.twoFactAuthToken = loginItem.optString("twoFactAuthToken");
                            loginItemModel.accountName = loginItem.optString("accountName");
                            loginItemModel.url = loginItem.optString("url");
                            loginItemModel.autoFill = loginItem.optBoolean("autoFill");
                            loginItemModel.accountId = loginItem.optInt("accountId");
                            loginItemModel.itemHash = loginItem.optString("itemHash");
                            loginItemModel.strength = loginItem.optInt("strength");
                            loginItemModel.passwordHash = loginItem.optString("passwordHash");

                            JSONArray websitesJSON = loginItem.optJSONArray("websites");
                            if (websitesJSON != null) {
                                for (int j = 0; j < websitesJSON.length(); j++) {
                                    // optString gives the string form of each element.
                                    loginItemModel.websites.add(websitesJSON.optString(j));
                                }
                            }

                            JSONArray passwordsJSON = loginItem.optJSONArray("passwords");
                            if (passwordsJSON != null) {
                                for (int j = 0; j < passwordsJSON.length(); j++) {
                                    // Each history element must be an object, because
                                    // getJSONObject throws otherwise. Its text and lastUpdated
                                    // become one PasswordHistoryEntry.
                                    JSONObject passwordJSON = passwordsJSON.getJSONObject(j);
                                    PasswordHistoryEntry password = new PasswordHistoryEntry();
                                    password.text = passwordJSON.optString("text");
                                    password.lastUpdated = passwordJSON.optLong("lastUpdated");

                                    loginItemModel.passwords.add(password);
                                }
                            }

                            entry.items.add(loginItemModel);
                            break;
                        case "myki:item:custom": //custom
                            JSONObject customItemData = items.getJSONObject(i);
                            // The whole object is handed to the CustomItemData constructor; only
                            // templateUuid is set here.
                            CustomItemData customItemModel = new CustomItemData(customItemData);

                            customItemModel.templateUuid = customItemData.optString("templateUuid");

                            entry.items.add(customItemModel);

                            break;
                        case "myki:item:21": //identity
                            JSONObject identityData = items.getJSONObject(i);
                            IdentityData identityDataModel = new IdentityData(identityData);
                            // Created before parsing so a missing images array leaves an empty
                            // list.
                            identityDataModel.images = new ArrayList<>();

                            identityDataModel.idName = identityData.optString("idName");
                            identityDataModel.idType = identityData.optString("idType");
                            identityDataModel.idNumber = identityData.optString("idNumber");
                            identityDataModel.idCountry = identityData.optString("idCountry");
                            identityDataModel.idIssuanceDate = identityData.optString("idIssuanceDate");
                            identityDataModel.idExpirationDate = identityData.optString("idExpirationDate");

                            JSONArray jsonArray = identityData.optJSONArray("images");
                            if (jsonArray!=null) {
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    // Each image element is kept as its string form.
                                    identityDataModel.images.add(jsonArray.optString(k));
                                }
                            }

                            entry.items.add(identityDataModel);

                            break;
                        case "myki:item:31": //identity
                            JSONObject identityItem = items.getJSONObject(i);
                            // The whole object goes to the IdentityItem constructor, and the
                            // personal fields are then copied from it.
                            IdentityItem identityItemModel = new IdentityItem(identityItem);

                            identityItemModel.jobTitle = identityItem.optString("jobTitle");
                            identityItemModel.firstName = identityItem.optString("firstName");
                            identityItemModel.middleName = identityItem.optString("middleName");
                            identityItemModel.lastName = identityItem.optString("lastName");
                            identityItemModel.gender = identityItem.optString("gender");
                            identityItemModel.email = identityItem.optString("email");
                            identityItemModel.number = identityItem.optString("number");
                            identityItemModel.firstAddressLine = identityItem.optString("firstAddressLine");
                            // Two keys differ in case from the rest: the second address line is
                            // read from SecondAddressLine and the language from LANGUAGE, so
                            // lower-case keys would not match.
                            identityItemModel.secondAddressLine = identityItem.optString("SecondAddressLine");
                            identityItemModel.zipCode = identityItem.optString("zipCode");
                            identityItemModel.city = identityItem.optString("city");
                            identityItemModel.country = identityItem.optString("country");
                            identityItemModel.language = identityItem.optString("LANGUAGE");

                            entry.items.add(identityItemModel);

                            break;
                        case "myki:item:41": //note
                            JSONObject noteItemData = items.getJSONObject(i);
                            // The whole object goes to the NoteItem constructor; only the name and
                            // content are set here.
                            NoteItem noteItemModel = new NoteItem(noteItemData);

                            noteItemModel.noteName = noteItemData.optString("noteName");
                            noteItemModel.noteContent = noteItemData.optString("noteContent");

                            entry.items.add(noteItemModel);

                            break;
                        case "myki:customFieldTemplate": //customFields
                            JSONObject customFieldData = items.getJSONObject(i);

                            // The whole object is passed to the CustomFieldData constructor, with
                            // no fields set here.
                            entry.items.add(new CustomFieldData(customFieldData));

                            break;
                        case "myki:customCategoryTemplate": //customTemplates
                            JSONObject customTemplate = items.getJSONObject(i);
                            CustomCategoryData customTemplateM = new CustomCategoryData();
                            // Holds the strings read from the array of the same name, and stays
                            // empty when that array is absent.
                            customTemplateM.customTemplates = new ArrayList<>();

                            customTemplateM.uuid = customTemplate.optString("uuid");
                            customTemplateM.icon = customTemplate.optString("icon");
                            customTemplateM.nickname = customTemplate.optString("nickname");
                            customTemplateM.archived = customTemplate.optBoolean("archived");
                            customTemplateM.lastUpdated = customTemplate.optLong("lastUpdated");
                            customTemplateM.dateAdded = customTemplate.optLong("dateAdded");
                            customTemplateM.fieldUuid = customTemplate.optString("fieldUuid");

                            JSONArray templateUuids = customTemplate.optJSONArray("customTemplates");
                            if (templateUuids != null) {
                                for (int j = 0; j < templateUuids.length(); j++) {
                                    customTemplateM.customTemplates.add(templateUuids.optString(j));
                                }
                            }
                            entry.items.add(customTemplateM);
                            break;
                    }
                }
                // JSONObject keys are unique, so each type is stored once in entries.
                msg.entries.put(type, entry);
            }

            this.handler = msg;
        } else if (this.event.equals("subscribed") || this.event.equals("subscribe")) {

            JSONObject data = json.optJSONObject("dat");
            // type, roleUuid and folderCreator are copied first. The device, its keys and the user
            // are built only when dat carries a non-empty uuid.
            SubscribedMessage msg = new SubscribedMessage();
            msg.setType(data.optString("type"));
            msg.setRoleUuid(data.optString("roleUuid"));
            msg.folderCreator = data.optBoolean("folderCreator");
            JSONObject devData = data.optJSONObject("details");
            if (!data.optString("uuid").isEmpty()) {
                Device d = new Device();
                d.setDeviceUuid(data.optString("uuid"));
                d.setName(data.optString("name"));
                d.setOs(data.optString("os"));
                d.setPlatform(data.optString("platform"));
                // The device is stamped with the current time rather than with a time from the
                // message.
                d.setLastUpdated(System.currentTimeMillis());
                msg.setDevice(d);
                msg.device.setLastUpdated(System.currentTimeMillis());
                // subscribed is read only when a device is present.
                msg.subscribed = data.optBoolean("subscribed");


                JSONArray deviceKeys = data.optJSONArray("encryptionKeys");
                // Each encryption key object yields one DeviceKey holding its encrypted key and
                // type.
                msg.keys = new RealmList<>();

                for (int i = 0; i < deviceKeys.length(); i++) {
                    JSONObject devObj = deviceKeys.getJSONObject(i);
                    DeviceKey key = new DeviceKey();
                    key.setEncryptedKey(devObj.optString("encryptionKey"));
                    key.setType(devObj.optString("type"));
                    msg.keys.add(key);
                }
                // The user is read from the nested "user" object and is stamped with the current
                // time like the device.
                JSONObject userData = data.optJSONObject("user");
                User user = new User();
                user.setRawUuid(userData.optString("userUuid"));
                user.setId(userData.optInt("userId"));
                user.setFirstName(userData.optString("firstName"));
                user.setLastName(userData.optString("lastName"));
                user.setPhoneNumber(userData.optString("phoneNumber"));
                user.setLastUpdated(System.currentTimeMillis());
                user.setEmail(userData.optString("email"));
                msg.setUser(user);
                // The key list and the user are attached to the device only after all three are
                // built.
                msg.device.setKeys(msg.keys);
                msg.device.setUser(user);
            }
            // Without a non-empty uuid the handler still carries type, roleUuid and folderCreator,
            // but no device or user.
            this.handler = msg;
        } else if (this.event.equals("unsubscribe") || this.event.equals("unsubscribed")) {

            JSONObject data = json.optJSONObject("dat");

            FolderEventHandler msg = new FolderEventHandler();
            if (data != null) {
                // The handler's target is the share uuid from dat. When dat is absent it is an
                // empty string rather than null.
                msg.target = data.optString("shareUuid");
            } else {
                msg.target = "";
            }
            this.handler = msg;
        } else if (this.event.equals("batchSubscribe")) {
            JSONObject data = json.optJSONObject("dat");

            // dat is read as an object here but as an array for batchUnsubscribe. optJSONObject
            // and optJSONArray return null for a value of the other kind.
            SubscriptionTaskHandler msg = new SubscriptionTaskHandler(data);

            this.handler = msg;
        } else if (this.event.equals("batchUnsubscribe")) {
            JSONArray data = json.optJSONArray("dat");
            FolderEventProcessor msg = new FolderEventProcessor(data);
            this.handler = msg;
        } else if (this.event.equals("updateScope")) {
            JSONObject data = json.optJSONObject("dat");
            UpdateScopeMessage msg = new UpdateScopeMessage();
            // Without dat the UpdateScopeMessage keeps its field defaults.
            if (data != null) {
                msg.name = data.optString("name");
                msg.description = data.optString("description");
                msg.personal = data.optBoolean("personal");
            }
            this.handler = msg;
        }
    }




}
