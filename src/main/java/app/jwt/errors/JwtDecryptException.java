package app.jwt.errors;

/** The payload could not be decrypted, or decryption ran before the signature was verified. */
public class JwtDecryptException extends RuntimeException {
    public JwtDecryptException() {
    }

    public JwtDecryptException(String message) {
        super(message);
    }
}
