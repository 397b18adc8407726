/*
 * Builds, on demand, an abstract interface descriptor with the built-ins cloneable name, placed
 * under the declaration that the owner computes for its module and extending only the built-in Any
 * type.
 */
package builtins

import app.descriptors.ClassDescriptorImpl
import descriptors.ClassKind
import descriptors.Modality
import storage.StorageManager

class ClassDescriptorFactory(val owner: BuiltInClassFactory, val storageManager: StorageManager) :
        Function0<ClassDescriptorImpl> {
    override fun invoke(): ClassDescriptorImpl {
        val function = owner.computeContainingDeclaration
        val moduleDescriptor = owner.moduleDescriptor
        // The owner's function maps the module to its containing declaration, and the module's
        // built-ins supply the single supertype below.
        val descriptor = function.invoke(moduleDescriptor)
        val classDescriptor =
                ClassDescriptorImpl(
                        descriptor,
                        BuiltInClassFactory.CLONEABLE_NAME,
                        Modality.ABSTRACT,
                        ClassKind.INTERFACE,
                        listOf(moduleDescriptor.builtIns().anyType()),
                        storageManager
                ).apply {
                    initialize(
                            CloneMethodDescriptor(storageManager, this),
                            emptySet(),
                            null
                    )
                }

        return classDescriptor
    }
}
