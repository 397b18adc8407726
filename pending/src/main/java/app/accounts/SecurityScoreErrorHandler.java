/*
 * Error callback that casts its argument to Throwable and logs it through AppLogger under the view
 * model's log tag with "::getSecurityScore error" appended, then returns Unit.
 */
package app.accounts;

import kotlin.Unit;
import app.common.AppLogger;
import app.core.util.LogTags;
import kotlin.jvm.functions.Function1;
import java.util.Map;

public final class SecurityScoreErrorHandler implements Function1
{
    public final SecurityViewModel viewModel;
    
    public SecurityScoreErrorHandler(final SecurityViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // A non-Throwable argument throws ClassCastException here, before anything is logged.
        final Throwable t = (Throwable)o;
        AppLogger.logException(LogTags.getTag(this.viewModel).concat("::getSecurityScore error"), t);
        return Unit.INSTANCE;
    }
}
