package app.location

/** Where the identity form's pickers put their choice. */
class CountryResolver {
    /** A form field that takes the picked text. */
    interface FieldCallback {
        fun setText(string: String)
    }
}
