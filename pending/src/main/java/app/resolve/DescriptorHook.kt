/*
 * Declares hooks that, given a class descriptor and a resolver context, contribute functions,
 * constructors, properties, nested class names and static functions, or rewrite a property
 * descriptor. The add methods write into a collection owned by the caller, while the name getters
 * return lists.
 */
package app.resolve

import app.descriptors.PropertyDescriptor
import app.util.collections.CollectionBuilder
import declarations.ClassDescriptor
import names.NameSegment
import resolver.ResolverContext

interface DescriptorHook {

    companion object DescriptorHookInstances {
        /**
         * A single shared composite, created with the companion, that forwards each call to the
         * hooks it iterates.
         */
        val COMPOSITE: CompositeDescriptorHook = CompositeDescriptorHook()
    }

    fun addFunctions(
        thisDescriptor: ClassDescriptor,
        name: NameSegment,
        result: ArrayList<Any>,
        context: ResolverContext
    )

    fun addConstructors(
        thisDescriptor: ClassDescriptor,
        result: ArrayList<Any>,
        context: ResolverContext
    )

    /**
     * Returns the descriptor to use in place of the one passed in, which lets implementations be
     * chained.
     */
    fun postProcessProperty(
        thisDescriptor: ClassDescriptor,
        propertyDescriptor: PropertyDescriptor,
        context: ResolverContext
    ): PropertyDescriptor

    fun getNestedClassNames(
        thisDescriptor: ClassDescriptor,
        context: ResolverContext
    ): ArrayList<NameSegment>

    fun addProperties(
        thisDescriptor: ClassDescriptor,
        name: NameSegment,
        result: CollectionBuilder,
        context: ResolverContext
    )

    fun getPropertyNames(
        thisDescriptor: ClassDescriptor,
        context: ResolverContext
    ): ArrayList<NameSegment>

    fun addStaticFunctions(
        thisDescriptor: ClassDescriptor,
        name: NameSegment,
        result: ArrayList<Any>,
        context: ResolverContext
    )

    fun getStaticFunctionNames(
        thisDescriptor: ClassDescriptor,
        context: ResolverContext
    ): ArrayList<NameSegment>
}
