package app.jwt.errors;

/** serialize() ran before sign(). */
public class JwtMissingSignatureException extends RuntimeException {
    public JwtMissingSignatureException() {
    }
}
