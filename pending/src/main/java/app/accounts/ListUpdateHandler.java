/*
 * Kotlin function whose argument and target types depend on mode. With mode 0 it passes a list of
 * Workspace items to a SecurityViewModel's reusedAccounts holder. With any other mode it casts the
 * argument to Boolean and calls q0().a().c() on a UserAccountFragment. It always returns Unit. A
 * wrong target or argument type for the mode throws ClassCastException.
 */
package app.accounts;

import useraccount.UserAccountFragment;
import kotlin.Unit;
import app.model.Workspace;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class ListUpdateHandler implements Function1
{
    public final int mode;
    public final Object target;
    
    public ListUpdateHandler(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            default: {
                final Boolean b = (Boolean)o;
                ((UserAccountFragment)this.target).q0().a().c();
                return Unit.INSTANCE;
            }
            case 0: {
                final List<Workspace> list = (List<Workspace>)o;
                final SecurityViewModel securityViewModel = (SecurityViewModel)this.target;
                securityViewModel.reusedAccounts.j(list);
                return Unit.INSTANCE;
            }
        }
    }
}
