/*
 * Passes each click that DebouncingOnClickListener lets through to the fragment's onDoneClicked.
 */
package co.valrifen.android.native_login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DoneClickListener extends DebouncingOnClickListener {
public DoneClickListener(final AppAutoLoginDoneFragment fragment) {
	super();
	this.fragment = fragment;
}

@Override
public final void doClick(View v) {
	this.fragment.onDoneClicked();
}

public final AppAutoLoginDoneFragment fragment;

}
