/*
 * Extension properties that map a Kotlin property or function to its Java Field or Method through
 * UpdateCompanyDataObserver; javaMethod is null unless the member is a Method.
 */
package app.reflect

import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

import runtime.UpdateCompanyDataObserver

val KProperty<*>.javaField
    get() = (UpdateCompanyDataObserver.asPropertyImpl(this)?.lazyJavaField?.value as Field?)

val KFunction<*>.javaMethod: Method?
    get() = UpdateCompanyDataObserver.asCallableImpl(this)?.caller()?.member() as? Method
