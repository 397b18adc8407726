/*
 * Typed holder for the five values AccessCheckArgsLoader reads from saved state.
 */
package accesscheck.nav

data class AccessCheckFragmentArgs(
  val email: String,
  val sessionToken: String,
  val existing: Boolean,
  val isCall: Boolean,
  val timeOut: Int
)
