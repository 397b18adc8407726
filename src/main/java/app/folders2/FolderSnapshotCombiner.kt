/*
 * Combines a current folder and the folder list into one FolderSnapshot, keeping that argument
 * order, for Rx combining operators.
 */
package app.folders2

import app.folders.FoldersAdapter.FolderModel
import io.reactivex.rxjava3.functions.BiFunction

class FolderSnapshotCombiner : BiFunction<FolderModel, List<FolderModel>, CategoriesViewModel.FolderSnapshot> {
    override fun apply(t1: FolderModel, t2: List<FolderModel>): CategoriesViewModel.FolderSnapshot {
        return CategoriesViewModel.FolderSnapshot(t1, t2)
    }
}
