/*
 * Decides which runnable the AddUserIdentityFragment passes to F0 when this callback fires. It
 * looks up the fragment manager through x0() and y(), then checks I() and the fragment held in
 * R.id.container_content_main. With that manager present, it picks a BackPressRunnable or a
 * MainActivityRunnable.
 */
package app.identity.signup;

import kotlin.Unit;

import androidx.fragment.app.D_2;
import androidx.fragment.app.q_2;

import app.identities.IdentitiesFragment;

import co.valrifen.android.R;

import function.Callback;


public final class BackStackCallback implements Callback {

    public final AddUserIdentityFragment fragment;

    public BackStackCallback(AddUserIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean bool = (Boolean) value;

        AddUserIdentityFragment fragment = this.fragment;

        q_2 hostActivity = fragment.x0();
        D_2 fm = (hostActivity != null) ? hostActivity.y() : null;

        androidx.fragment.app.j_2 currentFrag =
                (fm != null) ? fm.E(R.id.container_content_main) : null;

        // With no host or no manager, neither runnable is passed to F0.
        if (fm == null) {
            return Unit.INSTANCE;
        }

        boolean hasBackStack = fm.I() > 0;
        boolean isIdentitiesFragment = currentFrag instanceof IdentitiesFragment;

        // Both tests must hold. For example, I() of 2 with some other fragment in the container
        // still leads to MainActivityRunnable.
        if (hasBackStack && isIdentitiesFragment) {
            fragment.F0(new BackPressRunnable(fragment));
        } else {
            fragment.F0(new MainActivityRunnable(fragment));
        }
        return Unit.INSTANCE;
    }
}
