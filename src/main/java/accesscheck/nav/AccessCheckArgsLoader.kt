/*
 * Builds AccessCheckFragmentArgs from the SavedStateHandle when the view model is created,
 * checking email, sessionToken, existing, isCall and timeOut in that order. Each key must be
 * present and hold a non-null value, and the first one that fails throws IllegalArgumentException,
 * so construction stops and args is never partly set. The keys are the same strings the direction
 * classes in this package put into their Bundles.
 */
package accesscheck.nav

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel

class AccessCheckArgsLoader(savedStateHandle: SavedStateHandle): BaseViewModel() {

  val args: AccessCheckFragmentArgs

  init {
    if (savedStateHandle.contains("email")) {
      // The nullable cast only tolerates null; a stored value of another type, such as an Int
      // under "email", throws ClassCastException instead.
      val email = (savedStateHandle.get<Any?>("email") as String?) ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
      if (savedStateHandle.contains("sessionToken")) {
        val sessionToken = (savedStateHandle.get<Any?>("sessionToken") as String?) ?: throw IllegalArgumentException("Argument \"sessionToken\" is marked as non-null but was passed a null value")
        if (savedStateHandle.contains("existing")) {
          // contains() is checked first, so a key that is present but mapped to null gets the
          // "does not support null" message, not the "missing" one.
          val existing = (savedStateHandle.get<Any?>("existing") as Boolean?) ?: throw IllegalArgumentException("Argument \"existing\" of type boolean does not support null values")
          if (savedStateHandle.contains("isCall")) {
            val isCall = (savedStateHandle.get<Any?>("isCall") as Boolean?) ?: throw IllegalArgumentException("Argument \"isCall\" of type boolean does not support null values")
            if (savedStateHandle.contains("timeOut")) {
              val timeOut = (savedStateHandle.get<Any?>("timeOut") as Int?) ?: throw IllegalArgumentException("Argument \"timeOut\" of type integer does not support null values")
              args = AccessCheckFragmentArgs(
                email = email,
                sessionToken = sessionToken,
                existing = existing,
                isCall = isCall,
                timeOut = timeOut
              )
            } else throw IllegalArgumentException("Required argument \"timeOut\" is missing and does not have an android:defaultValue")
          } else throw IllegalArgumentException("Required argument \"isCall\" is missing and does not have an android:defaultValue")
        } else throw IllegalArgumentException("Required argument \"existing\" is missing and does not have an android:defaultValue")
      } else throw IllegalArgumentException("Required argument \"sessionToken\" is missing and does not have an android:defaultValue")
    } else throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
  }
}
