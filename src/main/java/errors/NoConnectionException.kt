package errors

/** An action that needs the server was asked for while the device has no connection. */
class NoConnectionException : Exception("no connection")
