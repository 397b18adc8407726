package app.main.actions;

public final class ClearCStateRunnable implements fb.a_2 {
	public final MainViewModel viewModel;

	public ClearCStateRunnable(MainViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void run() {
		// Uses k on cState, unlike the j call in ClearDStateRunnable.
		viewModel.cState.k(Boolean.FALSE);
	}
}
