/*
 * Click listener that forwards every click to the controller's y0 method, whichever view was
 * clicked.
 */
package app.main.actions;

import android.view.View;

public final class MainDelegateClickListener implements View.OnClickListener {
	public final MainController controller;

	public MainDelegateClickListener(MainController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		controller.y0();
	}
}
