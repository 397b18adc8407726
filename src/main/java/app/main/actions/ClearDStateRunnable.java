package app.main.actions;

public final class ClearDStateRunnable implements io.reactivex.rxjava3.functions.Action {
	public final MainViewModel viewModel;

	public ClearDStateRunnable(MainViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void run() {
		// Uses setValue on dState, unlike the postValue call in ClearCStateRunnable.
		viewModel.getDState().setValue(Boolean.FALSE);
	}
}
