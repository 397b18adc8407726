package toolbar

/** The fourth tab of the main screen, its help and settings menu. */
typealias ToolbarController = help.screen.HelpOptionsFragment
