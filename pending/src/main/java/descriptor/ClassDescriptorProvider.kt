/*
 * Receiver value that also exposes a non-null e_2 descriptor.
 */
package descriptor

import yc.e_2

public interface ClassDescriptorProvider : ReceiverValue {
    public val descriptor: e_2
}
