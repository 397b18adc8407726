/*
 * Hands the folder request's response string to parseSharedFolders, whose Single the refresh chain
 * flattens in.
 */
package app.account

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class SaveFoldersMapper(private val viewModel: DeviceInfoViewModel) :
    Function<String, Single<String>> {

    override fun apply(it: String): Single<String> {
        return viewModel.saveRequestFoldersUseCase.parseSharedFolders(it)
    }
}
