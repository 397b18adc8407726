package exceptions;

/** The token's signature does not verify with its issuer's public key. */
public class JwtSignatureException extends RuntimeException {
}
