package exceptions;

/** An operation scope that is not known here or not valid for the call. */
public class InvalidScopeException extends app.exceptions.RepositoryException {
}
