package utils

/** The app's drawables by id. */
object DrawableUtils {
    @JvmStatic
    fun getDrawable(context: android.content.Context, id: Int): android.graphics.drawable.Drawable =
        androidx.core.content.ContextCompat.getDrawable(context, id)!!
}
