/*
 * Fun interface that CategoriesFragment implements to receive a chosen FolderModel.
 */
package app.folders2

import app.folders.FoldersAdapter

fun interface ResultListener {

  fun onResult(folderModel: FoldersAdapter.FolderModel)
}
