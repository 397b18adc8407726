// Stand-in for the product's backend server: the socket.io side. A socket
// joins an account with "authenticate" (or "device_connected" carrying the account's ki as username);
// the server answers its own events (backups, device registration, pairing rendezvous, peripherals,
// account closing), passes peer-sync requests and statuses between the account's devices, and
// relays the other events between the account's devices and its paired browser extensions.
package server;

import io.socket.socketio.server.SocketIoSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SocketEvents {
    /** One connected socket: the app on a device, or a browser extension (peripheral). */
    static final class Conn {
        final SocketIoSocket socket;
        Store.Account account;
        String deviceUuid;
        /** Device uuid told in connection.ready before the device has an account. */
        String announcedUuid;
        /** The other side of a pairing-code session (connection.init / connection.do). */
        Conn pairedWith;
        /** The registration id of the pairing link a new device shows (initiateDeviceRegistration). */
        String pairingRid;
        /** A peripheral's pairing ki, and the device whose "scanned" waits for its answer. */
        String peripheralKi;
        Conn scanner;

        Conn(SocketIoSocket socket) {
            this.socket = socket;
        }
    }

    /**
     * Messages collected under the store's lock and sent after it is released, in order, on one
     * sender thread: engine.io handles a socket's packets holding that socket's lock, so two sockets
     * sending to each other from there would each wait for the other's lock.
     */
    static final class Outbox {
        private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "backend-socket-sender");
            thread.setDaemon(true);
            return thread;
        });
        private final List<Object[]> messages = new ArrayList<>();

        void send(Conn to, String event, Object data) {
            messages.add(new Object[] {to, event, data});
        }

        void flush() {
            SENDER.execute(() -> {
                for (Object[] m : messages) {
                    Conn to = (Conn) m[0];
                    if (to.socket.isConnected()) to.socket.send((String) m[1], m[2]);
                }
            });
        }
    }

    private final Store store;
    private final List<Conn> conns = new ArrayList<>();
    private final Map<String, Conn> pairingCodes = new HashMap<>();
    /** The last data each account's app sockets sent on each event ("userUuid event"), for answers the tests read. */
    private final Map<String, JSONObject> lastSent = new HashMap<>();

    SocketEvents(Store store) {
        this.store = store;
    }

    void connected(SocketIoSocket socket) {
        Conn conn = new Conn(socket);
        synchronized (store) {
            conns.add(conn);
        }
        socket.registerAllEventListener((event, args) -> {
            Outbox out = new Outbox();
            synchronized (store) {
                try {
                    on(conn, event, args, out);
                } catch (JSONException | RuntimeException e) {
                    BackendServer.log("socket event " + event + " failed: " + e);
                }
            }
            out.flush();
            Object last = args.length > 0 ? args[args.length - 1] : null;
            if (last instanceof SocketIoSocket.ReceivedByLocalAcknowledgementCallback) {
                ((SocketIoSocket.ReceivedByLocalAcknowledgementCallback) last)
                        .sendAcknowledgement(new JSONObject(Map.of("status", "success")));
            }
        });
        socket.on("disconnect", args -> {
            synchronized (store) {
                conns.remove(conn);
                pairingCodes.values().removeIf(c -> c == conn);
            }
        });
    }

    /** The first argument as an object: a JSON object, JSON text, or a token signed by a device. */
    private JSONObject payload(Conn conn, Object[] args) throws JSONException {
        Object first = args.length > 0 ? args[0] : null;
        if (first instanceof String && ((String) first).trim().startsWith("{")) first = new JSONObject((String) first);
        String jwt = first instanceof String ? (String) first
                : first instanceof JSONObject && ((JSONObject) first).length() == 1 ? ((JSONObject) first).optString("jwt", null)
                : null;
        if (jwt != null) {
            Token token = Token.verify(jwt, store);
            conn.account = token.issuer.account;
            conn.deviceUuid = token.issuer.uuid;
            JSONObject dat = token.body().optJSONObject("dat");
            return dat == null ? new JSONObject() : dat;
        }
        return first instanceof JSONObject ? (JSONObject) first : new JSONObject();
    }

    private void on(Conn conn, String event, Object[] args, Outbox out) throws JSONException {
        JSONObject data = payload(conn, args);
        switch (event) {
            case "device_connected": deviceConnected(conn, data); return;
            case "authenticate": out.send(conn, event, authenticate(conn, data)); return;
            case "connection.ready": connectionReady(conn, data, out); return;
            case "connection.init": connectionInit(conn, data, out); return;
            case "connection.do": connectionDo(conn, data, out); return;
            case "restoreUser": out.send(conn, event, restoreUser(data)); return;
            case "scanned": scanned(conn, data, out); return;
            case "initiateDeviceRegistration":
                conn.announcedUuid = data.optString("uuid");
                conn.pairingRid = data.optString("rid");
                return;
            default: break;
        }
        Store.Account account = conn.account;
        if (account == null) {
            BackendServer.log("socket event " + event + " from a socket with no account: dropped");
            return;
        }
        if (conn.peripheralKi == null) lastSent.put(account.uuid + " " + event, data);
        switch (event) {
            case "registerDevice": registerDevice(conn, data, out); return;
            case "scannedDevice": scannedDevice(conn, data, out); return;
            case "backupKi":
                store.backupKey(data.optString("backupId"), new JSONObject().put("ki", data.opt("ki")).put("userUuid", account.uuid));
                out.send(conn, event, success().put("backupId", data.optString("backupId")));
                return;
            case "backupUser":
                store.backupUser(data.optString("ki"), new JSONObject().put("dump", data.optString("dump"))
                        .put("backupFormatVersion", data.optString("backupFormatVersion", "3"))
                        .put("timestamp", System.currentTimeMillis()).put("userUuid", account.uuid));
                out.send(conn, event, success());
                return;
            case "peripherals":
                JSONArray list = new JSONArray();
                for (JSONObject peripheral : account.peripherals.values()) list.put(peripheralJson(account, peripheral));
                out.send(conn, event, success().put("peripherals", list));
                return;
            case "deauthPeripherals": deauthPeripherals(conn, data, out); return;
            case "getCompanyAdmins":
                // no call of this server creates a company, so no company has admins
                out.send(conn, event, success().put("companyUuid", data.optString("companyUuid")).put("admins", new JSONArray()));
                return;
            case "closeMykiAccount":
                store.deleteAccount(account);
                for (Conn other : accountConns(account)) {
                    out.send(other, event, success());
                    other.account = null;
                    other.deviceUuid = null;
                }
                return;
            case "peerSyncStatus":
            case "peerSyncRequest":
                peerSync(conn, event, data, out);
                return;
            case "requestUserItem":
                // {"response": request} is a device handing a request on to its own screens, not an answer
                if (data.has("response")) return;
                break;
            default:
                break;
        }
        // an extension's events go to the account's devices, a device's to the account's extensions
        // (devices take peerConnect, requestUserItem, data, ... as requests from extensions)
        Object original = args.length > 0 && (args[0] instanceof JSONObject || args[0] instanceof String) ? args[0] : data;
        for (Conn other : accountConns(account)) {
            if (other != conn && (conn.peripheralKi == null) != (other.peripheralKi == null)) out.send(other, event, original);
        }
    }

    /**
     * Device to device: {scope, lastSync, audience} (one target) or {.., audiences: [...]} (several;
     * neither: all other devices) reaches each target with "audience" = the sending device.
     */
    private void peerSync(Conn conn, String event, JSONObject data, Outbox out) throws JSONException {
        if (conn.deviceUuid == null) {
            BackendServer.log("socket event " + event + " from a socket with no device: dropped");
            return;
        }
        if (event.equals("peerSyncStatus") && data.has("scope")) {
            store.recordStatus(conn.account, data.optString("scope"), conn.deviceUuid, data.optLong("lastSync"));
        }
        JSONArray audiences = data.optJSONArray("audiences");
        String audience = data.optString("audience");
        for (Conn other : accountConns(conn.account)) {
            if (other == conn || other.deviceUuid == null || other.deviceUuid.equals(conn.deviceUuid)) continue;
            boolean target = audiences != null ? audiences.toString().contains("\"" + other.deviceUuid + "\"")
                    : audience.isEmpty() || audience.equals(other.deviceUuid);
            if (target) out.send(other, event, new JSONObject(data.toString()).put("audience", conn.deviceUuid));
        }
    }

    private static JSONObject success() throws JSONException {
        return new JSONObject().put("status", "success");
    }

    private static JSONObject error(String code) throws JSONException {
        return new JSONObject().put("status", "error").put("errorCode", code).put("errorMessage", code);
    }

    private List<Conn> accountConns(Store.Account account) {
        List<Conn> result = new ArrayList<>();
        for (Conn conn : conns) if (conn.account == account) result.add(conn);
        return result;
    }

    private void deviceConnected(Conn conn, JSONObject data) throws JSONException {
        Store.Account account = store.accountByKi(data.optString("username", null));
        if (account != null && conn.account == null) {
            conn.account = account;
            conn.deviceUuid = connectedDevice(conn, account, data);
        } else if (data.has("ki") && account == null) {
            // a peripheral showing its pairing code; one paired before joins its account again
            conn.peripheralKi = data.optString("ki");
            conn.account = store.accountWithPeripheral(conn.peripheralKi);
            if (conn.account != null) conn.account.peripherals.get(conn.peripheralKi).put("lastConnectedDate", System.currentTimeMillis());
        }
    }

    /**
     * The device a socket of the account speaks for: the one named in its query, else the newest of
     * the account's devices with the serial and version that device_connected reports and no socket yet.
     */
    private String connectedDevice(Conn conn, Store.Account account, JSONObject data) {
        String named = conn.socket.getInitialQuery().get("deviceUuid");
        if (named != null && account.devices.containsKey(named)) return named;
        List<Store.Device> devices = new ArrayList<>(account.devices.values());
        java.util.Collections.reverse(devices);
        for (Store.Device device : devices) {
            boolean same = device.details.optString("deviceSerial").equals(data.optString("device_serial"))
                    && device.details.optString("deviceVersion").equals(data.optString("device_version"));
            boolean taken = false;
            for (Conn other : accountConns(account)) taken |= device.uuid.equals(other.deviceUuid);
            if (same && !taken) return device.uuid;
        }
        return null;
    }

    private JSONObject authenticate(Conn conn, JSONObject data) throws JSONException {
        Store.Account account = conn.account != null && !data.has("ki") ? conn.account : store.accountByKi(data.optString("ki", null));
        String fallback = conn.deviceUuid != null && conn.account == account ? conn.deviceUuid : conn.socket.getInitialQuery().get("deviceUuid");
        String deviceUuid = data.optString("deviceUuid", fallback != null || account == null ? fallback : account.lastVerifiedDevice);
        if (account == null || deviceUuid != null && !account.devices.containsKey(deviceUuid)) {
            return error("authentication_failed");
        }
        conn.account = account;
        conn.deviceUuid = deviceUuid;
        return success().put("userUuid", account.uuid).put("deviceUuid", deviceUuid == null ? "" : deviceUuid);
    }

    private void connectionReady(Conn conn, JSONObject data, Outbox out) throws JSONException {
        String code = data.optString("code");
        JSONObject device = data.optJSONObject("device");
        if (code.isEmpty() || device == null) {
            out.send(conn, "connection.ready.cb", error("invalid_params"));
            return;
        }
        conn.announcedUuid = device.optString("uuid");
        pairingCodes.put(code, conn);
        out.send(conn, "connection.ready.cb", success());
    }

    private void connectionInit(Conn conn, JSONObject data, Outbox out) throws JSONException {
        Conn waiting = pairingCodes.get(data.optString("code"));
        if (conn.account == null) {
            out.send(conn, "connection.init.cb", error("not_authenticated"));
        } else if (waiting == null || waiting == conn) {
            out.send(conn, "connection.init.cb", error("code_not_found"));
        } else {
            pairingCodes.remove(data.optString("code"));
            waiting.pairedWith = conn;
            conn.pairedWith = waiting;
            out.send(waiting, "connection.init", data);
            out.send(conn, "connection.init.cb", success());
        }
    }

    private void connectionDo(Conn conn, JSONObject data, Outbox out) throws JSONException {
        Conn peer = conn.pairedWith;
        if (peer == null || !conns.contains(peer)) {
            out.send(conn, "connection.do.cb", error("no_connection"));
            return;
        }
        out.send(peer, "connection.do", new JSONObject().put("data", data.optString("data")).put("uuid", conn.announcedUuid));
        out.send(conn, "connection.do.cb", success());
    }

    /** A device of the account adds the device that showed it the pairing code; that device gets the user data. */
    private void registerDevice(Conn conn, JSONObject data, Outbox out) throws JSONException {
        JSONObject details = data.optJSONObject("deviceDetails");
        String uuid = details == null ? "" : details.optString("uuid");
        Conn newcomer = null;
        for (Conn other : conns) if (!uuid.isEmpty() && uuid.equals(other.announcedUuid)) newcomer = other;
        if (newcomer == null) {
            out.send(conn, "registerDevice", error("device_not_connected"));
            return;
        }
        try {
            store.addDevice(conn.account, uuid, details.optString("publicKi"), details);
        } catch (Store.ApiError e) {
            out.send(conn, "registerDevice", error(e.getMessage()));
            return;
        }
        out.send(newcomer, "confirmDeviceRegistration", success().put("user", data.optString("user")));
        out.send(conn, "registerDevice", success().put("deviceUuid", uuid));
    }

    /** A device of the account scanned a new device's pairing link: that device learns it, the scanner gets its details. */
    private void scannedDevice(Conn conn, JSONObject data, Outbox out) throws JSONException {
        Conn shown = null;
        for (Conn other : conns) {
            if (other.pairingRid != null && other.pairingRid.equals(data.optString("rid")) && other.announcedUuid.equals(data.optString("uuid"))) shown = other;
        }
        if (shown == null) {
            out.send(conn, "scannedDevice", error("device_not_found"));
            return;
        }
        out.send(shown, "scannedDevice", success());
        out.send(conn, "scannedDevice", success().put("deviceDetails", new JSONObject().put("uuid", shown.announcedUuid)));
    }

    /** Answers from backupKi (the key, by backupId) and backupUser (the dump, by ki); needs no account. */
    private JSONObject restoreUser(JSONObject data) throws JSONException {
        JSONObject key = store.keyBackup(data.optString("backupId"));
        JSONObject user = store.userBackup(data.optString("ki"));
        if (key == null && user == null) return new JSONObject().put("status", "error").put("error_bckp", "backup_not_found");
        JSONObject reply = success();
        if (key != null) reply.put("ki", key.opt("ki"));
        if (user != null) {
            reply.put("dump", user.optString("dump")).put("timestamp", user.optLong("timestamp"))
                    .put("backupFormatVersion", user.optString("backupFormatVersion"));
        }
        return reply;
    }

    /** From a device: ask the peripheral showing that ki. From the peripheral: its answer, which pairs it on success. */
    private void scanned(Conn conn, JSONObject data, Outbox out) throws JSONException {
        Conn device = conn.scanner;
        if (device != null) {
            conn.scanner = null;
            JSONObject peripheral = data.optJSONObject("peripheral");
            if ("success".equalsIgnoreCase(data.optString("status")) && peripheral != null && device.account != null) {
                // known by its auth ki where its answer gives one, else by the ki it showed
                peripheral.put("ki", peripheral.optString("ki", conn.peripheralKi)).put("lastConnectedDate", System.currentTimeMillis());
                device.account.peripherals.put(conn.peripheralKi, peripheral);
                conn.account = device.account;
            }
            out.send(device, "scanned", data);
            return;
        }
        Conn shown = null;
        for (Conn other : conns) if (other.peripheralKi != null && other.peripheralKi.equals(data.optString("ki"))) shown = other;
        if (conn.account == null || shown == null) {
            out.send(conn, "scanned", error(conn.account == null ? "not_authenticated" : "peripheral_not_found"));
            return;
        }
        shown.scanner = conn;
        out.send(shown, "scanned", new JSONObject(data.toString()).put("userUuid", conn.account.uuid)
                .put("deviceUuid", conn.deviceUuid == null ? "" : conn.deviceUuid));
    }

    private JSONObject peripheralJson(Store.Account account, JSONObject stored) throws JSONException {
        JSONObject json = new JSONObject(stored.toString());
        String ki = stored.optString("ki");
        boolean connected = false;
        for (Conn conn : conns) connected |= conn.account == account && conn.peripheralKi != null && account.peripherals.get(conn.peripheralKi) == stored;
        for (String key : new String[] {"color", "browser", "browser_version", "os", "os_version", "platform", "extension_version"}) {
            json.put(key, stored.optString(key));
        }
        json.put("uid", stored.optString("uid", ki));
        json.put("connected", connected);
        json.put("lastConnectedDate", stored.optLong("lastConnectedDate"));
        return json;
    }

    private void deauthPeripherals(Conn conn, JSONObject data, Outbox out) throws JSONException {
        Store.Account account = conn.account;
        String ki = data.optString("ki", null);
        Iterator<String> keys = account.peripherals.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            if (ki != null && !ki.equals(key) && !ki.equals(account.peripherals.get(key).optString("ki"))) continue;
            keys.remove();
            for (Conn other : accountConns(account)) {
                if (key.equals(other.peripheralKi)) {
                    out.send(other, "deauthPeripherals", new JSONObject().put("ki", key));
                    other.account = null;
                }
            }
        }
        out.send(conn, "deauthPeripherals", success());
    }

    /** Server side: an event of the server's own to the account's app sockets (not its extensions'). */
    void sendToAccount(String userUuid, String event, Object data) {
        Outbox out = new Outbox();
        synchronized (store) {
            for (Conn conn : conns) {
                if (conn.account != null && conn.peripheralKi == null && conn.account.uuid.equals(userUuid)) out.send(conn, event, data);
            }
        }
        out.flush();
    }

    /** The last data the account's app sockets sent on this event (an answer to the server's own event), or null. */
    JSONObject lastSent(String userUuid, String event) {
        synchronized (store) {
            return lastSent.get(userUuid + " " + event);
        }
    }

    /** REST side: tells the connected sockets of a device that peer-sync tokens wait for it (peerSyncAvailable). */
    void peerSyncAvailable(Store.Account account, String deviceUuid, Outbox out) throws JSONException {
        for (Conn conn : accountConns(account)) {
            if (deviceUuid.equals(conn.deviceUuid)) out.send(conn, "peerSyncAvailable", new JSONObject());
        }
    }

    /** REST side: hands a token addressed to a peripheral ("ext_" + its uid or ki) to its socket. */
    boolean relayToPeripheral(Store.Account account, String target, String event, String jwt, Outbox out) throws JSONException {
        boolean sent = false;
        for (Conn conn : accountConns(account)) {
            JSONObject stored = conn.peripheralKi == null ? null : account.peripherals.get(conn.peripheralKi);
            if (stored != null && (target.equals(conn.peripheralKi) || target.equals(stored.optString("uid")) || target.equals(stored.optString("ki")))) {
                out.send(conn, event, new JSONObject().put("jwt", jwt));
                sent = true;
            }
        }
        return sent;
    }

    /** REST side: the scopes of the account's devices and their reported last syncs (peer_sync/get). */
    static Map<String, JSONArray> scopesData(Store.Account account) throws JSONException {
        Map<String, JSONArray> scopes = new LinkedHashMap<>();
        Map<String, Map<String, Long>> statuses = new LinkedHashMap<>(account.statuses);
        // The app's personal scope is "per_" + the account's user uuid (OperationScope(userUuid, "PERSONAL")).
        String personal = "per_" + account.uuid;
        statuses.putIfAbsent(personal, Map.of());
        for (Map.Entry<String, Map<String, Long>> scope : statuses.entrySet()) {
            JSONArray entries = new JSONArray();
            for (String device : account.devices.keySet()) {
                Long lastSync = scope.getValue().get(device);
                if (lastSync == null && !scope.getKey().equals(personal)) continue;
                entries.put(new JSONObject().put("deviceUuid", device).put("lastSync", lastSync == null ? 0L : lastSync).put("roleUuid", ""));
            }
            scopes.put(scope.getKey(), entries);
        }
        return scopes;
    }
}
