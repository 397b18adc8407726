package app.common

import javax.inject.Inject
import javax.inject.Singleton

/** The app component's image cache binding; the images themselves are cached by Glide. */
@Singleton
class ImageCache @Inject constructor()
