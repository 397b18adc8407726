package app.sync4;

import app.model.Workspace;

import result.ApiResult;

import reactive.AsyncTask;

public final class AutofillUpdateAction implements AsyncTask {
    public final boolean update;
    public final Workspace item;
    public final AccountRepositoryHolder repository;

    /**
     * z is passed through unchanged as the update flag of updateWorkspace.
     */
    public AutofillUpdateAction(AccountRepositoryHolder accountRepositoryHolder, Workspace workspace, boolean z) {
        this.repository = accountRepositoryHolder;
        this.item = workspace;
        this.update = z;
    }

    @Override // reactive.AsyncTask
    public final void execute(ApiResult.ResultEmitter<Object> resultEmitter) {
        Workspace accountWorkspace = this.repository.accountRepository.updateWorkspace(this.item, this.update);
        if (accountWorkspace != null) {
            resultEmitter.onSuccess(accountWorkspace);
        } else {
            ResultHelper.fail("Failed to update autofill", resultEmitter);
        }
    }
}
