/*
 * Stores the region for a spinner position: 0 saves Region.DEFAULT, 1 saves Region.EU, and any
 * other position saves nothing.
 */
package app.signup2

import app.common.AppLogger
import app.core.util.tagOf
import com.selrovel.core.data.local.Region
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine extension for selecting region **/
suspend fun CoroutineScope.selectRegion(region: Int, viewModel: VerifyViewModel) {
    // These positions must match VerifyStateObserver's RegionSelected mapping, which selects 0 for
    // DEFAULT and 1 for EU.
    when (region) {
        0 -> {
            AppLogger.logDebug(tagOf(this) + "::selectRegion default")
            viewModel.regionRepository.saveRegion(Region.DEFAULT)
        }

        1 -> {
            AppLogger.logDebug(tagOf(this) + "::selectRegion EU")
            viewModel.regionRepository.saveRegion(Region.EU)
        }
    }
}
