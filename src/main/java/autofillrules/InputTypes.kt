package autofillrules

object InputTypes {
    /** Whether every bit of flag is set in the input type. */
    fun hasFlag(inputType: Int, flag: Int): Boolean = inputType and flag == flag
}
