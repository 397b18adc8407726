package app.core.util

import com.google.android.gms.internal.measurement.W5_2
import com.google.android.gms.internal.measurement.a6_2
import java.util.concurrent.ConcurrentHashMap

/**
 * Helper functions for working with annotation type attributes.
 */
object AnnotationUtils : ValueProvider {
    /**
     * Create type attributes from these annotations.
     */
    fun zc.h.fromAnnotations(): od.d0_2 =
        if (this.isEmpty()) od.d0_2.c else od.d0_2.a_2.d(listOf(od.l_2(this)))

    /**
     * Replace type's annotations.
     *
     * @param annotations the annotations to replace with.
     * @return attributes with replaced annotations, or these attributes
     * if the same annotations are already present.
     */
    infix fun od.d0_2.replaceAnnotation(annotations: zc.h): od.d0_2 {
        var attributes = this
        // When the same annotations object is already present, the receiver is returned unchanged.
        if (od.m_2.a(attributes) === annotations) return attributes

        // Drop the current annotations attribute, if there is one.
        val current = attributes.a().get(od.m_2.b.a) as od.l_2?
        if (current != null) {
            attributes = if (!attributes.isEmpty()) {
                val remaining = ArrayList<od.b0_2>()
                for (attribute in attributes.a) {
                    if (attribute != current) {
                        remaining.add(attribute)
                    }
                }
                // New attributes are built only if something was removed. Otherwise the receiver
                // is kept.
                if (remaining.size != attributes.a.a()) od.d0_2.a_2.d(remaining) else attributes
            } else {
                attributes
            }
        }

        // With no replacement annotations, the result is the old attributes minus the annotations
        // attribute.
        if (!annotations.iterator().hasNext() && annotations.isEmpty()) return attributes

        // Add the new annotations unless an attribute of the same kind is present.
        val annotationsAttribute = od.l_2(annotations)
        val attributeClass = annotationsAttribute.b()
        val registry = od.d0_2.b
        // Throws if the attribute class has no name.
        val name = attributeClass.v()!!
        // Finds or registers this class name's id in the shared registry. If an attribute already
        // sits at that id, nothing is added.
        val id = registry.e(registry.a as ConcurrentHashMap<String, Int>, name, ud.B_2(registry))
        if (attributes.a.get(id) == null) {
            attributes = if (attributes.isEmpty()) {
                od.d0_2(listOf(annotationsAttribute))
            } else {
                od.d0_2.a_2.d(attributes.toList() + annotationsAttribute)
            }
        }
        return attributes
    }

    override fun zza() = (W5_2.b.get() as a6_2).zzc()
}
