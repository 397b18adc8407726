package app.textinput

import java.util.concurrent.atomic.AtomicReference

class TextInputSession(val platformTextInputService: PlatformTextInputService) {
    /**
     * Starts as null. AtomicReference allows replacement without external locking.
     */
    private val session = AtomicReference<Any?>(null)
}
