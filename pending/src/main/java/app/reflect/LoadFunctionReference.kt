/*
 * Callable-reference object for FunctionDeserializer.loadFunction, taking the receiver and a
 * FunctionProto as its two parameters. Invoking it calls obj.loadFunction(p1). The name, owner
 * class and JVM signature are supplied by hand, so reflection over the reference reports that
 * method.
 */
package app.reflect

import deserialization.FunctionDeserializer
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import metadata.FunctionProto

object LoadFunctionReference : FunctionReference(2), (FunctionDeserializer, FunctionProto) -> Any? {
    override val name: String get() = "loadFunction"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(FunctionDeserializer::class.java)
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(obj: FunctionDeserializer, p1: FunctionProto): Any? =
        obj.loadFunction(p1)
}
