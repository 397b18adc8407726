// Stand-in for the product's backend server: what the server keeps —
// accounts, devices and their public keys, pending sign-ups and their e-mailed codes, peer-sync
// queues and statuses, backups and paired peripherals. In memory, for the life of the process;
// callers hold the instance's monitor while they use it.
package server;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Store {
    /** Seconds before a sign-up for the same address may be asked again (the response's timeout). */
    static final int RESEND_SECONDS = 30;
    static final long SIGNUP_LIFETIME_MS = 10 * 60 * 1000L;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** A refusal: the HTTP status and the error code that the app's ApiErrorMapper reads as the body. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String code) {
            super(code);
            this.status = status;
        }
    }

    static final class Account {
        final String uuid = UUID.randomUUID().toString();
        final int id;
        final String email;
        final String ki = token();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final Map<String, JSONObject> peripherals = new LinkedHashMap<>();
        /** scope uuid -> device uuid -> last sync time, as the devices report them. */
        final Map<String, Map<String, Long>> statuses = new LinkedHashMap<>();
        final List<byte[]> cloudBackups = new ArrayList<>();
        /** item uuid -> its latest metadata (batchUpdateItemsMetadata). */
        final Map<String, JSONObject> itemsMetadata = new LinkedHashMap<>();
        /** The user's password health as a device last reported it (updateUserSecurity), or null. */
        JSONObject security;
        /** The account's personal profile and its personal folder, made with the account. */
        final String profileUuid = UUID.randomUUID().toString();
        final String personalFolderUuid = UUID.randomUUID().toString();
        /** The device of the last signup/verify: the app authenticates its socket after it without a device uuid. */
        String lastVerifiedDevice;

        Account(int id, String email) {
            this.id = id;
            this.email = email;
        }
    }

    static final class Device {
        final String uuid;
        final String publicKeyText;
        final PublicKey publicKey;
        final Account account;
        final JSONObject details;

        Device(String uuid, String publicKeyText, Account account, JSONObject details) {
            this.uuid = uuid;
            this.publicKeyText = publicKeyText;
            this.publicKey = parseKey(publicKeyText);
            this.account = account;
            this.details = details;
        }

        boolean verifies(String signed, String signature) {
            try {
                Signature verifier = Signature.getInstance("SHA256withRSA");
                verifier.initVerify(publicKey);
                verifier.update(signed.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                return verifier.verify(Base64.getMimeDecoder().decode(signature));
            } catch (Exception e) {
                return false;
            }
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("uuid", uuid);
            json.put("userUuid", account.uuid);
            for (String key : new String[] {"name", "os", "platform", "deviceVersion", "appVersion"}) {
                json.put(key, details.optString(key));
            }
            json.put("publicKey", publicKeyText);
            json.put("encryptionKeys", new JSONArray().put(publicKeyText));
            Long lastSync = account.statuses.getOrDefault("per_" + account.uuid, Map.of()).get(uuid);
            json.put("lastSync", lastSync == null ? 0L : lastSync);
            return json;
        }
    }

    private static final class Signup {
        final String sessionToken = token();
        final String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        final long createdAt = System.currentTimeMillis();
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> accountsByKi = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Signup> signups = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, List<String>> peerSyncQueues = new HashMap<>();
    /** backupId -> the key object of backupKi, and ki -> the dump of backupUser. */
    private final Map<String, JSONObject> keyBackups = new HashMap<>();
    private final Map<String, JSONObject> userBackups = new HashMap<>();
    /** backupId -> a backed-up folder's key entry of bulkSetScopeEncryptionKey (its scope under uuid, backupId, encryptionKey). */
    private final Map<String, JSONObject> scopeKeys = new HashMap<>();

    static String token() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static PublicKey parseKey(String text) {
        try {
            byte[] der = Base64.getMimeDecoder().decode(text);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            throw new ApiError(400, "invalid_params");
        }
    }

    /** POST signup: opens a pending sign-up (or log-in) for the address and e-mails its code. */
    JSONObject signup(String email, boolean skipIfExisting, String captcha) throws JSONException {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw new ApiError(400, "invalid_params");
        email = email.trim().toLowerCase();
        Signup previous = signups.get(email);
        boolean existing = accountsByEmail.containsKey(email);
        if (captcha == null || captcha.trim().isEmpty()) {
            // the code screen renews its pending session without a captcha: the same session and code
            if (previous == null || System.currentTimeMillis() - previous.createdAt > SIGNUP_LIFETIME_MS) {
                throw new ApiError(400, "captcha_failed");
            }
            return new JSONObject().put("status", "success").put("existing", existing)
                    .put("sessionToken", previous.sessionToken).put("timeout", RESEND_SECONDS);
        }
        if (!existing && !skipIfExisting) throw new ApiError(404, "email_not_found");
        if (previous != null && System.currentTimeMillis() - previous.createdAt < RESEND_SECONDS * 1000L) {
            throw new ApiError(429, "timeout_not_reached");
        }
        Signup signup = new Signup();
        signups.put(email, signup);
        lastCodes.put(email, signup.code);
        BackendServer.log("e-mail to " + email + ": your verification code is " + signup.code);
        return new JSONObject().put("status", "success").put("existing", existing)
                .put("sessionToken", signup.sessionToken).put("timeout", RESEND_SECONDS);
    }

    int cloudBackups(String email) {
        Account account = accountsByEmail.get(email);
        return account == null ? 0 : account.cloudBackups.size();
    }

    String lastCode(String email) {
        return email == null ? null : lastCodes.get(email.trim().toLowerCase());
    }

    /** POST signup/verify: checks the code, creates the account on first use, registers the device. */
    JSONObject verify(Map<String, String> form) throws JSONException {
        String email = form.getOrDefault("email", "").trim().toLowerCase();
        Signup signup = signups.get(email);
        if (signup == null) throw new ApiError(400, "no_pending_signup");
        if (!signup.sessionToken.equals(form.get("sessionToken"))) throw new ApiError(400, "token_not_found");
        if (System.currentTimeMillis() - signup.createdAt > SIGNUP_LIFETIME_MS) {
            signups.remove(email);
            throw new ApiError(400, "signup_request_expired");
        }
        if (!signup.code.equals(form.get("ki"))) throw new ApiError(400, "verification_code_failed");
        String deviceUuid = form.getOrDefault("deviceUuid", "");
        Device known = devices.get(deviceUuid);
        if (deviceUuid.isEmpty()) throw new ApiError(400, "invalid_params");
        // a device verified with another address leaves the account it was registered with
        if (known != null && !known.account.email.equals(email)) removeDevice(known.account, deviceUuid);
        JSONObject details = new JSONObject().put("os", form.getOrDefault("deviceOS", ""))
                .put("platform", form.getOrDefault("deviceOS", ""))
                .put("name", "")
                .put("deviceVersion", form.getOrDefault("deviceVersion", ""))
                .put("deviceSerial", form.getOrDefault("deviceSerial", ""))
                .put("appVersion", form.getOrDefault("appVersion", ""));
        Account account = accountsByEmail.get(email);
        boolean existing = account != null;
        if (!existing) account = new Account(accountsByEmail.size() + 1, email);
        addDevice(account, deviceUuid, form.get("pk"), details);
        account.lastVerifiedDevice = deviceUuid;
        signups.remove(email);
        accountsByEmail.put(email, account);
        accountsByKi.put(account.ki, account);
        return new JSONObject().put("status", "success").put("ki", account.ki).put("userUuid", account.uuid)
                .put("firstName", "").put("lastName", "").put("email", account.email)
                .put("userId", account.id).put("existing", existing);
    }

    Device addDevice(Account account, String uuid, String publicKey, JSONObject details) {
        Device device = new Device(uuid, publicKey, account, details);
        Device previous = devices.get(uuid);
        if (previous != null && previous.account != account) throw new ApiError(400, "invalid_params");
        devices.put(uuid, device);
        account.devices.put(uuid, device);
        return device;
    }

    /** A device that leaves the account: its key and its place in the account's device list go. */
    void removeDevice(Account account, String uuid) {
        Device device = account.devices.get(uuid);
        if (device == null) throw new ApiError(404, "device_not_found");
        account.devices.remove(uuid);
        devices.remove(uuid);
    }

    Account accountByKi(String ki) {
        return ki == null ? null : accountsByKi.get(ki);
    }

    JSONObject itemMetadata(String userUuid, String itemUuid) {
        for (Account account : accountsByEmail.values()) {
            if (account.uuid.equals(userUuid)) return account.itemsMetadata.get(itemUuid);
        }
        return null;
    }

    Account accountWithPeripheral(String ki) {
        for (Account account : accountsByEmail.values()) {
            if (account.peripherals.containsKey(ki)) return account;
        }
        return null;
    }

    Device device(String uuid) {
        return devices.get(uuid);
    }

    /** The devices a token issuer may stand for: the device itself, or each device of an account named by its user uuid. */
    List<Device> issuerKeys(String issuer) {
        Device device = devices.get(issuer);
        if (device != null) return List.of(device);
        for (Account account : accountsByEmail.values()) {
            if (account.uuid.equals(issuer)) return new ArrayList<>(account.devices.values());
        }
        return List.of();
    }

    /** The account's profiles as the app stores them (the keys a device sends them with on registration). */
    JSONArray profiles(Account account) throws JSONException {
        return new JSONArray().put(new JSONObject().put("companyUuid", account.profileUuid).put("companyId", 0)
                .put("companyName", "").put("personal", true).put("type", "PERSONAL").put("privilegeId", 1)
                .put("lastUpdated", System.currentTimeMillis()));
    }

    /** The account's folders, each with its members and their devices, unless the asking device knows its scope. */
    JSONArray folders(Account account, JSONArray folderUuids, JSONArray knownScopes) throws JSONException {
        String scope = "esf_" + account.profileUuid + "_" + account.personalFolderUuid;
        JSONArray folders = new JSONArray();
        if (knownScopes != null && knownScopes.toString().contains("\"" + scope + "\"")) return folders;
        if (folderUuids != null && folderUuids.length() > 0
                && !folderUuids.toString().contains("\"" + account.personalFolderUuid + "\"")) return folders;
        JSONArray devices = new JSONArray();
        for (Device device : account.devices.values()) {
            devices.put(device.toJson().put("publicKi", device.publicKeyText).put("roleUuid", "owner"));
        }
        JSONObject owner = new JSONObject().put("uuid", account.uuid).put("firstName", "").put("lastName", "")
                .put("phoneNumber", "").put("devices", devices);
        JSONObject details = new JSONObject().put("_id", account.id).put("uuid", account.personalFolderUuid)
                .put("name", "Personal").put("description", "").put("companyUuid", account.profileUuid).put("personal", true);
        return folders.put(new JSONObject().put("details", details).put("creatorUserId", account.uuid)
                .put("peers", new JSONArray().put(owner)));
    }

    void queuePeerSync(String deviceUuid, String token) {
        peerSyncQueues.computeIfAbsent(deviceUuid, k -> new ArrayList<>()).add(token);
    }

    List<String> takePeerSyncs(String deviceUuid) {
        List<String> queued = peerSyncQueues.remove(deviceUuid);
        return queued == null ? List.of() : queued;
    }

    void recordStatus(Account account, String scope, String deviceUuid, long lastSync) {
        account.statuses.computeIfAbsent(scope, k -> new LinkedHashMap<>()).put(deviceUuid, lastSync);
    }

    void backupKey(String backupId, JSONObject key) {
        keyBackups.put(backupId, key);
    }

    void backupUser(String ki, JSONObject backup) {
        userBackups.put(ki, backup);
    }

    JSONObject keyBackup(String backupId) {
        return keyBackups.get(backupId);
    }

    JSONObject userBackup(String ki) {
        return userBackups.get(ki);
    }

    void scopeKey(JSONObject entry) {
        scopeKeys.put(entry.optString("backupId"), entry);
    }

    /** The key entry of a backed-up folder, when the backup id was registered for that scope. */
    JSONObject scopeKey(String scopeUuid, String backupId) {
        JSONObject entry = scopeKeys.get(backupId);
        return entry != null && scopeUuid.equals(entry.optString("scopeUuid", entry.optString("uuid"))) ? entry : null;
    }

    /** Company-data updates that wait for an account (getUpdateCompanyData hands them over once). */
    private final Map<String, JSONArray> companyData = new HashMap<>();

    void queueCompanyData(String userUuid, JSONObject update) {
        companyData.computeIfAbsent(userUuid, uuid -> new JSONArray()).put(update);
    }

    JSONArray takeCompanyData(String userUuid) {
        JSONArray updates = companyData.remove(userUuid);
        return updates == null ? new JSONArray() : updates;
    }

    void deleteAccount(Account account) {
        accountsByEmail.remove(account.email);
        accountsByKi.remove(account.ki);
        for (String uuid : account.devices.keySet()) {
            devices.remove(uuid);
            peerSyncQueues.remove(uuid);
        }
        keyBackups.values().removeIf(backup -> account.uuid.equals(backup.optString("userUuid")));
        userBackups.values().removeIf(backup -> account.uuid.equals(backup.optString("userUuid")));
        scopeKeys.values().removeIf(entry -> account.uuid.equals(entry.optString("userUuid")));
    }
}
