package exceptions;

/** The token's issuer or audience has no access list in the scope, or the event is not allowed for it. */
public class JwtAccessDeniedException extends RuntimeException {
}
