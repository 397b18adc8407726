/*
 * Looks up the constant stored under a property key in loaded annotations.
 */
package app.lazy

public object ConstantLookup : (LoadedAnnotations, PropertyKey) -> Any?  {
    public override fun invoke(loaded: LoadedAnnotations, key: PropertyKey): Any? {
        return loaded.constants[key]
    }
}
