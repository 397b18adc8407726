/*
 * Null constant whose type is module.r().n() passed through U0_3(true).
 */
package annotationvalues

import od.F_2
import yc.C_2

class NullConstantValue(value: Void?) : g_2<Void?>(value) {

    override fun a(module: C_2): F_2 = module.r().n().U0_3(true)
}
