/*
 * Property delegate that stores one value; each write first calls the overridable beforeChange
 * hook with the property, and reads return the stored value.
 */
package app.property

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(private var value: V) {

	open fun beforeChange(property: KProperty<*>) = Unit

	operator fun getValue(thisRef: Any?, property: KProperty<*>): V {
		return value
	}

	operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
		beforeChange(property)
		this.value=value
	}
	override fun toString(): String {
		return "ObservableProperty(value=$value)"
	}



}
