/*
 * Maps a package name to a view built by the owner module's fragment provider, using that module
 * and its storage manager.
 */
package app.descriptors

import app.names.PackageFqName

class PackageFragmentLookup(@JvmField val owner: ModuleDescriptorImpl) : (PackageFqName) -> Any? {
    override fun invoke(fqName: PackageFqName): Any? {
        return this.owner.packageFragmentProvider.createPackageView(this.owner, fqName, this.owner.storageManager);
    }
}
