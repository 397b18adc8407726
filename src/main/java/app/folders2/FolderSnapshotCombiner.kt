package app.folders2

import app.folders.FoldersAdapter.FolderModel
import io.reactivex.functions.BiFunction

/**
 * Pairs the selected folder model with the folder list to form one FolderSnapshot.
 */
class FolderSnapshotCombiner<T1, T2, R> : BiFunction<FolderModel, List<FolderModel>, CategoriesViewModel.FolderSnapshot> {
    override fun apply(t1: FolderModel, t2: List<FolderModel>): CategoriesViewModel.FolderSnapshot {
        return CategoriesViewModel.FolderSnapshot(t1, t2)
    }
}
