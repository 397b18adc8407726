/*
 * Receiver value that pairs a class descriptor with an optional context, passing its receiver type
 * to AbstractReceiverValue with no original.
 */
package descriptor

import Xc.f_2
import od.F_2
import yc.e_2

public class ClassDescriptorContext(public val classDescriptor: e_2,
                                    receiverType: F_2,
                                    context: f_2?)
    : AbstractReceiverValue(receiverType, null), ContextProvider {
    override val context: f_2? = context

    public override fun toString(): String {
        return """$type: Ctx { $classDescriptor }"""
    }
}
