/*
 * Receiver value holding an optional container and context. Unlike ClassDescriptorContext, it
 * forwards the given original receiver to AbstractReceiverValue.
 */
package descriptor

import Xc.f_2
import od.F_2
import yc.a_2

public class ReceiverContext(public val container: a_2?,
                             receiverType: F_2,
                             context: f_2?,
                             original: ReceiverValue?)
    : AbstractReceiverValue(receiverType, original), ContextProvider {
    override val context: f_2? = context

    public override fun toString(): String {
        return "Cxt { $container }"
    }
}
