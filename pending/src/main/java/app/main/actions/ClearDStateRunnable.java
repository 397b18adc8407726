package app.main.actions;

public final class ClearDStateRunnable implements fb.a_2 {
	public final MainViewModel viewModel;

	public ClearDStateRunnable(MainViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void run() {
		// Uses j on dState, unlike the k call in ClearCStateRunnable.
		viewModel.dState.j(Boolean.FALSE);
	}
}
