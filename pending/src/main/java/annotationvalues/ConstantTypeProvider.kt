/*
 * Returns the stored type for every module passed in, ignoring the module.
 */
package annotationvalues

import od.F_2
import yc.C_2

class ConstantTypeProvider(val type: F_2) : (C_2) -> F_2 {

    override fun invoke(module: C_2): F_2 = type
}
