/*
 * Converts between collection class descriptors through the name tables in ClassNameMap. Both
 * methods resolve the target class by its fully qualified name in the relevant built-ins.
 */
package builtins

import core.BuiltIns
import descriptors.ClassDescriptor
import names.PackageFqName
import resolve.DescriptorUtils
import utils.DescriptorFqNames

object CollectionTypeMapper {
    @JvmStatic
    fun mapReadOnlyToMutable(classDescriptor: ClassDescriptor): ClassDescriptor {
        // A name with no entry in the table throws instead of returning null.
        val fqName = DescriptorFqNames.getFqName(classDescriptor)
        val mappedFqName =
                ClassNameMap.readOnlyToMutable[fqName]
                        ?: throw IllegalArgumentException(
                                "Given class $classDescriptor is not a read-only collection"
                        )

        return DescriptorUtils.getBuiltIns(classDescriptor)
                .getBuiltInClassByFqName(mappedFqName)
    }

    @JvmStatic
    fun mapMutableToBuiltIn(classId: PackageFqName, builtIns: BuiltIns): ClassDescriptor? {
        var findClassId =
                ClassNameMap.classIdsByFqName[classId.toUnsafe()]
        // Returns null when the name has no entry; otherwise it looks up the mapped id's single
        // name in the given built-ins.
        return findClassId?.let { builtIns.getBuiltInClassByFqName(it.asSingleFqName()) }
    }
}
