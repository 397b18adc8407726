package screens

/** The secondary screens the main screen opens over its tabs. */
sealed class Screen {
    object Profile : Screen()
    object Sharing : Screen()
    object Archive : Screen()
    object Transfer : Screen()
    object Backup : Screen()
    object Trash : Screen()
}
