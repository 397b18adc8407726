/*
 * Resolves a Java class element to a class descriptor. Nested classes are resolved by recursing
 * through their outer classes, and top-level ones by querying package fragments.
 */
package app.resolve

import collections.CollectionUtils2
import declarations.ClassDescriptor
import lookup.LookupOrigin
import resolver.PackageFragmentLookup
import structure.ClassOriginKind
import structure.JavaClassElement

class ClassResolver(
    val moduleContext: PackageFragmentLookup
) {
    fun resolveClass(jClass: JavaClassElement): ClassDescriptor? {
        val fqName = jClass.getFqName()
        if (fqName != null) {
            // Only touches the enum's values; the result is not used
            ClassOriginKind.values()
        }
        val outerClass = jClass.getOuterClass()
        if (outerClass != null) {
            // Recursion stops at a top-level class. A null outer descriptor, or a classifier that
            // is not a ClassDescriptor, yields null.
            return resolveClass(outerClass)?.getInnerClassesScope()?.findClassifier(jClass.getName(), LookupOrigin.FROM_JAVA_LOADER) as? ClassDescriptor
        }
        if (fqName == null) return null

        // Only the first fragment found for the parent package is searched, by simple name.
        return CollectionUtils2.firstOrNull(
            moduleContext.findFragments(
                fqName.parent()
            )
        )?.scope?.let { packagePart ->
            packagePart.javaScope.findClass(jClass.getName(), jClass)
        }
    }
}
