package event

/** Posted when a new sync should run. */
class SyncRequestedEvent
