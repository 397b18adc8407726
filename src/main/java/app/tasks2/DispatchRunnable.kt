/*
 * A Runnable in which every kind takes the same branch. It casts target to AddUserTwofaFragment
 * and shows an image in the payload CircleImageView through that fragment's image loader, using
 * the Workspace's base name and raw uuid.
 */
package app.tasks2

import app.addtwofa.AddUserTwofaFragment
import app.model.Workspace
import de.hdodenhof.circleimageview.CircleImageView

class DispatchRunnable(
        val target: Any,
        val payload: Any,
        val extra: Any,
        val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val imageLoader = (target as AddUserTwofaFragment).imageLoader
                val model = extra as Workspace
                val baseName = model.getBaseName()
                val rawUuid = model.getRawUuid()
                imageLoader.displayImageWithFallback(payload as CircleImageView, baseName, rawUuid)
            }
        }
    }
}
