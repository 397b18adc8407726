/*
 * Lazily produces a value for its owner. Variant 0 checks the package view's module, then builds a
 * class scope from its module data and package name. Any other variant returns the owner as a
 * resolved descriptor.
 */
package app.descriptors

import app.declarations.Descriptor
import app.declarations.DescriptorFactory
import app.declarations.ResolvedDescriptor

class LazyClassScope(@JvmField val owner: Descriptor, @JvmField val variant: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val view = owner as PackageViewDescriptorImpl;
                val module = view.module;
                module.ensureValid();
                return DescriptorFactory.createClassScope(module.moduleData.value as ModuleContext, view.fqName);
            }
            else -> return owner as ResolvedDescriptor;
        }
    }
}
