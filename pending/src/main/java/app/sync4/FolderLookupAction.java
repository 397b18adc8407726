package app.sync4;

import app.model.FolderItem;

import result.ApiResult;

import reactive.AsyncTask;

public final class FolderLookupAction implements AsyncTask {
    public final FolderRepositoryHolder holder;
    public final String folderName;

    public FolderLookupAction(FolderRepositoryHolder folderRepositoryHolder, String str) {
        this.holder = folderRepositoryHolder;
        this.folderName = str;
    }

    @Override // reactive.AsyncTask
    public final void execute(ApiResult.ResultEmitter<Object> resultEmitter) {
        FolderItem folderItemFindFolder = this.holder.folderRepository.findFolder(this.folderName);
        if (folderItemFindFolder != null) {
            resultEmitter.onSuccess(folderItemFindFolder);
        } else {
            ResultHelper.fail("folder not found", resultEmitter);
        }
    }
}
