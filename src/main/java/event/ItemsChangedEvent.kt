package event

/** Posted on the EventBus when stored items changed; lists reload. */
class ItemsChangedEvent
