/*
 * Kotlin function that casts its argument to a Security value, hands it to the view model's
 * securityScore holder through j, and returns Unit.
 */
package app.accounts;

import kotlin.Unit;
import com.selrovel.core.data.remote.metadata.Security;
import kotlin.jvm.functions.Function1;

public final class SecurityScoreHandler implements Function1
{
    public final SecurityViewModel viewModel;
    
    public SecurityScoreHandler(final SecurityViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // A value of any other type throws ClassCastException here, and the holder is left
        // unchanged.
        final Security security = (Security)o;
        this.viewModel.securityScore.j(security);
        return Unit.INSTANCE;
    }
}
