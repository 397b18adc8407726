/*
 * Long constant whose text form for value 5 is 5.toLong().
 */
package annotationvalues

import od.F_2
import yc.C_2

class LongConstantValue(value: Long) : s_2<Long>(value) {

    override fun a(module: C_2): F_2 = module.r().s(vc.n_2.LONG)

    override fun toString() = "$a.toLong()"
}
