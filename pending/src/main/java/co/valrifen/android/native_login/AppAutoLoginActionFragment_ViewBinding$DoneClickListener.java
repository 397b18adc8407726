package co.valrifen.android.native_login;

import t2.b_2;

/**
 * Forwards the done button click to onCancelClick, which pops the back stack.
 */
public final class AppAutoLoginActionFragment_ViewBinding$DoneClickListener extends b_2 {
    public final AppAutoLoginActionFragment fragment;

    public AppAutoLoginActionFragment_ViewBinding$DoneClickListener(
            final AppAutoLoginActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.onCancelClick();
    }
}
