/*
 * String constant printed in double quotes, so abc renders as "abc".
 */
package annotationvalues

import od.F_2
import yc.C_2

class StringConstantValue(value: String) : g_2<String>(value) {

    override fun a(module: C_2): F_2 = module.r().u()

    override fun toString() = "\"$a\""
}
