package syncevents

/** Posted on the app's EventBus after a batch subscription added devices to a scope: lists reload. */
class ReloadEvent
