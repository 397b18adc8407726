package app.account

internal class SaveFoldersMapper(private val viewModel: DeviceInfoViewModel) :
    fb.e_2<String, cb.m_2<String>> {

    /**
     * Hands the response string to parseSharedFolders unchanged.
     */
    override fun apply(it: String): cb.m_2<String> {
        return viewModel.saveRequestFoldersUseCase.parseSharedFolders(it)
    }
}
