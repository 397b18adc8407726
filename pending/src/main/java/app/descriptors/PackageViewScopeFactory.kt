/*
 * Builds the member scope of a package view. An empty view gets MemberScope.Empty. Otherwise each
 * fragment's member scope is chained in order, with a DeclarationFilter for the view's module and
 * package name added last, under a name that includes both.
 */
package app.descriptors

import app.declarations.PackageFragment
import app.scopes.ChainedMemberScope
import app.scopes.MemberScope

class PackageViewScopeFactory(@JvmField val scope: PackageViewDescriptorImpl) : () -> Any? {
    override fun invoke(): Any? {
        if (this.scope.isEmpty) {
            return MemberScope.Empty;
        }

        val fragments = this.scope.declarationProviders as Iterable<PackageFragment>
        val arrayList = fragments.map { it.getMemberScope() }

        val varModule = this.scope.module;
        val fqName = this.scope.fqName;

        val filterModule = DeclarationFilter(varModule, fqName);

        val list = arrayList + filterModule;
        return ChainedMemberScope.create("package view scope for " + fqName + " in " + varModule.name, list);
    }
}
