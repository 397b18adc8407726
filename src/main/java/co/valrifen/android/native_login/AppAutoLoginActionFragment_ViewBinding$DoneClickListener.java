/*
 * Sends debounced clicks on the done button to the fragment's onCancelClick, which pops the back
 * stack; repeated clicks before the debounce resets are ignored.
 */
package co.valrifen.android.native_login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AppAutoLoginActionFragment_ViewBinding$DoneClickListener extends DebouncingOnClickListener {
    public final AppAutoLoginActionFragment fragment;

    public AppAutoLoginActionFragment_ViewBinding$DoneClickListener(
            final AppAutoLoginActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onCancelClick();
    }
}
