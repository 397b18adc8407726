package events

import action.ActionProvider

/** A paired extension asks the main screen to scan its code (PeerDataListener's requestScan). */
class PerformActionEvent(private val action: String) : ActionProvider {
    override fun action(): String = action
}
