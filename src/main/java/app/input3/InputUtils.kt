/*
 * Holds static input helpers: a check for pointer buttons held in a MotionEvent, and a reader
 * drain that returns an InputStreamReader's whole content as one String.
 */
package app.input3

import android.view.MotionEvent

import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter

object InputUtils
{
	@JvmStatic
	fun hasButtonPressed(event: MotionEvent, button: Int): Boolean
	{
		// Button 0 never matches; otherwise every bit of button must be held, so button 3 with
		// buttonState 1 gives false.
		return if (button == 0) false else (event.buttonState and button) == button
	}

	@JvmStatic
	@Throws(IOException::class)
	fun readAll(reader: InputStreamReader): String
	{
		val w = StringWriter()
		val buf = CharArray(8192)
		// Read returns -1 at end of stream, which ends the loop.
		var n = reader.read(buf)
		while (n >= 0)
		{
			w.write(buf, 0, n)
			n = reader.read(buf)
		}
		return w.toString()
	}
}
