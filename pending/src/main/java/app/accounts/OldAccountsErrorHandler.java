/*
 * Error callback that casts its argument to Throwable and logs it through AppLogger under the view
 * model's log tag with "::getOldAccounts error" appended, then returns Unit.
 */
package app.accounts;

import kotlin.Unit;
import app.common.AppLogger;
import app.core.util.LogTags;
import kotlin.jvm.functions.Function1;
import java.util.Map;

public final class OldAccountsErrorHandler implements Function1
{
    public final SecurityViewModel viewModel;
    
    public OldAccountsErrorHandler(final SecurityViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // A non-Throwable argument throws ClassCastException here, before anything is logged.
        final Throwable t = (Throwable)o;
        AppLogger.logException(LogTags.getTag(this.viewModel).concat("::getOldAccounts error"), t);
        return Unit.INSTANCE;
    }
}
