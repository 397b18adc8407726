/*
 * Class descriptor contract that supplies a package scope from a substitution and refiner, and a
 * class scope from a refiner.
 */
package app.descriptors

import app.declarations.ClassDescriptor
import app.scopes.MemberScope
import app.typecheck.TypeRefiner
import app.types.TypeSubstitution

abstract class AbstractDeclarationProvider : ClassDescriptor {
    abstract fun getPackageScope(substitution: TypeSubstitution, refiner: TypeRefiner): MemberScope
    abstract fun getClassScope(refiner: TypeRefiner): MemberScope
}
