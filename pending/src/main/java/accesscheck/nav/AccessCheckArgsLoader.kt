package accesscheck.nav

import androidx.lifecycle.D_2
import base.BaseViewModel

/**
 * Builds args once, at construction; afterwards args is always set.
 */
class AccessCheckArgsLoader(savedStateHandle: D_2): BaseViewModel() {

  val args: AccessCheckFragmentArgs

  /**
   * Arguments are checked in the order email, sessionToken, existing, isCall, timeOut. The first
   * one that fails throws IllegalArgumentException and stops construction, so only that one is
   * reported.
   */
  init {
    if (savedStateHandle.b("email")) {
      val email = (savedStateHandle.c("email") as String?) ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
      if (savedStateHandle.b("sessionToken")) {
        val sessionToken = (savedStateHandle.c("sessionToken") as String?) ?: throw IllegalArgumentException("Argument \"sessionToken\" is marked as non-null but was passed a null value")
        if (savedStateHandle.b("existing")) {
          // The nullable casts let a stored null reach the explicit error; a stored value of
          // another type throws ClassCastException instead.
          val existing = (savedStateHandle.c("existing") as Boolean?) ?: throw IllegalArgumentException("Argument \"existing\" of type boolean does not support null values")
          if (savedStateHandle.b("isCall")) {
            val isCall = (savedStateHandle.c("isCall") as Boolean?) ?: throw IllegalArgumentException("Argument \"isCall\" of type boolean does not support null values")
            if (savedStateHandle.b("timeOut")) {
              val timeOut = (savedStateHandle.c("timeOut") as Int?) ?: throw IllegalArgumentException("Argument \"timeOut\" of type integer does not support null values")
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
