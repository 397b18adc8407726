/*
 * Supplies the member scope of a class descriptor with exactly one declared function: an open,
 * protected method named clone whose return type is the built-in Any type. The containing class
 * serves both as the method's owner and as its receiver, and that class's built-ins supply the
 * return type.
 */
package builtins

import app.descriptors.SimpleFunctionDescriptorImpl
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.SourceElement
import descriptors.Visibilities
import names.NameSegment
import resolve.DescriptorUtils
import scopes.GivenFunctionsScope
import storage.StorageManager

class CloneMethodDescriptor(
        storageManager: StorageManager,
        classDescriptor: ClassDescriptor
) :
        GivenFunctionsScope(storageManager, classDescriptor) {

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val method = SimpleFunctionDescriptorImpl.create(
                        containingClass, cloneName, CallableMemberDescriptor.Kind.DECLARATION,
                        SourceElement.NO_SOURCE
                )
                .apply {
                    // The containing class's receiver parameter makes clone a member called on an
                    // instance, and the return type comes from the same built-ins that the class
                    // belongs to.
                    initialize(
                            null,
                            containingClass.receiverParameter(),
                            emptyList(),
                            emptyList(),
                            emptyList(),
                            DescriptorUtils.getBuiltIns(containingClass).anyType(),
                            Modality.OPEN,
                            Visibilities.PROTECTED
                    )
                }

        return listOf(method)
    }

    companion object {
        /**
         * Created once as an identifier name segment and reused by every scope instance.
         */
        @JvmField
        val cloneName = NameSegment.identifier("clone")
    }
}
