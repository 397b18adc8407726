package co.valrifen.android.native_login;

import binding.DebouncingClickListener;

/**
 * Forwards debounced clicks on the done button to the fragment.
 */
public final class DoneClickListener extends DebouncingClickListener {
public DoneClickListener(final AppAutoLoginDoneFragment fragment) {
	super();
	this.fragment = fragment;
}

@Override
public final void onClick() {
	this.fragment.onDoneClicked();
}

public final AppAutoLoginDoneFragment fragment;

}
