package app.textinput

class StubTextInputService : PlatformTextInputService {

    /**
     * Every call throws NullPointerException, so this service never starts input.
     */
    override suspend fun startInput() {
        throw NullPointerException()
    }

}
