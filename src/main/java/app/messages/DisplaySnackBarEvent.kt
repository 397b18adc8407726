package app.messages

/** Asks for the message [messageId] to be shown in a snackbar. */
class DisplaySnackBarEvent(val messageId: Int)
