package app.lazy

import java.util.HashMap

public class MemberAnnotationLoader(
    public val loader: AnnotationLoader
) : (BinaryClass) -> LoadedAnnotations {
    /**
     * Fresh maps are made on every call. The visitor fills only fields and methods, because
     * properties is never handed to it.
     */
    public override fun invoke(kotlinClass: BinaryClass): LoadedAnnotations {
        val fields = HashMap<MemberSignature, List<AnnotationInfo>>()
        val methods = HashMap<MemberSignature, List<AnnotationInfo>>()
        val properties = HashMap<PropertyKey, Any?>()
        val visitor = MemberAnnotationVisitor(loader, fields, kotlinClass, methods)
        kotlinClass.visitMembers(visitor)
        return LoadedAnnotations(fields, methods, properties)
    }
}
