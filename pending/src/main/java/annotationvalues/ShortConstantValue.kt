/*
 * Short constant printed through its Int form, so 7 renders as 7.toShort().
 */
package annotationvalues

import od.F_2
import yc.C_2

class ShortConstantValue(value: Short) : s_2<Short>(value) {

    override fun a(module: C_2): F_2 = module.r().s(vc.n_2.SHORT)

    override fun toString() = "${a.toInt()}.toShort()"
}
