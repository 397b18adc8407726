package app.jwt.errors;

/** sign() or serialize() ran before the payload was encrypted. */
public class JwtMissingPartException extends RuntimeException {
    public JwtMissingPartException() {
    }
}
