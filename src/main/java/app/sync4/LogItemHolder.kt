package app.sync4

import app.repository.LogItemRepositoryImpl
import javax.inject.Inject

/**
 * Only holds the injected repository; it declares no members of its own.
 */
class LogItemHolder @Inject constructor(val logItemRepositoryImpl: LogItemRepositoryImpl)
{
}
