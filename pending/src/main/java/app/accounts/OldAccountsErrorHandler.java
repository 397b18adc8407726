package app.accounts;

import unit.Unit;
import app.common.AppLogger;
import app.core.util.LogTags;
import app.text.radix.LogHandler;
import function.Function1;
import java.util.Map;

/**
 * Logs a Throwable under the view model's tag plus "::getOldAccounts error". It returns Unit
 * without rethrowing.
 */
public final class OldAccountsErrorHandler implements Function1
{
    public final SecurityViewModel viewModel;
    
    public OldAccountsErrorHandler(final SecurityViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final Throwable t = (Throwable)o;
        final Map<String, LogHandler> sensitivePatterns = AppLogger.sensitivePatterns;
        AppLogger.logException(LogTags.getTag(this.viewModel).concat("::getOldAccounts error"), t);
        return Unit.INSTANCE;
    }
}
