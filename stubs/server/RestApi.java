// Stand-in for the product's backend server: the REST side. Every call is a
// POST: signup and signup/verify with plain form fields, the others with a signed "jwt" form field
// (cloud_backups/upload: a "jwt" header and a multipart "backup" file). Answers are JSON; a refusal is
// an HTTP error whose body is the error code alone, as the app's ApiErrorMapper reads it.
package server;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.Part;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RestApi extends HttpServlet {
    private final Store store;
    private final SocketEvents sockets;

    RestApi(Store store, SocketEvents sockets) {
        this.store = store;
        this.sockets = sockets;
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = request.getRequestURI().replaceAll("^/+|/+$", "");
        String text;
        SocketEvents.Outbox out = new SocketEvents.Outbox();
        try {
            byte[] upload = path.equals("cloud_backups/upload") ? readPart(request, "backup") : null;
            Map<String, String> form = new HashMap<>();
            if (upload == null) request.getParameterMap().forEach((k, v) -> form.put(k, v[0]));
            synchronized (store) {
                text = answer(path, form, request.getHeader("jwt"), upload, out).toString();
            }
            response.setStatus(200);
            response.setContentType("application/json");
        } catch (Store.ApiError e) {
            BackendServer.log("POST /" + path + " refused: " + e.getMessage());
            text = e.getMessage();
            response.setStatus(e.status);
            response.setContentType("text/plain");
        } catch (JSONException | RuntimeException e) {
            BackendServer.log("POST /" + path + " failed: " + e);
            text = "invalid_params";
            response.setStatus(400);
            response.setContentType("text/plain");
        }
        out.flush();
        response.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readPart(HttpServletRequest request, String name) throws IOException {
        try {
            Part part = request.getPart(name);
            if (part == null) throw new Store.ApiError(400, "invalid_params");
            try (InputStream in = part.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (jakarta.servlet.ServletException | IllegalStateException e) {
            throw new Store.ApiError(400, "invalid_params");
        }
    }

    private Object answer(String path, Map<String, String> form, String headerJwt, byte[] upload, SocketEvents.Outbox out) throws JSONException {
        switch (path) {
            case "signup":
                return store.signup(form.get("email"), Boolean.parseBoolean(form.get("skipIfExisting")), form.get("captcha"));
            case "signup/verify":
                return store.verify(form);
            case "peer_sync":
            case "peer_sync/batch":
                return postPeerSyncs(form.get("jwt"), out);
            case "peer_sync/get":
                return getPeerSyncs(Token.verify(form.get("jwt"), store));
            case "cloud_backups/upload":
                Token token = Token.verify(headerJwt, store);
                token.issuer.account.cloudBackups.add(upload);
                return success().put("size", upload.length);
            case "request":
                return request(Token.verify(form.get("jwt"), store), out);
            default:
                throw new Store.ApiError(404, "not_found");
        }
    }

    private static JSONObject success() throws JSONException {
        return new JSONObject().put("status", "success");
    }

    /** Queues each peer-sync token (one, or a JSON array of them) for its audience device. */
    private JSONObject postPeerSyncs(String field, SocketEvents.Outbox out) throws JSONException {
        JSONArray tokens = field != null && field.trim().startsWith("[") ? new JSONArray(field) : new JSONArray().put(field);
        int queued = 0;
        for (int i = 0; i < tokens.length(); i++) {
            Token token;
            try {
                token = Token.verify(tokens.optString(i), store);
            } catch (Store.ApiError e) {
                BackendServer.log("peer_sync token refused: " + e.getMessage());
                continue;
            }
            String audience = token.header.optString("aud");
            if (audience.equals("server")) {
                // a device's (un)subscription or scope release: taken, nothing is queued
                BackendServer.log("peer_sync to the server: " + token.header.optString("evt"));
                queued++;
                continue;
            }
            if (store.device(audience) == null) continue;
            store.queuePeerSync(audience, token.raw);
            sockets.peerSyncAvailable(store.device(audience).account, audience, out);
            queued++;
        }
        if (queued == 0) throw new Store.ApiError(400, "invalid_params");
        return success().put("queued", queued);
    }

    /** Hands the issuing device what was queued for it, with the account's scopes and sync statuses. */
    private JSONObject getPeerSyncs(Token token) throws JSONException {
        Store.Account account = token.issuer.account;
        JSONObject statuses = new JSONObject();
        for (Map.Entry<String, Map<String, Long>> scope : account.statuses.entrySet()) {
            statuses.put(scope.getKey(), new JSONObject(scope.getValue()));
        }
        JSONObject scopesData = new JSONObject();
        for (Map.Entry<String, JSONArray> scope : SocketEvents.scopesData(account).entrySet()) {
            scopesData.put(scope.getKey(), scope.getValue());
        }
        return success().put("data", new JSONArray(store.takePeerSyncs(token.issuer.uuid)))
                .put("statuses", statuses).put("scopesData", scopesData);
    }

    /** POST request: a server-bound event {"evt", "dat"}, or a token that the server hands to a peripheral. */
    private JSONObject request(Token token, SocketEvents.Outbox out) throws JSONException {
        JSONObject body = token.body();
        String event = body.optString("evt");
        JSONObject data = body.optJSONObject("dat");
        Store.Account account = token.issuer.account;
        String audience = token.header.optString("aud");
        if (audience.startsWith("ext_")) {
            if (!sockets.relayToPeripheral(account, audience.substring(4), event, token.raw, out)) {
                throw new Store.ApiError(404, "peripheral_not_found");
            }
            return success();
        }
        switch (event) {
            case "getUserDevices":
            case "requestUserDevices":
                JSONArray wanted = data == null ? null : data.optJSONArray("deviceIds");
                JSONArray devices = new JSONArray();
                for (Store.Device device : account.devices.values()) {
                    if (wanted == null || wanted.toString().contains("\"" + device.uuid + "\"")) devices.put(device.toJson());
                }
                return success().put("data", devices);
            case "unsubscribe":
                // a device that leaves the personal scope leaves the account
                if (data == null || data.optString("deviceUuid").isEmpty()) throw new Store.ApiError(400, "invalid_params");
                if ("PERSONAL".equals(data.optString("scope"))) store.removeDevice(account, data.optString("deviceUuid"));
                return success();
            case "getUpdateCompanyData":
                // company data comes only from company calls: the updates a test queued for the account
                return success().put("data", store.takeCompanyData(account.uuid));
            case "batchUpdateItemsMetadata":
            case "postMetadata":
                // the changed items' metadata, kept by item for the account's audit
                JSONArray items = data == null ? null : data.optJSONArray("items");
                if (items == null) throw new Store.ApiError(400, "invalid_params");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item != null) account.itemsMetadata.put(item.optString("itemUuid", item.optString("uuid")), item);
                }
                return success().put("updated", items.length());
            case "updateUserSecurity":
            case "batchUpdateMetadataAndSecurity":
                // the user's password health (the combined event: with the changed logins' metadata and their folders')
                JSONObject userData = "updateUserSecurity".equals(event) ? data : data == null ? null : data.optJSONObject("userData");
                if (userData == null || userData.optJSONObject("security") == null) throw new Store.ApiError(400, "invalid_params");
                account.security = userData.getJSONObject("security");
                JSONArray changed = data.optJSONObject("metaData") == null ? null : data.getJSONObject("metaData").optJSONArray("items");
                for (int i = 0; changed != null && i < changed.length(); i++) {
                    account.itemsMetadata.put(changed.getJSONObject(i).optString("itemUuid"), changed.getJSONObject(i));
                }
                return success();
            case "requestMissingFolders":
                // the personal folder (shared folders come only from sharing calls, and this server has none)
                return success().put("profiles", store.profiles(account)).put("sharedFolders", store.folders(account,
                        data == null ? null : data.optJSONArray("folderUuids"), data == null ? null : data.optJSONArray("knownScopes")));
            case "bulkSetScopeEncryptionKey":
                // a backup's folder keys, each under its folder's backup id
                JSONArray scopes = data == null ? null : data.optJSONArray("scopes");
                if (scopes == null) throw new Store.ApiError(400, "invalid_params");
                for (int i = 0; i < scopes.length(); i++) {
                    JSONObject scope = scopes.optJSONObject(i);
                    if (scope != null) store.scopeKey(new JSONObject(scope.toString()).put("userUuid", account.uuid));
                }
                return success();
            case "batchVerifyReclaimFolders":
                return success().put("sharedFolders", reclaimFolders(account, data == null ? null : data.optJSONArray("sharedFolders")));
            default:
                throw new Store.ApiError(400, "invalid_params");
        }
    }

    /**
     * Each restored folder (scopeUuid "esf_<companyUuid>_<sharedFolderUuid>", backupId) gets its key back when the
     * asking account backed it up, or an error.
     */
    private JSONArray reclaimFolders(Store.Account account, JSONArray folders) throws JSONException {
        if (folders == null) throw new Store.ApiError(400, "invalid_params");
        JSONArray answers = new JSONArray();
        for (int i = 0; i < folders.length(); i++) {
            JSONObject folder = folders.getJSONObject(i);
            String scopeUuid = folder.optString("scopeUuid");
            JSONObject entry = store.scopeKey(scopeUuid, folder.optString("backupId"));
            String[] parts = scopeUuid.split("_", 3);
            if (entry == null || parts.length != 3 || !account.uuid.equals(entry.optString("userUuid"))) {
                answers.put(new JSONObject().put("status", "error").put("scopeUuid", scopeUuid).put("error", "backup_not_found"));
                continue;
            }
            answers.put(success().put("encryptionKey", entry.opt("encryptionKey")).put("companyUuid", parts[1])
                    .put("sharedFolderUuid", parts[2]).put("policy", new JSONArray()).put("peers", new JSONArray()));
        }
        return answers;
    }
}
