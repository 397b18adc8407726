package action

/** An event that names an action to run (the presenter's PerformActionEvent: "<type>_scanner"). */
interface ActionProvider {
    fun action(): String
}
