/*
 * Receiver value wrapping one descriptor, whose type is read from descriptor.o() on every access.
 * Equality and hash code both depend only on that descriptor.
 */
package descriptor

import od.F_2
import yc.e_2

public class ClassDescriptorType(
    override val descriptor: e_2
) : ReceiverValue, ClassDescriptorProvider {
    val descriptorRef: e_2 = descriptor
    public override val type: F_2 get() = descriptor.o()

    public override fun equals(other: Any?): Boolean {
        return descriptor == ((other as? ClassDescriptorType)?.descriptor)
    }

    public override fun hashCode(): Int = descriptor.hashCode()


    public override fun toString(): String = "Class{" + descriptor.o() + '}'
}
