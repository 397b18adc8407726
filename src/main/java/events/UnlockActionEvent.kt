package events

/** A paired extension asks to be unlocked (its "unlock" data event): the extension's ki. */
data class UnlockActionEvent(val peripheralId: String)
