package events

/** A paired extension asks to be unlocked (PeerDataListener's unlock); posted sticky. */
class UnlockActionEvent(val peripheralId: String)
