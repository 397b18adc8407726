/*
 * Models a three-part, dot-separated token whose middle part is a hybrid-encrypted payload.
 * Incoming tokens are parsed by the string constructor, must be marked verified, and are then
 * decrypted into a SyncMessage together with the claims. Outgoing tokens are built from claims and
 * a payload, then encrypted for a peer, signed and serialized, in that order. Once parsing or
 * signing has run, the header field holds the signing input, which is the claims plus the payload.
 */
package app.jwt;

import app.common.AppLogger;
import app.security.HybridCrypto;
import app.jwt.errors.JwtDecryptException;
import app.jwt.errors.JwtMissingPartException;
import app.jwt.errors.JwtMissingSignatureException;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class Jwt {
    public String signature;
    public String header;
    public final JwtClaims claims;
    public String encodedPayload;
    public boolean verified = false;
    public SyncMessage payload;

    public Jwt(final String token) throws JSONException {
        // Split the token and get our values
        this.header = token.split("\\.")[0];
        // The standard Base64 alphabet is decoded here, and the token needs at least three parts
        // or the indexing fails.
        final String headerDecoded = new String(Base64.decode(this.header, Base64.NO_WRAP), StandardCharsets.UTF_8);
        JSONObject headerJson = new JSONObject(headerDecoded);
        this.claims = new JwtClaims(headerJson);
        this.signature = token.split("\\.")[2];
        // Widens header to "claims.payload", the same string sign() builds, so the signature
        // covers both parts.
        this.header = header + "." + token.split("\\.")[1];
        this.encodedPayload = token.split("\\.")[1];
    }

    public Jwt(final JwtClaims claims, final SyncMessage payload) {
        this.claims = claims;
        this.payload = payload;
    }

    /**
     * Requires verified to be true before decrypting; otherwise it throws without touching
     * payload.
     */
    public final void decryptPayload() throws JwtDecryptException {
        if(!this.verified) {
            throw new JwtDecryptException();
        }

        // Only JSON errors are rethrown; other failures are logged and leave payload unchanged.
        try {
            this.payload = new SyncMessage(
                new JSONObject(
                    HybridCrypto.decryptFromPeer(this.encodedPayload)
                ),
                this.claims.toJson()
            );
        } catch (JSONException e) {
            AppLogger.logException("JWT::decryptPayload JSONException", e);
            throw new JwtDecryptException(e.getMessage());
        } catch (Exception e) {
            AppLogger.logException("JWT::decryptPayload Exception", e);
        }
    }

    /** The name SyncCallbacks decrypts the verified payload under. */
    public final void parsePayload() throws JwtDecryptException {
        decryptPayload();
    }

    public final void encrypt(String peerUid) throws JSONException {
        this.encodedPayload = HybridCrypto.encryptForPeer(
            this.payload.toJson().toString(),
            peerUid
        );
    }

    // Signs the encoded claims joined with the encrypted payload
    public final void sign() throws JSONException, JwtMissingPartException {
        // encrypt() must run first to fill encodedPayload.
        if(this.encodedPayload == null) {
            throw new JwtMissingPartException();
        }

        this.header = Base64.encodeToString(this.claims.toJson().toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "." + this.encodedPayload;
        this.signature = HybridCrypto.sign(this.header);
    }

    public final String encode() throws JwtMissingPartException, JwtMissingSignatureException {
        return serialize();
    }

    public final String serialize() throws JwtMissingPartException, JwtMissingSignatureException {
        if(this.signature == null) {
            throw new JwtMissingSignatureException();
        }

        if(this.header == null) {
            throw new JwtMissingPartException();
        }

        // Yields "claims.payload.signature", the form the string constructor splits apart.
        return this.header + "." + this.signature;
    }
}
