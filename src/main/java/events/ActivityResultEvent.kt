package events

import android.content.Intent

/** The result of a system screen the app started, posted on the event bus to the screen that waits for it. */
data class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
