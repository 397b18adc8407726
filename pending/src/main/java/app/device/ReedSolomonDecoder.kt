/*
 * Corrects errors in a Reed-Solomon codeword in place, and also reports a failed device deletion
 * to the edit-device view model. decode strips leading zeros and computes twoS syndromes; if any
 * is nonzero, runEuclideanAlgorithm turns them into locator and evaluator polynomials.
 * findErrorLocations takes the locator's roots, findErrorMagnitudes applies Forney's formula, and
 * decode XORs each magnitude into the caller's array. The one field serves both roles: decoding
 * casts it to GaloisField, while accept casts it to EditDeviceViewModel.
 */
package app.device

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.editdevice.EditDeviceViewModel

class ReedSolomonDecoder(@JvmField val field: Any?) : Consumer<Any?> {

    /**
     * The cast runs on every access, so decoding fails with a cast exception unless field holds a
     * GaloisField.
     */
    private val galoisField: GaloisField
        get() = this.field as GaloisField

    @Throws(ReedSolomonException::class)
    fun decode(received: IntArray, twoS: Int) {
        var cleaned = received
        if (cleaned.isEmpty()) throw IllegalArgumentException()

        var firstNonZero = 0
        // Leading zeros don't change the polynomial's value, so they are dropped: [0, 0, 5, 7]
        // becomes [5, 7], and [0, 0] becomes [0]. A one-element word is kept as it is.
        if (cleaned.size > 1 && cleaned[0] == 0) {
            firstNonZero = 1
            while (firstNonZero < cleaned.size && cleaned[firstNonZero] == 0) {
                firstNonZero += 1
            }
            cleaned = if (firstNonZero == cleaned.size) {
                intArrayOf(0)
            } else {
                cleaned.copyOfRange(firstNonZero, cleaned.size)
            }
        }

        // With twoS of 0 no syndrome is computed, hasError stays false and received is left
        // unchanged.
        val syndromes = IntArray(twoS)
        var hasError = false

        // Evaluate the received polynomial at each generator power to get the syndromes
        for (i in 0 until twoS) {
            var eval = 0
            val generator = galoisField.generatorBase + i
            val generatorPower = galoisField.expTable[generator]

            eval = when (generatorPower) {
                0 -> cleaned[cleaned.size - 1]
                // At 1 every power of x is 1, so the value is the XOR (field sum) of all
                // coefficients: [5, 7] gives 2.
                1 -> {
                    var acc = 0
                    for (value in cleaned) {
                        acc = acc xor value
                    }
                    acc
                }
                else -> {
                    // Horner's rule from the highest term: for [c0, c1, c2] at a, this computes
                    // (c0·a xor c1)·a xor c2.
                    var acc = cleaned[0]
                    for (j in 1 until cleaned.size) {
                        acc = galoisField.multiply(generatorPower, acc) xor cleaned[j]
                    }
                    acc
                }
            }

            // Stored back to front: the i = 0 syndrome lands at index twoS - 1, so the highest
            // power comes first, as in cleaned.
            syndromes[syndromes.size - 1 - i] = eval
            if (eval != 0) {
                hasError = true
            }
        }

        if (hasError) {
            val syndrome = Polynomial(galoisField, syndromes)
            val key = galoisField.buildMonomial(twoS, 1)
            val sigmaOmega = runEuclideanAlgorithm(key, syndrome, twoS)
            val sigma = sigmaOmega[0]
            val omega = sigmaOmega[1]
            val errorLocations = findErrorLocations(sigma)
            val errorMagnitudes = findErrorMagnitudes(omega, errorLocations)

            // Corrections are applied to the caller's array, not the trimmed copy
            for (i in errorLocations.indices) {
                val location = errorLocations[i]
                if (location == 0) {
                    throw IllegalArgumentException()
                }
                // The log gives the error's power of x, and power p sits p places from the end.
                // With 10 symbols and a log of 3, the position is 6. Counting from received.size
                // matches cleaned, because the stripped zeros were all at the front.
                val position = received.size - 1 - galoisField.logTable[location]
                if (position < 0) {
                    throw ReedSolomonException("Bad error location")
                }
                received[position] = received[position] xor errorMagnitudes[i]
            }

        }
    }

