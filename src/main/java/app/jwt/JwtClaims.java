/*
 * Carries a token's claims, maps them to and from JSON under short keys, and checks whether they
 * suit a given audience. Three constructors build the claims: from explicit values, from values
 * with the version fixed at 2.1 and no target, or from parsed JSON.
 */
package app.jwt;

import app.model.OperationScope;

import org.json.JSONException;
import org.json.JSONObject;

public class JwtClaims {

    public final String version;
    public final String issuer;
    public final String audience;
    public final long interval;
    public final long issuedAt;
    public final long expiresAt;
    public final String event;
    public String target;
    public final OperationScope scope;

    public JwtClaims(String version, String issuer, String audience, long interval, long issuedAt, long expiresAt, String event, OperationScope scope, String target) {
        this.version = version;
        this.issuer = issuer;
        this.audience = audience;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
        this.event = event;
        this.scope = scope;
        this.interval = interval;
        this.target = target;
    }

    /**
     * Leaves target null, so toJson omits tgt for claims built this way.
     */
    public JwtClaims(String issuer, String audience, long interval, long issuedAt, long expiresAt, String event, OperationScope scope) {
        this.version = "2.1";
        this.issuer = issuer;
        this.audience = audience;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
        this.event = event;
        this.scope = scope;
        this.interval = interval;
    }

    /**
     * Missing keys read as empty strings or zero, so target is never null here, and toJson then
     * writes an empty tgt.
     */
    public JwtClaims(JSONObject json) {
        this.version = json.optString("ver");
        this.issuer = json.optString("iss");
        this.audience = json.optString("aud");
        this.issuedAt = json.optLong("iat");
        this.interval = json.optLong("ifr");
        this.expiresAt = json.optLong("exp");
        this.event = json.optString("evt");
        this.target = json.optString("tgt");
        this.scope = new OperationScope(json.optString("scp"));
    }

    /**
     * Writes every field, with issuedAt, interval and expiresAt as numbers, under the same keys
     * the JSON constructor reads.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("ver", version);
        json.put("iss", issuer);
        json.put("aud", audience);
        json.put("iat", issuedAt);
        json.put("ifr", interval);
        json.put("exp", expiresAt);
        json.put("evt", event);
        json.put("scp", scope.getUuid()); // Scope is serialized by its scope UUID
        if(target != null) {
            json.put("tgt", target); // Target is optional
        }
        return json;
    }

    /** The name SyncCallbacks checks the claims against this device under. */
    public final boolean validateDevice(final String deviceUuid) {
        return isValidFor(deviceUuid);
    }

    // Accepts only known sync events addressed to the given audience; peerSync claims also expire
    public final boolean isValidFor(final String audience){
        // The event must be one of eight names, matched ignoring case, and the audience must also
        // match ignoring case; anything else fails at once.
        if(
            event.equalsIgnoreCase("peerSync") ||
            event.equalsIgnoreCase("unsubscribe") ||
            event.equalsIgnoreCase("unsubscribed") ||
            event.equalsIgnoreCase("subscribed") ||
            event.equalsIgnoreCase("batchSubscribe") ||
            event.equalsIgnoreCase("batchUnsubscribe") ||
            event.equalsIgnoreCase("subscribe") ||
            event.equalsIgnoreCase("updateScope")

        ) {
            if (!this.audience.equalsIgnoreCase(audience)){
                return false;
            }
        }else {
            return false;
        }
        // Only peerSync claims expire, checked against the clock in milliseconds: with expiresAt
        // at 1000, a check at 1000 passes and one at 1001 fails.
        return !event.equalsIgnoreCase("peerSync") || System.currentTimeMillis() <= this.expiresAt;
    }
}
