package exceptions;

/** A scope type the call does not handle. */
public class UnknownScopeException extends InvalidScopeException {
}
