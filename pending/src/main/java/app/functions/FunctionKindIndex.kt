/*
 * Finds the function kind whose package matches and whose prefix starts the name, and reads the
 * rest of the name as a decimal arity.
 */
package app.functions

import app.names.PackageFqName

class FunctionKindIndex(val kinds: List<FunctionKind>) {

    /**
     * Groups the kinds by package name, keeping each group in its original list order, so
     * candidates are tried in that order.
     */
    val kindsByPackage = kinds.groupBy { it.packageName }

    data class KindWithArity(val kind: FunctionKind, val arity: Int)

    fun findKind(packageFqName: PackageFqName, name: String): KindWithArity? {
        val candidates = kindsByPackage[packageFqName] ?: return null
        for (kind in candidates) {
            // If the name matches a prefix but the rest is empty or not all digits, the loop moves
            // on to the next candidate instead of failing.
            if (name.startsWith(kind.prefix)) {
                val digits = name.substring(kind.prefix.length)
                // the arity suffix is read as plain decimal digits, no sign allowed
                val arity = if (digits.isNotEmpty() && digits.all { it in '0'..'9' })
                    // Digits are folded from left to right, so "12" gives 0*10+1 = 1, then 1*10+2
                    // = 12.
                    digits.fold(0) { acc, c -> acc * 10 + (c - '0') }
                else null
                if (arity != null) {
                    return KindWithArity(kind, arity)
                }
            }
        }
        return null
    }

    companion object {
        val DEFAULT = FunctionKindIndex(
            listOf(FunctionKind.Function, FunctionKind.SuspendFunction, FunctionKind.KFunction, FunctionKind.KSuspendFunction)
        )
    }
}
