/*
 * Handles a click in one of two ways, chosen by type. Type 0 needs a CategoriesFragment owner. It
 * zips the folder payload, cast to FolderModel, with the BulkItemsSource result through
 * FolderSnapshotCombiner, working on the io scheduler. The combined value goes to
 * FolderSelectHandler on the main thread. Any other type needs a CloudBackupFragment owner and
 * opens the camera scanner for a result.
 */
package app.folders2

import android.os.Bundle
import android.view.View
import app.backup.FolderPayloadTask
import app.folders.FoldersAdapter.FolderModel
import app.folders2.BackupFoldersConsumer as FoldersErrorConsumer
import app.main.actions.FolderSelectHandler
import app.backup3.CloudBackupFragment
import app.scan.CameraFragment
import base.BaseFragment
import co.valrifen.android.ui.main.MainActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Loads the folders for selection, or opens the camera scanner.
 */
class CategoryClickListener(
    private val owner: BaseFragment,
    private val type: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        val viewModel = (owner as CategoriesFragment).viewModel
        val categoriesModel = viewModel.categoriesModel
        // Each side is a Single, so zip emits at most one combined value; an error on either side
        // goes to the error consumer.
        val items = Observable
            .zip(
              Single.create(FolderPayloadTask(categoriesModel, 1)).toObservable().cast(FolderModel::class.java),
              Single.create(BulkItemsSource(categoriesModel)).toObservable(),
              FolderSnapshotCombiner(),
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The disposable is kept in itemsDisposable on the view model.
        val observer = items.subscribe({ FolderSelectHandler(owner, 1).invoke(it) }, FoldersErrorConsumer(viewModel, 0))
        viewModel.itemsDisposable = observer
      }
      else -> {
        // An owner of any other class throws ClassCastException here.
        owner as CloudBackupFragment
        owner.deviceBackupStarted = false
        val activity = owner.requireActivity()
        if (activity is MainActivity) {
          // Set on MainActivity hosts before the camera screen opens.
          activity.suppressAutoLock = true
        }
        val args = Bundle()
        args.putInt("EXTRA_SCAN_TYPE", 0)
        val fragment = CameraFragment()
        fragment.arguments = args
        // The owner is given as the camera's listener so that it receives the scan result.
        fragment.listener = owner
        owner.navigateForResult(fragment, 0)
      }
    }
  }
}
