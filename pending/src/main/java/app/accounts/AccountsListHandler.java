/*
 * Kotlin function that casts its argument to a list of Workspace items, hands it to the view
 * model's allAccounts holder through j, and returns Unit.
 */
package app.accounts;

import kotlin.Unit;
import app.model.Workspace;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class AccountsListHandler implements Function1
{
    public final SecurityViewModel viewModel;
    
    public AccountsListHandler(final SecurityViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final SecurityViewModel viewModel = this.viewModel;
        // A non-List argument throws ClassCastException here; element types are not checked at
        // this cast.
        viewModel.allAccounts.j((List<Workspace>)o);
        return Unit.INSTANCE;
    }
}
