package event

/** Posted (sticky) when a selection list must be refreshed. */
class ListUpdateEvent
