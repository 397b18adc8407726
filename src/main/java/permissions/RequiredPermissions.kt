package permissions

import android.Manifest

/** The permissions behind each row of the app-permission overview (the ones its onResume checks). */
object RequiredPermissions {
    @JvmField val CAMERA = arrayOf(Manifest.permission.CAMERA)
    @JvmField val CONTACTS = arrayOf(Manifest.permission.READ_CONTACTS)
    @JvmField val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    @JvmField val PHOTO_LIBRARY = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
