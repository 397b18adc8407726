package exceptions;

/** The token is not addressed to this device, or its event or expiry is not valid for it. */
public class JwtDeviceMismatchException extends RuntimeException {
}
