/*
 * Receiver value that exposes its receiver type as an F_2.
 */
package descriptor

import od.F_2

public interface TypeProvider : ReceiverValue {
    public val receiverType: F_2
}
