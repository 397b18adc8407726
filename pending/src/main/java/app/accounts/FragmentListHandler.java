/*
 * Kotlin function whose argument type and target type are set by mode. Mode 0 treats the target as
 * a SecurityViewModel and hands it a list of Workspace items. Any other mode treats the target as
 * an AddUserIdCardFragment and takes a Boolean. It then picks one of two navigation actions from
 * the state of the fragment manager it reaches. Every path returns Unit.
 */
package app.accounts;

import kotlin.Unit;
import addaccount.NavigateToAccountAction;
import app.idcards.IdCardsFragment;
import app.model.Workspace;
import kotlin.jvm.functions.Function1;
import java.util.List;
import useridcard.AddUserIdCardFragment;
import useridcard.NavigateBackAction;

public final class FragmentListHandler implements Function1
{
    public final int mode;
    public final Object target;
    
    public FragmentListHandler(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // A target or argument of the wrong type for the mode throws ClassCastException at its
        // cast.
        switch (this.mode) {
            default: {
                final Boolean b = (Boolean)o;
                final AddUserIdCardFragment addUserIdCardFragment = (AddUserIdCardFragment)this.target;
                final androidx.fragment.app.q_2 activity = addUserIdCardFragment.x0();
                androidx.fragment.app.D_2 fragmentManager;
                // When x0 returns null, fragmentManager stays null and no navigation action is
                // issued.
                if (activity != null) {
                    fragmentManager = activity.y();
                }
                else {
                    fragmentManager = null;
                }
                androidx.fragment.app.j_2 fragment;
                if (fragmentManager != null) {
                    fragment = fragmentManager.E(2131296713);
                }
                else {
                    fragment = null;
                }
                // Navigation runs only when a fragment manager was obtained; otherwise the call
                // just returns Unit.
                if (fragmentManager != null) {
                    // Goes back only when I() is positive and the result of E is an
                    // IdCardsFragment. For example, I() of 0, or a different fragment, leads to
                    // NavigateToAccountAction with argument 1 instead.
                    if (fragmentManager.I() > 0 && fragment instanceof IdCardsFragment) {
                        addUserIdCardFragment.F0(new NavigateBackAction(addUserIdCardFragment));
                    }
                    else {
                        addUserIdCardFragment.F0(new NavigateToAccountAction(addUserIdCardFragment, 1));
                    }
                }
                return Unit.INSTANCE;
            }
            // Mode 0 passes the list to the view model's weakAccounts holder through j.
            case 0: {
                final List<Workspace> list = (List<Workspace>)o;
                final SecurityViewModel securityViewModel = (SecurityViewModel)this.target;
                securityViewModel.weakAccounts.j(list);
                return Unit.INSTANCE;
            }
        }
    }
}
