/*
 * Holds the injected casbin manager and folder repository, plus the folders LiveData that
 * FolderListConsumer fills and the picker observes.
 */
package app.folder

import app.valrifen.model.RecordDetails
import app.sync4.FolderRepositoryHolder2
import com.selrovel.core.utils.casbin.CasbinManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

class FolderViewModel @Inject constructor(
  val casbinManager: CasbinManager,
  val getAllFoldersUseCase: FolderRepositoryHolder2
) : ViewModel() {

  val folders = MutableLiveData<List<RecordDetails>>()
}
