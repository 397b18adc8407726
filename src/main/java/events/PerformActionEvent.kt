package events

/** A paired extension asks for a scanner action: backup_scanner, restore_scanner or export_scanner. */
data class PerformActionEvent(val action: String)
