package event

/** The lists' refresh event is the one the app posts when stored items change. */
typealias ListUpdateEvent = ItemsChangedEvent
