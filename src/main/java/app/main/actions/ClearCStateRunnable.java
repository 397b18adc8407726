package app.main.actions;

public final class ClearCStateRunnable implements io.reactivex.rxjava3.functions.Action {
	public final MainViewModel viewModel;

	public ClearCStateRunnable(MainViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void run() {
		// Uses postValue on cState, unlike the setValue call in ClearDStateRunnable.
		viewModel.getCState().postValue(Boolean.FALSE);
	}
}
