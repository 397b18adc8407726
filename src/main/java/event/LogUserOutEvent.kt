package event

/** Posted when the user must be logged out. */
class LogUserOutEvent
