package tasks

import callbacks.ReaderScope

/** A lookup that hands its one result to a callback (the body of a Single.create). */
fun interface LookupTask {
    fun subscribe(callback: ReaderScope.ReaderCallback)
}
