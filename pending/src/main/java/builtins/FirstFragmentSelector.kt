/*
 * Picks, from a module's view of the built-ins package, the first fragment that is a built-ins
 * package fragment, or null when there is none.
 */
package builtins

import core.BuiltInsPackageFragment
import descriptors.ModuleDescriptor

object FirstFragmentSelector : Function1<ModuleDescriptor, BuiltInsPackageFragment?> {
    override fun invoke(instance: ModuleDescriptor): BuiltInsPackageFragment? {
        val findItem =
                instance
                        .packageView(BuiltInClassFactory.BUILTINS_PACKAGE_FQ_NAME)
                        .fragments()
                        .filterIsInstance<BuiltInsPackageFragment>()
                        .firstOrNull()

        return findItem
    }
}
