/*
 * Decides whether the Java members behind a Kotlin callable are all marked accessible. It checks
 * the field, getter, setter, method or constructor that fits each kind of callable. A member that
 * cannot be resolved counts as accessible, so the result is false only when some resolved member
 * reports isAccessible false.
 */
package app.reflect

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor

import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

import runtime.UpdateCompanyDataObserver

/**
 * KMutableProperty is matched before KProperty because it is a subtype; in the other order the
 * setter would never be checked. Any other callable kind throws UnsupportedOperationException.
 */
fun KCallable<*>.isCallableAccessible(): Boolean =
        when (this) {
            is KMutableProperty<*> ->
                (javaField?.isAccessible ?: true) &&
                (getter.javaMethod?.isAccessible ?: true) &&
                (setter.javaMethod?.isAccessible ?: true)
            is KProperty<*> ->
                (javaField?.isAccessible ?: true)
                && (getter.javaMethod?.isAccessible ?: true)
            is KProperty.Getter<*> ->
                (property.javaField?.isAccessible ?: true)
                && (javaMethod?.isAccessible ?: true)
            is KMutableProperty.Setter<*> ->
                (property.javaField?.isAccessible ?: true)
                && (javaMethod?.isAccessible ?: true)
            is KFunction<*> ->
                (javaMethod?.isAccessible ?: true) &&
                ((UpdateCompanyDataObserver.asCallableImpl(this)?.defaultCaller()?.member() as? AccessibleObject)?.isAccessible ?: true) &&
                ((UpdateCompanyDataObserver.asCallableImpl(this)?.caller()?.member() as? Constructor<*>)?.isAccessible ?: true)
            else -> throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
        }
