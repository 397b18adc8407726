/*
 * Holds load flags and an optional parent options object; when primary and secondary are not
 * given, both default to that parent.
 */
package app.lazy

public class LoadOptions(
    public val strict: Boolean = true,
    public val lenient: Boolean = true,
    public val skipBody: Boolean = false,
    public val skipFields: Boolean = false,
    public val skipMethods: Boolean = false,
    public val parent: LoadOptions? = null,
    public val inheritAll: Boolean = true,
    public val primary: LoadOptions? = parent,
    public val secondary: LoadOptions? = parent,
    public val reserved: Boolean = false
) {
    public companion object {
       /**
        * Turns off strict and lenient, but its parent is built with all defaults, where both are
        * true.
        */
       public val DEFAULT: LoadOptions = LoadOptions(strict = false, lenient = false, parent = LoadOptions())
    }
}
