// Stand-in for the product's backend server: reads and checks the JWTs that
// the app signs (P1.P2.SIG: Base64 of the header JSON, Base64 of the body or an encrypted payload,
// Base64 of SHA256withRSA over "P1.P2" made with the issuing device's key).
package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

final class Token {
    /** Clock difference allowed on exp, in milliseconds. */
    private static final long SKEW_MS = 60_000L;

    final String raw;
    final JSONObject header;
    final String payload;
    final Store.Device issuer;

    private Token(String raw, JSONObject header, String payload, Store.Device issuer) {
        this.raw = raw;
        this.header = header;
        this.payload = payload;
        this.issuer = issuer;
    }

    /** Parses the token and finds the stored key that made its signature, or refuses it. */
    static Token verify(String raw, Store store) {
        String[] parts = raw == null ? new String[0] : raw.trim().split("\\.");
        if (parts.length != 3) throw new Store.ApiError(401, "invalid_token");
        JSONObject header;
        try {
            header = new JSONObject(decode(parts[0]));
        } catch (JSONException | RuntimeException e) {
            throw new Store.ApiError(401, "invalid_token");
        }
        Store.Device signer = null;
        for (Store.Device device : store.issuerKeys(header.optString("iss"))) {
            if (device.verifies(parts[0] + "." + parts[1], parts[2])) signer = device;
        }
        if (signer == null) throw new Store.ApiError(401, "invalid_signature");
        // exp is epoch seconds in server-bound tokens and epoch milliseconds in peer-sync claims
        long exp = header.optLong("exp", 0L);
        long expMs = exp < 100_000_000_000L ? exp * 1000L : exp;
        if (exp > 0 && System.currentTimeMillis() > expMs + SKEW_MS) throw new Store.ApiError(401, "token_expired");
        return new Token(raw.trim(), header, parts[1], signer);
    }

    /** The body of a server-bound token: {"evt": event, "dat": data}. */
    JSONObject body() {
        try {
            return new JSONObject(decode(payload));
        } catch (JSONException | RuntimeException e) {
            throw new Store.ApiError(400, "invalid_params");
        }
    }

    static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}
