/*
 * Fans each DescriptorHook call out over the hooks yielded by EmptyElementIterator.INSTANCE, the
 * only source of hooks here. The add methods let each hook append to the caller's shared result
 * collection. postProcessProperty threads the descriptor through the hooks as a chain, and the
 * name getters concatenate every hook's list into a fresh one. Iteration order decides both the
 * order of appended entries and which hook's rewrite sees which input.
 */
package app.resolve

import app.descriptors.PropertyDescriptor
import app.util.collections.CollectionBuilder
import collections.EmptyElementIterator
import declarations.ClassDescriptor
import names.NameSegment
import resolver.ResolverContext

// Passes every call on to each hook in turn.
class CompositeDescriptorHook : DescriptorHook {

    /**
     * Hooks mutate result in place and nothing is cleared, so entries already present stay ahead
     * of those the hooks add.
     */
    override fun addFunctions(
        thisDescriptor: ClassDescriptor, name: NameSegment,
        result: ArrayList<Any>, context: ResolverContext
    ) {
        for (hook in EmptyElementIterator.INSTANCE) {
            hook.addFunctions(thisDescriptor, name, result, context)
        }
    }

    override fun addConstructors(
        thisDescriptor: ClassDescriptor, result: ArrayList<Any>, context: ResolverContext
    ) {
        for (hook in EmptyElementIterator.INSTANCE) {
            hook.addConstructors(thisDescriptor, result, context)
        }
    }

    override fun postProcessProperty(
        thisDescriptor: ClassDescriptor, propertyDescriptor: PropertyDescriptor, context: ResolverContext
    ): PropertyDescriptor {
        // Each hook receives the previous hook's output. With no hooks, the input descriptor is
        // returned unchanged.
        var currentDescriptor: PropertyDescriptor = propertyDescriptor
        for (hook in EmptyElementIterator.INSTANCE) {
            currentDescriptor = hook.postProcessProperty(thisDescriptor, currentDescriptor, context)
        }
        return currentDescriptor
    }

    override fun getNestedClassNames(
        thisDescriptor: ClassDescriptor, context: ResolverContext
    ): ArrayList<NameSegment> {
        // A fresh list is built on each call, so duplicate names from different hooks are kept,
        // not merged.
        val result = ArrayList<NameSegment>()
        for (hook in EmptyElementIterator.INSTANCE) {
            result.addAll(hook.getNestedClassNames(thisDescriptor, context))
        }
        return result
    }

    /**
     * The CollectionBuilder is handed to each hook as is, and the hooks decide how properties are
     * added.
     */
    override fun addProperties(
        thisDescriptor: ClassDescriptor, name: NameSegment, result: CollectionBuilder, context: ResolverContext
    ) {
        for (hook in EmptyElementIterator.INSTANCE) {
            hook.addProperties(thisDescriptor, name, result, context)
        }
    }

    override fun getPropertyNames(
        thisDescriptor: ClassDescriptor, context: ResolverContext
    ): ArrayList<NameSegment> {
        val result = ArrayList<NameSegment>()
        for (hook in EmptyElementIterator.INSTANCE) {
            result.addAll(hook.getPropertyNames(thisDescriptor, context))
        }
        return result
    }

    override fun addStaticFunctions(
        thisDescriptor: ClassDescriptor, name: NameSegment,
        result: ArrayList<Any>, context: ResolverContext
    ) {
        for (hook in EmptyElementIterator.INSTANCE) {
            hook.addStaticFunctions(thisDescriptor, name, result, context)
        }
    }

    override fun getStaticFunctionNames(
        thisDescriptor: ClassDescriptor, context: ResolverContext
    ): ArrayList<NameSegment> {
        val result = ArrayList<NameSegment>()
        for (hook in EmptyElementIterator.INSTANCE) {
            result.addAll(hook.getStaticFunctionNames(thisDescriptor, context))
        }
        return result
    }
}
