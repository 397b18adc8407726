/*
 * Turns a class name into a descriptor, so "a/B" gives "La/B;", while names of at most one
 * character return unchanged.
 */
package app.lazy

public object ClassNameToDescriptor : (String) -> String {
    public override fun invoke(className: String): String {
        if (className.length <= 1) {
            return className
        } else {
            return "L" + className + ";"
        }
    }
}
