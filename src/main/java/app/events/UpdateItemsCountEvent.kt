package app.events

/** Posted when item counts must be recomputed. */
class UpdateItemsCountEvent
