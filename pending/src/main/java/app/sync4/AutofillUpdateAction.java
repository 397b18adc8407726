/*
 * Runs a workspace update on the account repository as a Single source, using the workspace and
 * flag stored at construction. The returned workspace is emitted on success; a null result goes to
 * ResultHelper.fail with a message.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.model.Workspace;



public final class AutofillUpdateAction implements SingleOnSubscribe<Object> {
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

    @Override // SingleOnSubscribe
    public final void subscribe(SingleEmitter<Object> resultEmitter) {
        // The repository call runs on each subscription rather than at construction, so every
        // subscriber triggers its own update.
        Workspace accountWorkspace = this.repository.accountRepository.updateWorkspace(this.item, this.update);
        // A null return is the only failure signal checked here.
        if (accountWorkspace != null) {
            resultEmitter.onSuccess(accountWorkspace);
        } else {
            ResultHelper.fail("Failed to update autofill", resultEmitter);
        }
    }
}
