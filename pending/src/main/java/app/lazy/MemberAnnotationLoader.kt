package app.lazy

import java.util.HashMap

public class MemberAnnotationLoader(
    public val loader: AnnotationLoader
) : (BinaryClass) -> LoadedAnnotations {
    /**
     * Fresh maps are made on every call; the visitor fills fields, methods and the properties'
     * constants.
     */
    public override fun invoke(kotlinClass: BinaryClass): LoadedAnnotations {
        val fields = HashMap<MemberSignature, List<AnnotationInfo>>()
        val methods = HashMap<MemberSignature, List<AnnotationInfo>>()
        val properties = HashMap<PropertyKey, Any?>()
        val visitor = MemberAnnotationVisitor(loader, fields, kotlinClass, methods, properties)
        kotlinClass.visitMembers(visitor)
        return LoadedAnnotations(fields, methods, properties)
    }
}
