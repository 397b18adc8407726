package picker

/** A picker of one text among a list of choices. */
interface TextPicker {
    /** Gets the picked text. */
    interface TextListener {
        fun onNameChanged(name: String)
    }
}
