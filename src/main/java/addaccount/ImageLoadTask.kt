/*
 * Defers one displayImageOrDefault call, for a given view and URL, through the fragment's
 * imageLoader until run.
 */
package addaccount

import de.hdodenhof.circleimageview.CircleImageView

class ImageLoadTask(private val fragment: AddAccountFragment, private val imageView: CircleImageView, private val url: String) : Runnable {
  override fun run() {
    fragment.imageLoader.displayImageOrDefault(imageView, url)
  }
}
