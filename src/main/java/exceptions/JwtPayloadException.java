package exceptions;

/** The token's payload could not be decrypted or read. */
public class JwtPayloadException extends RuntimeException {
}
