/*
 * Declares a generic callback interface with one no-argument completion method.
 */
package callback

interface Callback<IT, SL> {

    fun onComplete()

}
