package strength

import timer.CodeTimer

/** How far a code's window has run, in seconds; the screens tint the code as it nears its end. */
object StrengthEvaluator {
    @JvmStatic
    fun evaluate(timer: CodeTimer?): Int = (timer ?: CodeTimer()).elapsedSeconds()
}
