package event

/** Posted on the app's bus once, when the socket reports its disconnect after an account deletion (SyncTriggerListener). */
class EventMessage
