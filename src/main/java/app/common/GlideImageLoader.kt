/*
 * Implements ImageLoader on Glide with the application context, so loads follow the application's
 * lifecycle rather than a screen's. Network images go into views with a placeholder, and a
 * circle-cropped bitmap can be fetched synchronously. A missing avatar is replaced by a generated
 * square, in a given or random color, that shows the first letter of the name.
 */
package app.common

import androidx.core.content.ContextCompat

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import co.valrifen.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.util.Locale
import java.util.Random
import java.util.concurrent.ExecutionException
import java.util.regex.Pattern

class GlideImageLoader(application: Application) : ImageLoader {
	private val context: Context = application
	
	/**
	 * Blocks until Glide finishes, so it must run off the main thread. An interrupt or a load
	 * failure returns the placeholder's bitmap, which needs that resource to be a BitmapDrawable.
	 */
	override fun decodeBitmap(placeholderResId: Int, imageUrl: String): Bitmap? {
		val ctx = context
		return try {
			Glide
				.with(ctx).asBitmap().load(imageUrl)
				.apply(RequestOptions().circleCrop().placeholder(placeholderResId))
				.submit()
				.get()
		} catch (e1: InterruptedException) {
			(ContextCompat.getDrawable(ctx, placeholderResId) as BitmapDrawable).bitmap
		} catch (e1: ExecutionException) {
			(ContextCompat.getDrawable(ctx, placeholderResId) as BitmapDrawable).bitmap
		}
	}
	
	override fun displayImage(imageUrl: String?, imageView: ImageView) {
		Glide
			.with(context).load(imageUrl)
			.apply(RequestOptions().placeholder(R.drawable.user_default))
			.into(imageView)
	}
	
	override fun displayImageSized(imageUrl: String?, placeholderResId: Int, imageView: ImageView) {
		Glide
			.with(context).load(imageUrl)
			.apply(RequestOptions().placeholder(placeholderResId))
			.into(imageView)
	}
	
	override fun cancelImage(imageView: ImageView) {
		Glide
			.with(context).load(2131231031)
			.into(imageView)
	}
	
	override fun displayImageWithFallback(imageView: ImageView, valueName: String, colorAvatar: String?) {
		var color: String? = colorAvatar
		// A color needs at least 7 characters and loses its dashes, e.g. 12-34-56 becomes 123456;
		// a shorter, empty or null value gives a random color.
		if (!color.isNullOrEmpty() && color.length >= 7) {
			val pattern = Pattern.compile("-")
			val matcher = pattern.matcher(color)
			color = matcher.replaceAll("")
		} else {
			color = null
		}
		
		val width = imageView.width
		val height = imageView.height
		// The bitmap is a third of the view size, e.g. 150×90 becomes 50×30. A view under 3 px in
		// either direction, or not yet laid out, gets at least 1 px in that direction.
		val bitmap = Bitmap.createBitmap((width / 3).coerceAtLeast(1), (height / 3).coerceAtLeast(1), Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		val colorPaint = Paint()
		val rand = Random()
		colorPaint.style = Paint.Style.FILL
		if (StringUtils.isNullOrEmpty(color)) {
			colorPaint.setARGB(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256))
		} else {
			// The first six characters are read as hex pairs, e.g. 123456 gives red 18, green 52
			// and blue 86.
			colorPaint.setARGB(
				255,
				Integer.valueOf(color!!.substring(0, 2), 16),
				Integer.valueOf(color.substring(2, 4), 16),
				Integer.valueOf(color.substring(4, 6), 16)
			)
		}
		
		canvas.drawPaint(colorPaint)
		
		colorPaint.color = Color.WHITE
		colorPaint.textSize = 20f
		val textBounds = Rect()
		val displayName = if (StringUtils.isNotEmpty(valueName)) valueName.substring(0, 1).uppercase(Locale.ROOT) else "-"
		colorPaint.getTextBounds(displayName, 0, displayName.length, textBounds)
		
		// Centers the glyph: x is half the leftover width and the baseline sits half the text
		// height below the middle, e.g. a 50×30 bitmap with 12×14 text gives x 19 and y 22.
		val x = (bitmap.width - textBounds.width()) / 2
		val y = (bitmap.height + textBounds.height()) / 2
		canvas.drawText(displayName, x.toFloat(), y.toFloat(), colorPaint)
		
		// The same drawable is both the model and the placeholder, so it shows before the load
		// completes.
		val roundDrawable = BitmapDrawable(context.resources, bitmap)
		Glide.with(context)
			.load(roundDrawable)
			.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
			.apply(RequestOptions().placeholder(roundDrawable))
			.into(imageView)
	}
	
	override fun displayImageOrDefault(imageView: ImageView, username: String) {
		displayImageWithFallback(imageView, username, null)
	}
}
