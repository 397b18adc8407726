/*
 * Each invocation returns a new FilteredLogger whose level check rereads the default minimum level
 * on every log call.
 */
package logging

import settings.LogSettings

object LoggerFactory : () -> FilteredLogger {
    override fun invoke(): FilteredLogger {
        return FilteredLogger { it >= LogSettings.DEFAULT.minLevel }
    }
}
