package permissions

/** Holds the permission overview while its view exists; the screen sends row states through [view]. */
class PermissionsPresenter {
    @JvmField var view: PermissionsView? = null

    fun attachView(view: PermissionsView) {
        this.view = view
    }

    fun detachView(view: PermissionsView) {
        this.view = null
    }
}
