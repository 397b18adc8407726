package useridcard

import app.identities.IdentitiesViewModel

/**
 * Branch of the R8-merged class FolderEventHandler serving IdentitiesFragment (the folder modes; its
 * mode 0, the ID-card save, has rejoined); rejoins FolderEventHandler when that screen's view model
 * publishes folders.
 */
class IdentitiesFragmentFolderEventHandler : fb.c_2<Any> {
    val mode: Int
    var payload: Any? = null

    constructor(payload: Any?, mode: Int) {
        this.mode = mode
        this.payload = payload
    }

    override fun accept(t: Any) {
        when (mode) {
            else -> {
                // toList copies, so later changes to the incoming list don't reach the published
                // value.
                val list = t as List<*>
                (payload as IdentitiesViewModel).folders.value = list.toList()
            }
        }
    }

}
