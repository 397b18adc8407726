/*
 * Receiver value that exposes a nullable context of type f_2.
 */
package descriptor

import Xc.f_2

public interface ContextProvider : ReceiverValue {
    public val context: f_2?
}
