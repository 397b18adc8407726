package twofas

import android.widget.ImageView
import app.common.ImageLoader

/** A 2FA row's avatar: the name's initial (the app keeps no avatar image for [uuid]). */
fun ImageLoader.loadImageAndThumbnail(imageView: ImageView, uuid: String, name: String, thumbnail: Boolean) =
    displayImageOrDefault(imageView, name)
