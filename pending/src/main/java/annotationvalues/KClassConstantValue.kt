/*
 * Holds a class literal as a constant and builds its type with I_2.b from kClass and a single l0_2
 * argument. A literal is either local, carrying a ready F_2 type, or normal, carrying an f_2 that
 * pairs a class id with an array nesting level. Normal literals are resolved in the module before
 * the argument type is formed.
 */
package annotationvalues

import od.F_2
import od.I_2
import od.d0_2
import od.l0_2
import qd.k_2
import qd.l_2
import yc.C_2

class KClassConstantValue : g_2<KClassConstantValue.ClassLiteralValue> {

    constructor(classId: Xc.b_2, arrayNestingLevel: Int) : super(ClassLiteralValue.NormalClassValue(f_2(classId, arrayNestingLevel)))

    constructor(value: ClassLiteralValue) : super(value)

    override fun a(module: C_2): F_2 {
        val annotations = d0_2.c
        val kClass = module.r().i(vc.p_2.a_2.Q.g())
        val projection = l0_2(
            when (val literal = a) {
                is ClassLiteralValue.LocalClassValue -> literal.type
                is ClassLiteralValue.NormalClassValue -> {
                    val classId = literal.value.a
                    val arrayDimension = literal.value.b
                    val classDescriptor = yc.u_2.a(module, classId)
                    // When the class is not found, l_2.c gets the error kind plus the class id and
                    // the nesting level as text, and its result becomes the argument.
                    if (classDescriptor == null) {
                        l_2.c(k_2.UNRESOLVED_KCLASS_CONSTANT_VALUE, classId.toString(), arrayDimension.toString())
                    } else {
                        var arrayType = G3.b_2.n(classDescriptor.o())
                        // There is one module.r().g call per nesting level: level 2 applies it
                        // twice, and level 0 keeps the type taken from classDescriptor.
                        for (i in 0 until arrayDimension) {
                            arrayType = module.r().g(arrayType)
                        }
                        arrayType
                    }
                }
            }
        )
        return I_2.b(annotations, kClass, listOf(projection))
    }

    sealed class ClassLiteralValue {

        data class LocalClassValue(val type: F_2) : ClassLiteralValue() {
            override fun toString() = "LocalClass(type=$type)"
        }

        data class NormalClassValue(val value: f_2) : ClassLiteralValue() {
            override fun toString() = "NormalClass(value=$value)"
        }
    }
}
