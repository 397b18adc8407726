package app.events

/** Posted (sticky) when a peer-sync run has finished. */
class PeerSyncFinishedEvent
