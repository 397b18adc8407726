package mainscreen

// The main screen's handlers under the names MainActivity imports them by; each is the class of
// app.main.actions that does that job.

typealias MainViewModel = app.main.actions.MainViewModel
typealias HomeTabClickListener = app.main.actions.MainClickListener
typealias ItemsTabClickListener = app.main.actions.MainOptionClickListener
typealias SettingsTabClickListener = app.main.actions.NavigationTabClickListener
typealias TabFragmentConsumer = app.main.actions.FragmentConsumer
typealias ConnectionStateRunnable = app.main.actions.SnackbarToggleRunnable
typealias OfflineSnackbarActionListener = app.main.actions.BottomBarDismissListener
typealias MessageRunnable = app.main.actions.SnackbarMessageRunnable
typealias DoCommandCountHandler = app.main.actions.StatusMessageHandler

/** What handles the main screen's navigation to its secondary screens. */
typealias NavigationHandler = items.ScreenListener
typealias FirstLoginHandler = app.main.actions.FolderSelectHandler
typealias FirstLoginCompleteHandler = app.main.actions.ListUpdateHandler