    /**
     * The extended Euclidean algorithm on x^R and the syndromes stops once the remainder's degree
     * falls below R / 2 (for R = 4, once it is 1 or less). The final t is the locator and the
     * final r the evaluator. Both are divided by t(0), so the locator's constant term becomes 1.
     */
    private fun runEuclideanAlgorithm(a: Polynomial, b: Polynomial, R: Int): Array<Polynomial> {
        var rLast = a
        var r = b

        if (rLast.getDegree() < r.getDegree()) {
            val temp = rLast
            rLast = r
            r = temp
        }

        var tLast = galoisField.zero
        var t = galoisField.one

        while (r.getDegree() >= R / 2) {
            val rLastLast = rLast
            val tLastLast = tLast
            rLast = r
            tLast = t

            if (rLast.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }

            r = rLastLast
            var q = galoisField.zero
            val denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree())
            val dltInverse = galoisField.inverse(denominatorLeadingTerm)

            // Long division of the older remainder by rLast: each pass cancels r's leading term
            // with scale·x^degreeDiff·rLast and adds that monomial to q. isZero ends the loop on
            // exact division.
            while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
                val degreeDiff = r.getDegree() - rLast.getDegree()
                val scale = galoisField.multiply(
                    r.getCoefficient(r.getDegree()),
                    dltInverse
                )
                q = q.addOrSubtract(galoisField.buildMonomial(degreeDiff, scale))
                r = r.addOrSubtract(rLast.multiplyByMonomial(degreeDiff, scale))
            }

            // In characteristic 2, subtraction is addition, so this is the usual q·tLast +
            // tLastLast update.
            t = q.multiply(tLast).addOrSubtract(tLastLast)

            if (r.getDegree() >= rLast.getDegree()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial?")
            }
        }

        val sigmaTildeAtZero = t.getCoefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }

        val inverse = galoisField.inverse(sigmaTildeAtZero)
        return arrayOf(t.multiply(inverse), r.multiply(inverse))
    }

    private fun findErrorLocations(errorLocator: Polynomial): IntArray {

        val numErrors = errorLocator.getDegree()
        // After normalising, one error means sigma = 1 + c·x. Its root is 1/c, and the location
        // (the root's inverse) is c itself, so no search is needed.
        if (numErrors == 1) {
            return intArrayOf(errorLocator.getCoefficient(1))
        }

        val result = IntArray(numErrors)
        var eIndex = 0
        var i = 1
        // Otherwise every nonzero element from 1 to size - 1 is tried, stopping once numErrors
        // roots are found. Fewer roots than the degree makes the check below throw.
        while (i < galoisField.size && eIndex < numErrors) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[eIndex] = galoisField.inverse(i)
                eIndex++
            }
            i++
        }

        if (eIndex != numErrors) {
            throw ReedSolomonException("Error locator degree does not match number of roots")
        }
        return result
    }

    /**
     * For each location Xi, the magnitude is omega(Xi⁻¹) divided by the product over j ≠ i of (1 +
     * Xj·Xi⁻¹).
     */
    private fun findErrorMagnitudes(errorEvaluator: Polynomial, errorLocations: IntArray): IntArray {

        val s = errorLocations.size
        val result = IntArray(s)
        for (i in 0 until s) {
            val xiInverse = galoisField.inverse(errorLocations[i])
            var denominator = 1
            for (j in 0 until s) {
                if (i != j) {
                    val term = galoisField.multiply(errorLocations[j], xiInverse)
                    // This is term xor 1 done with bit tests: 6 becomes 7 and 7 becomes 6, which
                    // is 1 + term in characteristic 2.
                    val termPlus1 = if ((term and 0x1) == 0) {
                        term or 1
                    } else {
                        term and 1.inv()
                    }
                    denominator = galoisField.multiply(denominator, termPlus1)
                }
            }

            result[i] = galoisField.multiply(errorEvaluator.evaluateAt(xiInverse), galoisField.inverse(denominator))
            if (galoisField.generatorBase != 0) {
                result[i] = galoisField.multiply(result[i], xiInverse)
            }
        }

        return result
    }

    // Handles a failed device deletion reported to the edit-device screen
    override fun accept(value: Any?) {
        // The error is posted to errorEvents first, then logged under the view model's tag.
        val throwable = value as Throwable
        val viewModel = field as EditDeviceViewModel
        viewModel.errorEvents.post(throwable)
        AppLogger.error(LogTags.tag(viewModel) + "::deleteDevice error", throwable)
    }

}
