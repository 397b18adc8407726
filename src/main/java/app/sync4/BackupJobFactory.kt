package app.sync4

import javax.inject.Inject

/**
 * Has no members or dependencies and is created by injection with an empty constructor.
 */
class BackupJobFactory @Inject constructor()
